package com.galvovo.web.finance.upload.listener;

/**
 * 文件上传的回调，在上传线程中调用
 */
public interface UploadListener {

	/**
	 * 开始上传
	 * @param totalSize 要发送的总字节数
	 */
	public void onStart(int totalSize);

	/**
	 * 上传进度
	 * @param uploadedSize 已发送的字节数
	 */
	public void onProgress(int uploadedSize);

	/**
	 * 上传结束
	 * @param statusCode 1为成功(HTTP 200)，否则为HTTP状态码，连接失败时为-1
	 * @param body 服务器返回的内容或错误信息
	 */
	public void onResult(int statusCode, String body);
}
