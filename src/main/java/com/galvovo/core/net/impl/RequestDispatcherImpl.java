/*
 * Runs GET and POST calls off the main thread and hands results to listeners on the main thread.
 * dispatch registers a Request handle in pending and queues perform on a cached thread pool.
 * perform builds the parameters, either an explicit map or fields read by reflection, and sends
 * them through execute, retrying timeouts through the request's RetryPolicy. MainThreadDelivery
 * posts the outcome to the main looper and removes the handle from pending. cancel(tag) flags
 * matching handles and removes them, so deliveries not yet run are dropped. pending is always
 * locked on itself.
 */
package com.galvovo.core.net.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.RequestDispatcher;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.core.net.http.Failure;
import com.galvovo.core.net.http.Request;
import com.galvovo.core.net.http.Response;
import com.galvovo.core.net.request.BaseRequest;
import com.galvovo.imageloader.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * RequestDispatcherImpl
 * 用HttpURLConnection在后台线程执行GET和POST请求，结果在主线程交给监听者
 */
public class RequestDispatcherImpl implements RequestDispatcher {

	private static final String GET = "GET";
	private static final String POST = "POST";
	private static final String CHARSET = "UTF-8";

	/**
	 * 执行请求的后台线程
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * 主线程，结果在这里交付
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * 尚未交付结果的请求
	 */
	private final List<Request<String>> pending = new ArrayList<Request<String>>();

	/**
	 * 图片配置
	 */
	private final ImageConfig imageConfig = new ImageConfig();

	public RequestDispatcherImpl(Context context) {
	}

	@Override
	public void cancel(Object tag) {
		// This is the same lock that dispatch and finish use. Walking from the end lets remove(i)
		// run without skipping the element that follows.
		synchronized (pending) {
			for (int i = pending.size() - 1; i >= 0; i--) {
				Request<String> call = pending.get(i);
				// A null tag matches only handles whose tag is null; otherwise equals decides.
				// Every pending handle with an equal tag is cancelled, not just the first.
				if (tag == null ? call.getTag() == null : tag.equals(call.getTag())) {
					call.cancel();
					pending.remove(i);
				}
			}
		}
	}

	@Override
	public void displayImage(String url, ImageView imageView) {
		ImageLoader.load(url, imageView);
	}

	@Override
	public void get(String urlPath, BaseRequest request, ResponseListener listener) {
		dispatch(GET, urlPath, request, listener);
	}

	@Override
	public void post(String urlPath, BaseRequest request, ResponseListener listener) {
		dispatch(POST, urlPath, request, listener);
	}

	/**
	 * 得到图片配置
	 * @return 图片配置
	 */
	public ImageConfig getImageConfig() {
		return imageConfig;
	}

