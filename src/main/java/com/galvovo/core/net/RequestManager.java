package com.galvovo.core.net;

import android.content.Context;
import android.view.View;

import com.galvovo.core.net.request.BaseRequest;
import com.galvovo.core.net.api.RequestDispatcher;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.core.net.impl.ImageConfig;
import com.galvovo.core.net.impl.RequestDispatcherImpl;
import com.galvovo.imageloader.ImageLoader;
import com.galvovo.imageloader.listener.ImageLoadListener;
import com.galvovo.util.StringUtil;

/**
 * 
 * RequestManager
 * 
 * 网络请求统一管理
 */
public class RequestManager {

	/**
	 * 请求管理类的实例
	 */
	private static volatile RequestManager instance;
	
	/**
	 * 数据请求调度
	 */
	private static RequestDispatcher dispatcher;
	

	/**
	 * 唯一的构造函数
	 */
	private RequestManager() {
		
	}

	/**
	 * 获取请求管理实例
	 * @return 请求管理实例
	 */
	public static RequestManager getInstance(Context context) {
		if (instance == null) {
			synchronized (RequestManager.class) {
				// init runs before the instance is published, so no caller sees it without a dispatcher
				init(context);
				if (instance == null) {
					instance = new RequestManager();
				}
			}
		}

		return instance;
	}
	
	private static void init(Context context){
		if(dispatcher == null){
			dispatcher = new RequestDispatcherImpl(context);
		}
		
		ImageLoader.init(context);
	}

	/**
	 * 获取请求数据
	 * @param urlPath 请求地址
	 * @param listener 返回结果处理
	 */
	public void get(String urlPath, BaseRequest request, ResponseListener listener){
		dispatcher.get(urlPath, request, listener);
	}
	
	/**
	 * 提交请求数据
	 * @param urlPath 请求地址
	 * @param listener 返回结果处理
	 */
	public void post(String urlPath, BaseRequest request,ResponseListener listener){
		dispatcher.post(urlPath, request, listener);
	}

	
	/**
	 * 停止请求
	 * @param tag 请求标志，不同的tag对应不同的请求
	 */
	public void cancel(Object tag){
		dispatcher.cancel(tag);
	}
	
	/**
	 * 获取图片
	 * @param imageView
	 * @param url
	 */
	public void displayImage(View imageView, String url){
		if(!StringUtil.isEmpty(url)){
			ImageLoader.load(url, imageView);
		}
	}
	
	/**
	 * 获取图片
	 * @param imageView
	 * @param url
	 * @param listener
	 */
	public void displayImage(View imageView, String url, ImageLoadListener listener){
		if(!StringUtil.isEmpty(url)){
			ImageLoader.load(url, imageView, listener);
		}
	}
	
	/**
	 * 设置请求调度器
	 * @param dispatcher
	 */
	public void setDispatcher(RequestDispatcher dispatcher){
		RequestManager.dispatcher = dispatcher;
	}
	
	/**
	 * 得到图片配置
	 * @return
	 */
	public ImageConfig getConfig(){
		if(dispatcher instanceof RequestDispatcherImpl){
			return ((RequestDispatcherImpl)dispatcher).getImageConfig();
		} else {
			return null;
		}
	}
}
