/*
 * Declares what a dispatcher offers: GET and POST requests reporting to a ResponseListener,
 * cancelling by tag, and loading an image into a view.
 */
package com.galvovo.core.net.api;

import android.widget.ImageView;

import com.galvovo.core.net.request.BaseRequest;

/**
 * RequestDispatcher
 * GET和POST请求的抽象接口
 */
public interface RequestDispatcher {
	public void cancel(Object tag);
	
	public void displayImage(String url, ImageView imageView);
	
	public void get(String urlPath, BaseRequest request, ResponseListener listener);
	
	public void post(String urlPath, BaseRequest request,ResponseListener listener);
}
