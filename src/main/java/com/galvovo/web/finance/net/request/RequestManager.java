/*
 * Wraps the shared core network client. get and post first pass the URL through buildUrl, which
 * appends client query parameters. They then give the client a callback wrapper that sends the raw
 * reply back into parseResponse or deliverResult. parseResponse passes the body to onSuccess only
 * when its JSON "code" is SUCCESS_CODE or CODE_LOGIN_EXPIRED; any other code becomes a
 * NetworkError. Image display and cancel go straight to the client.
 */
package com.galvovo.web.finance.net.request;

import android.content.Context;
import android.view.View;

import com.galvovo.imageloader.listener.ImageLoadListener;
import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.core.net.request.BaseRequest;
import com.galvovo.util.AppUtil;
import com.galvovo.util.StringUtil;
import com.galvovo.util.JsonUtil;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.net.bean.BaseResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {

	Context context;
	com.galvovo.core.net.RequestManager client;
	
	public static final String SUCCESS_CODE = "0";
	/**
	 * parseResponse treats this code as a success, so the listener receives the body and must
	 * check the code itself to detect it.
	 */
	public static final String CODE_LOGIN_EXPIRED = "1001";

	public RequestManager(Context context) {
		this.context = context;
		client = com.galvovo.core.net.RequestManager.getInstance(context);
	}
	
	/**
	 * If the URL already carries the client parameters, only isFromRrcj=1 is added, and only when
	 * it is absent. Otherwise "?" or "&" is appended, followed by the full parameter set; for
	 * example "/a?b=1" becomes "/a?b=1&clientType=android&appVersion=...&isFromRrcj=1". An empty
	 * URL becomes "", which get and post reject.
	 */
	public String buildUrl(String url) {
		if (StringUtil.isEmpty(url)) {
			url = "";
		} else {
			if (url.contains("clientType=android&appVersion=")) {
				if (!url.contains("isFromRrcj=")) {
					url += "&isFromRrcj=1";
				}
			} else {
				if (url.contains("?")) {
					url += "&";
				} else {
					url += "?";
				}
				url += "clientType=android&appVersion=" + AppUtil.getAppVersionName(context) + "&deviceId="
						+ AppUtil.getDeviceId(context) + "&deviceName=" + AppUtil.getDeviceModel() + "&osVersion="
						+ AppUtil.getOsVersion() + "&appMarket=" + MyApplication.getGlobalConfig().getAppMarket()
						+ "&isFromRrcj=1";
						
				// This removes every space in the whole URL, including any in the device model or
				// OS version. It runs only on this branch, not when the parameters were already
				// present.
				url = url.replace(" ", "");
			}
		}
		return url;
	}

	void parseResponse(String data, ResponseListener listener) {
		if (listener != null) {
			try {
				if (data != null) {
					JSONObject json = new JSONObject(data);
					// getString throws JSONException when the body is not JSON or has no "code".
					// The catch below turns that into an UNKNOWN_CODE error that carries the
					// exception message.
					String code = json.getString("code");
					if (code.equals(SUCCESS_CODE) || code.equals(CODE_LOGIN_EXPIRED)) {
						listener.onSuccess(data);
					} else {
						NetworkError error = new NetworkError();
						// For any other code, the message is taken from the body parsed as a
						// BaseResponseBean and sent through deliverResult.
						error.setMessage(JsonUtil.fromJson(data, BaseResponseBean.class).getMessage());
						deliverResult(error, listener);
					}
				} else {
					// A null body gives REQUEST_ERROR_CODE with an empty message.
					listener.onError(new NetworkError(NetworkError.REQUEST_ERROR_CODE, ""));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (listener != null) {
					listener.onError(new NetworkError(NetworkError.UNKNOWN_CODE, e.getMessage()));
				}
			}
		}
	}

	void deliverResult(NetworkError error, ResponseListener listener) {
		if (listener != null) {
			// If the error carries a body, that body is replaced by its inner "data" field before
			// onError.
			if (error.getData() != null && error.getData().length() > 0) {
				BaseResponseBean response = JsonUtil.fromJson(error.getData(), BaseResponseBean.class);
				error.setData(response.getData());
			}
			listener.onError(error);
		}
	}

	public void get(String url, BaseRequest request, ResponseListener listener) {
		String urlNew = buildUrl(url);
		// buildUrl returns "" rather than null, so this branch rejects empty input. The rejection
		// reaches the listener synchronously as CONNECT_ERROR_CODE, and the client is never
		// called.
		if (urlNew != null && urlNew.trim().length() != 0) {
			client.get(urlNew, request, new GetCallbackWrapper(this, listener));
		} else {
			if (listener != null) {
				listener.onError(new NetworkError(NetworkError.CONNECT_ERROR_CODE, "\u8fde\u63a5\u51fa\u9519"));
			}
		}
	}

	public void post(String url, BaseRequest request, ResponseListener listener) {
		String urlNew = buildUrl(url);
		if (urlNew != null && urlNew.trim().length() != 0) {
			// The wrapper holds this manager, so the reply comes back through parseResponse or
			// deliverResult below.
			client.post(urlNew, request, new PostCallbackWrapper(this, listener));
		} else {
			if (listener != null) {
				listener.onError(new NetworkError(NetworkError.CONNECT_ERROR_CODE, "\u8fde\u63a5\u51fa\u9519"));
			}
		}
	}

	/**
	 * Asks the client to display the image at this URL in the view, without a load listener.
	 */
	public void bindTag(String url, View view) {
		client.displayImage(view, url);
	}

	public void bindView(String url, View view, ImageLoadListener listener) {
		client.displayImage(view, url, listener);
	}

	/**
	 * Passes the tag to the client. Requests built on BaseRequestBean use their class name as the
	 * tag.
	 */
	public void cancel(Object tag) {
		client.cancel(tag);
	}
}
