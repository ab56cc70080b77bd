package com.galvovo.core.net.api;

import com.galvovo.core.net.NetworkError;

/**
 * ResponseListener
 *
 * 结果返回统一处理
 */
public interface ResponseListener {

    /**
     * 请求失败
     *
     * @param networkError 网络错误对象
     */
    public void onError(NetworkError networkError);

    /**
     * 请求成功
     *
     * @param result 结果数据
     */
    public void onSuccess(String result);

}
