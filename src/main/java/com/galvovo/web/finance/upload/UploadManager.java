/*
 * Uploads one file, plus optional text fields, as a multipart/form-data POST on a new thread for
 * each call. doUpload builds the multipart head and trailer up front so the exact body length is
 * known, then streams head, file and trailer and reads the response. onStart and onProgress run on
 * the upload thread, while onResult is posted to the main thread. The result code is 1 for HTTP
 * 200, the raw status for any other response, and -1 on an IOException.
 */
package com.galvovo.web.finance.upload;

import android.os.Handler;
import android.os.Looper;

import com.galvovo.core.net.impl.RequestDispatcherImpl;
import com.galvovo.web.finance.upload.listener.UploadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 文件上传：在后台线程以multipart/form-data把文件POST到服务器，带上Cookie；上传结果在主线程回调
 */
public class UploadManager {

	/**
	 * 上传成功的结果码
	 */
	public static final int UPLOAD_SUCCESS = 1;

	/**
	 * 连接失败的结果码
	 */
	public static final int UPLOAD_FAILED = -1;

	private static final String LINE_END = "\r\n";
	private static final String PREFIX = "--";
	private static final String CHARSET = "UTF-8";

	private static UploadManager instance;

	private UploadListener callback;

	private UploadManager() {
	}

	public static synchronized UploadManager getInstance() {
		if (instance == null) {
			instance = new UploadManager();
		}
		return instance;
	}

	/**
	 * 设置上传回调
	 * @param callback 上传回调
	 */
	public void setCallback(UploadListener callback) {
		this.callback = callback;
	}

	/**
	 * 上传文件
	 * @param filePath 本地文件路径
	 * @param fileField 文件的表单字段名
	 * @param url 上传地址
	 * @param cookie Cookie请求头
	 * @param params 其它表单字段，可为null
	 */
	public void upload(final String filePath, final String fileField, final String url, final String cookie, final Map<String, String> params) {
		// Captured now, so a later setCallback does not redirect an upload that is already
		// running.
		final UploadListener listener = callback;
		new Thread(new Runnable() {
			@Override
			public void run() {
				doUpload(filePath, fileField, url, cookie, params, listener);
			}
		}).start();
	}

	private void doUpload(String filePath, String fileField, String url, String cookie, Map<String, String> params, UploadListener listener) {
		HttpURLConnection connection = null;
		try {
			File file = new File(filePath);
			// A random 36-character UUID is very unlikely to appear inside the file bytes or the
			// field values it separates.
			String boundary = UUID.randomUUID().toString();

			StringBuilder head = new StringBuilder();
			if (params != null) {
				// Each text field becomes its own part: a boundary line, a Content-Disposition
				// line with the key, a blank line, then the value.
				for (Map.Entry<String, String> param : params.entrySet()) {
					head.append(PREFIX).append(boundary).append(LINE_END);
					head.append("Content-Disposition: form-data; name=\"").append(param.getKey()).append("\"").append(LINE_END);
					head.append(LINE_END);
					head.append(param.getValue()).append(LINE_END);
				}
			}
			head.append(PREFIX).append(boundary).append(LINE_END);
			head.append("Content-Disposition: form-data; name=\"").append(fileField).append("\"; filename=\"")
					.append(file.getName()).append("\"").append(LINE_END);
			head.append("Content-Type: ").append(getContentType(file.getName())).append(LINE_END);
			head.append(LINE_END);
			byte[] headBytes = head.toString().getBytes(CHARSET);
			// The trailer closes the body with the boundary followed by --. With a 36-character
			// boundary it is 2+2+36+2+2 = 44 bytes.
			byte[] endBytes = (LINE_END + PREFIX + boundary + PREFIX + LINE_END).getBytes(CHARSET);
			// Example: a 500-byte head, a 10000-byte file and the 44-byte trailer give 10544,
			// which must equal the number of bytes written afterward.
			long totalSize = headBytes.length + file.length() + endBytes.length;

			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Charset", CHARSET);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			if (cookie != null && cookie.length() > 0) {
				connection.setRequestProperty("Cookie", cookie);
			}
			// Fixed-length streaming sends the body without buffering all of it, but the bytes
			// written must match totalSize exactly.
			connection.setFixedLengthStreamingMode(totalSize);

			if (listener != null) {
				listener.onStart((int) totalSize);
			}

			OutputStream out = connection.getOutputStream();
			int uploaded = 0;
			out.write(headBytes);
			uploaded += headBytes.length;
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				uploaded += count;
				if (listener != null) {
					listener.onProgress(uploaded);
				}
			}
			in.close();
			out.write(endBytes);
			out.flush();
			out.close();

			int statusCode = connection.getResponseCode();
			// HttpURLConnection gives the body of 4xx and 5xx responses only through the error
			// stream.
			InputStream response = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
			String body = RequestDispatcherImpl.readBody(response);
			// Only 200 maps to UPLOAD_SUCCESS: a 201 reaches the listener as 201, and a 500 as
			// 500.
			deliverResult(listener, statusCode == HttpURLConnection.HTTP_OK ? UPLOAD_SUCCESS : statusCode, body);
		} catch (IOException e) {
			e.printStackTrace();
			deliverResult(listener, UPLOAD_FAILED, e.getMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private String getContentType(String fileName) {
		// Lowercased first, so "photo.JPG" still maps to image/jpeg.
		String name = fileName.toLowerCase();
		if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (name.endsWith(".png")) {
			return "image/png";
		}
		return "application/octet-stream";
	}

	/**
	 * 结果在主线程回调：收到结果的一方直接关闭进度框
	 */
	private void deliverResult(final UploadListener listener, final int statusCode, final String body) {
		if (listener != null) {
			// Posting to the main looper lets the listener touch views inside onResult.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onResult(statusCode, body);
				}
			});
		}
	}
}