	/**
	 * 登记请求并交给后台线程执行
	 */
	private void dispatch(final String method, final String urlPath, final BaseRequest request, final ResponseListener listener) {
		// The handle is registered before the task is queued, so a cancel made right after get or
		// post already finds it.
		final Request<String> call = new Request<String>(request.getTag());
		synchronized (pending) {
			pending.add(call);
		}
		final Response.Settable<String> result = new MainThreadDelivery(call, listener);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Response response = perform(method, urlPath, request, call);
					// A null response means the handle was cancelled before or between attempts.
					// Nothing is delivered, and cancel has already removed the handle from
					// pending.
					if (response == null) {
						return;
					}
					// Only 200 counts as success. Any other code, including other 2xx codes,
					// becomes a server-error failure whose data is the response body.
					if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
						result.set(response.getBody());
					} else {
						NetworkError error = new NetworkError(NetworkError.SERVER_ERROR_CODE, NetworkError.SERVER_ERROR_MESSAGE);
						error.setData(response.getBody());
						result.setFailure(new Failure(error));
					}
				} catch (Failure failure) {
					result.setFailure(failure);
				} catch (RuntimeException e) {
					// Runtime errors, such as those from encodeParams or from the request's
					// getters, still reach the listener as an unknown-error failure.
					result.setFailure(new Failure(new NetworkError(NetworkError.UNKNOWN_CODE, NetworkError.UNKNOWN_MESSAGE)));
				}
			}
		});
	}

	/**
	 * 执行请求，超时按重试策略重试
	 * @return 服务器应答；请求已取消时为null
	 */
	private Response perform(String method, String urlPath, BaseRequest request, Request<String> call) throws Failure {
		// The parameters are encoded once and reused for every retry. GET appends them to the URL;
		// POST sends them as the body.
		String params = encodeParams(getParams(request));
		String url = urlPath;
		if (GET.equals(method) && params.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + params;
		}
		Map<String, String> headers = request.getCookie();
		RetryPolicy retryPolicy = request.getRetryPolicy();
		// The cancel flag is checked before each attempt. A cancel during a timeout stops further
		// attempts, but an attempt already running completes first.
		while (!call.isCanceled()) {
			try {
				return execute(method, url, params, headers, retryPolicy.getCurrentTimeout());
			} catch (SocketTimeoutException e) {
				retryPolicy.retry(new Failure(new NetworkError(NetworkError.TIMEOUT_CODE, NetworkError.TIMEOUT_MESSAGE)));
			} catch (MalformedURLException e) {
				throw new Failure(new NetworkError(NetworkError.REQUEST_ERROR_CODE, NetworkError.REQUEST_ERROR_MESSAGE));
			} catch (IOException e) {
				throw new Failure(new NetworkError(NetworkError.CONNECT_ERROR_CODE, NetworkError.CONNECT_ERROR_MESSAGE));
			}
		}
		return null;
	}

	/**
	 * 一次HTTP连接
	 */
	private Response execute(String method, String url, String params, Map<String, String> headers, int timeoutMs) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod(method);
			connection.setConnectTimeout(timeoutMs);
			// The same timeout covers connecting and each read, and it grows with every retry as
			// the policy decides.
			connection.setReadTimeout(timeoutMs);
			connection.setUseCaches(false);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (POST.equals(method)) {
				// The body length is the UTF-8 byte count, not the character count, so the
				// fixed-length header matches what is written.
				byte[] body = params.getBytes(CHARSET);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
				connection.setFixedLengthStreamingMode(body.length);
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			int statusCode = connection.getResponseCode();
			// For codes of 400 and up, getInputStream throws, so the error stream is read instead.
			// That stream may be null, which readBody turns into an empty body.
			InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
			return new Response(statusCode, readBody(in));
		} finally {
			// Runs even when writing or reading fails, so the connection is released on every
			// path.
			connection.disconnect();
		}
	}

	/**
	 * 读出整个响应体(UTF-8)，UploadManager也用它
	 */
	public static String readBody(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		// All bytes are collected before decoding, so a multi-byte UTF-8 character split across
		// two reads still decodes correctly.
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		in.close();
		return new String(out.toByteArray(), CHARSET);
	}

	/**
	 * 请求参数：getParams()不为null时用它，否则取请求类自己声明的字段(直到BaseRequest为止)，值为null的不发送
	 */
	private Map<String, String> getParams(BaseRequest request) {
		Map<String, String> params = request.getParams();
		if (params != null) {
			// When the request supplies its own map, it is used as is and no fields are read.
			return params;
		}
		params = new LinkedHashMap<String, String>();
		// Walks from the concrete class upward and stops before BaseRequest, so BaseRequest's own
		// fields are never sent.
		for (Class<?> type = request.getClass(); type != null && type != BaseRequest.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				// Synthetic fields, such as an inner class's hidden outer reference, are skipped.
				// A name already taken by a subclass field keeps the subclass value.
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || params.containsKey(field.getName())) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object value = field.get(request);
					if (value != null) {
						// String.valueOf turns an Integer 5 into "5"; null fields were skipped
						// above.
						params.put(field.getName(), String.valueOf(value));
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return params;
	}

	private String encodeParams(Map<String, String> params) {
		StringBuilder encoded = new StringBuilder();
		try {
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (encoded.length() > 0) {
					encoded.append('&');
				}
				// {name: "a b", id: "7"} becomes "name=a+b&id=7" because URLEncoder turns a space
				// into "+". An empty map gives "", so GET adds no "?".
				encoded.append(URLEncoder.encode(param.getKey(), CHARSET)).append('=')
						.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), CHARSET));
			}
		} catch (IOException e) {
			// UTF-8 is guaranteed by Java, so this is only a wrapper for the checked exception. It
			// would surface as the unknown-error failure in dispatch.
			throw new RuntimeException(e);
		}
		return encoded.toString();
	}

	/**
	 * 把结果送到主线程交给监听者；已取消的请求不交付
	 */
	private class MainThreadDelivery implements Response.Settable<String> {

		private final Request<String> call;
		private final ResponseListener listener;

		MainThreadDelivery(Request<String> call, ResponseListener listener) {
			this.call = call;
			this.listener = listener;
		}

		@Override
		public void set(final String value) {
			// Both outcomes are posted to the main looper, so the listener is called on the main
			// thread.
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// A null listener is allowed; finish still removes the handle from pending.
					if (finish() && listener != null) {
						listener.onSuccess(value);
					}
				}
			});
		}

		@Override
		public void setFailure(final Failure failure) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (finish() && listener != null) {
						listener.onError(failure.getError());
					}
				}
			});
		}

		/**
		 * @return 请求未被取消
		 */
		private boolean finish() {
			// Removing the handle under the pending lock and then reading the flag means that a
			// cancel which ran first suppresses the callback.
			synchronized (pending) {
				pending.remove(call);
			}
			return !call.isCanceled();
		}
	}
}
