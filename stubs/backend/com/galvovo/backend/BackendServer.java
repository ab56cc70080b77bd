// Replacement for the app's backend server, which can't be had: see the class comment.
package com.galvovo.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (the config service, the user centre, the device / share / push report
 * endpoints and the community web site with its upload and download endpoints), which can't be had.
 *
 * A JDK HttpServer on 127.0.0.1 with a free port. It keeps its users, codes, sessions, attachments and every
 * request it got in memory; tests and the start command read them through this class.
 *
 * Replies are JSON: {"code":"0",...} on success and {"code":"<non-zero>","message":"..."} on errors, as the
 * app's RequestManager.parseResponse reads them. "1001" is the code the app hands to its listeners (register
 * code for a registered phone, register with a wrong code), the other errors use "1" and reach onError.
 */
public class BackendServer {

	/** The path SplashAcitivty asks for the config (AppConfig.configUrl). */
	public static final String CONFIG_PATH = "/bbs-app/config";

	/** Each field of ConfigDetailBean, answered in dataUrl with a URL of this server. */
	public static final String[] DATA_URL_KEYS = { "appDeviceReport", "pageKoudaiBbs", "successUp",
			"userRegGetCode", "userRegGetAudioCode", "userRegister", "userLogin", "userLogout", "userChangePwd",
			"userResetPwdCode", "userResetPassword", "userState", "userVerifyResetPassword", "msgpush" };

	public static final String BBS_PATH = "/bbs/";
	public static final String BBS_INDEX_PATH = "/bbs/index";
	public static final String BBS_TOPIC_PATH = "/bbs/topic";
	public static final String UPLOAD_PATH = "/bbs/publish/ajax/android_upload/";
	public static final String AVATAR_UPLOAD_PATH = "/bbs/people/ajax/android_exchange_avatar/";
	public static final String ATTACH_PATH = "/bbs/attach/";
	public static final String ATTACH_DELETE_PATH = "/bbs/attach/delete/";
	public static final String DOWNLOAD_PATH = "/download/update.apk";
	public static final String IMAGE_PATH = "/img/sample.png";
	/** Answers the HTTP status named after it, e.g. /status/500. */
	public static final String STATUS_PATH = "/status/";
	/** Answers after ?ms= milliseconds. */
	public static final String SLOW_PATH = "/slow";

	private static final String API_PREFIX = "/api/";
	private static final String SESSION_COOKIE = "SESSIONID";

	private final Gson gson = new Gson();
	private final SecureRandom random = new SecureRandom();

	private HttpServer server;
	private ExecutorService executor;

	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final Map<String, Attachment> attachments = new LinkedHashMap<String, Attachment>();
	private final List<RecordedRequest> requests = Collections.synchronizedList(new ArrayList<RecordedRequest>());
	private int nextUid = 10001;
	private int nextAttachId = 1;

	private Map<String, Object> updateMsg;
	private byte[] download;
	private byte[] png;

	/** One request as the server got it. */
	public static final class RecordedRequest {
		public final String method;
		public final String path;
		/** Parameters of the query string. */
		public final Map<String, String> query;
		/** Parameters of a form body (urlencoded or the text fields of a multipart body). */
		public final Map<String, String> form;
		/** Headers, names in lower case. */
		public final Map<String, String> headers;
		public final byte[] body;

		RecordedRequest(String method, String path, Map<String, String> query, Map<String, String> form,
				Map<String, String> headers, byte[] body) {
			this.method = method;
			this.path = path;
			this.query = query;
			this.form = form;
			this.headers = headers;
			this.body = body;
		}

		/** A parameter from the form body, else from the query. */
		public String param(String name) {
			return form.containsKey(name) ? form.get(name) : query.get(name);
		}

		public String header(String name) {
			return headers.get(name.toLowerCase());
		}
	}

	/** A file the upload endpoint got. */
	public static final class Attachment {
		public final String id;
		public final String field;
		public final String fileName;
		public final String contentType;
		public final byte[] content;
		public final String cookie;

		Attachment(String id, String field, String fileName, String contentType, byte[] content, String cookie) {
			this.id = id;
			this.field = field;
			this.fileName = fileName;
			this.contentType = contentType;
			this.content = content;
			this.cookie = cookie;
		}
	}

	private static final class User {
		final int uid;
		final String phone;
		String password;

		User(int uid, String phone, String password) {
			this.uid = uid;
			this.phone = phone;
			this.password = password;
		}
	}

	/** A part of a multipart body. */
	private static final class Part {
		String name;
		String fileName;
		String contentType;
		byte[] content;
	}

	// ---------------------------------------------------------------- life cycle

	public synchronized BackendServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					dispatch(exchange);
				} catch (RuntimeException e) {
					e.printStackTrace();
					sendJson(exchange, 500, error("500", "服务器内部错误"));
				} finally {
					exchange.close();
				}
			}
		});
		server.start();
		return this;
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The full URL of a path of this server, e.g. url("/bbs/") = http://127.0.0.1:port/bbs/. */
	public String url(String path) {
		return "http://127.0.0.1:" + port() + path;
	}

	/** Where the app asks for its config: the value for AppConfig.configUrl. */
	public String configUrl() {
		return url(CONFIG_PATH);
	}

	/** The URL answered in dataUrl for one ConfigDetailBean key. */
	public String dataUrl(String key) {
		if ("pageKoudaiBbs".equals(key)) {
			return url("/bbs/login");
		}
		return url(API_PREFIX + key);
	}

	// ---------------------------------------------------------------- state for tests

	/** Offers an update in the config reply; ard_url points at this server's download of apk. */
	public synchronized void setUpdateOffer(boolean force, String newFeatures, byte[] apk) {
		download = apk;
		updateMsg = new LinkedHashMap<String, Object>();
		updateMsg.put("has_upgrade", 1);
		updateMsg.put("is_force_upgrade", force ? 1 : 0);
		updateMsg.put("ard_size", String.format("%.2fKB", apk.length / 1024f));
		updateMsg.put("new_features", newFeatures);
		updateMsg.put("ard_url", url(DOWNLOAD_PATH));
	}

	/** The config reply offers no update again. */
	public synchronized void clearUpdateOffer() {
		updateMsg = null;
		download = null;
	}

	/** Registers a user, as the register endpoint does. */
	public synchronized void addUser(String phone, String password) {
		users.put(phone, new User(nextUid++, phone, password));
	}

	public synchronized boolean hasUser(String phone) {
		return users.containsKey(phone);
	}

	public synchronized String passwordOf(String phone) {
		User user = users.get(phone);
		return user == null ? null : user.password;
	}

	/** The 6-digit code last sent to phone (what the SMS would show), or null. */
	public synchronized String codeFor(String phone) {
		return codes.get(phone);
	}

	/** Every request the server got, oldest first. */
	public List<RecordedRequest> requests() {
		synchronized (requests) {
			return new ArrayList<RecordedRequest>(requests);
		}
	}

	/** The requests to one path, oldest first. */
	public List<RecordedRequest> requestsTo(String path) {
		List<RecordedRequest> list = new ArrayList<RecordedRequest>();
		for (RecordedRequest request : requests()) {
			if (request.path.equals(path)) {
				list.add(request);
			}
		}
		return list;
	}

	/** The requests to the endpoint of a dataUrl key (e.g. "successUp", "msgpush", "appDeviceReport"). */
	public List<RecordedRequest> received(String key) {
		return requestsTo("pageKoudaiBbs".equals(key) ? "/bbs/login" : API_PREFIX + key);
	}

	/** The files the upload endpoints got and still keep, oldest first. */
	public synchronized List<Attachment> attachments() {
		return new ArrayList<Attachment>(attachments.values());
	}

	public String uploadUrl() {
		return url(UPLOAD_PATH);
	}

	public String avatarUploadUrl() {
		return url(AVATAR_UPLOAD_PATH);
	}

	public String imageUrl() {
		return url(IMAGE_PATH);
	}

	/** The bytes of the PNG served at IMAGE_PATH. */
	public synchronized byte[] png() {
		if (png == null) {
			png = makePng();
		}
		return png;
	}

	// ---------------------------------------------------------------- dispatch

	private void dispatch(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getRawPath();
		Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
		Map<String, String> headers = new LinkedHashMap<String, String>();
		for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
			headers.put(header.getKey().toLowerCase(), String.join(", ", header.getValue()));
		}
		byte[] body = readAll(exchange.getRequestBody());
		String contentType = headers.get("content-type");
		Map<String, String> form = new LinkedHashMap<String, String>();
		List<Part> parts = new ArrayList<Part>();
		if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
			form = parseForm(new String(body, StandardCharsets.UTF_8));
		} else if (contentType != null && contentType.startsWith("multipart/form-data")) {
			parts = parseMultipart(body, contentType);
			for (Part part : parts) {
				if (part.fileName == null) {
					form.put(part.name, new String(part.content, StandardCharsets.UTF_8));
				}
			}
		}
		RecordedRequest request = new RecordedRequest(method, path, query, form, headers, body);
		requests.add(request);

		if (path.equals(CONFIG_PATH)) {
			sendJson(exchange, 200, config());
		} else if (path.startsWith(API_PREFIX)) {
			JsonObject reply = api(path.substring(API_PREFIX.length()), request);
			if (reply == null) {
				notFound(exchange, path);
			} else {
				sendJson(exchange, 200, reply);
			}
		} else if (path.equals(BBS_PATH)) {
			redirect(exchange, url(BBS_INDEX_PATH));
		} else if (path.equals("/bbs/login")) {
			String redirectUrl = request.param("redirectUrl");
			redirect(exchange, redirectUrl == null || redirectUrl.length() == 0 ? url(BBS_INDEX_PATH) : redirectUrl);
		} else if (path.equals(BBS_INDEX_PATH)) {
			sendHtml(exchange, indexPage(request));
		} else if (path.equals(BBS_TOPIC_PATH)) {
			sendHtml(exchange, topicPage(request.param("id")));
		} else if (path.equals(UPLOAD_PATH) || path.equals(AVATAR_UPLOAD_PATH)) {
			sendJson(exchange, 200, upload(parts, request.header("cookie")));
		} else if (path.startsWith(ATTACH_DELETE_PATH)) {
			sendJson(exchange, 200, deleteAttachment(path.substring(ATTACH_DELETE_PATH.length())));
		} else if (path.startsWith(ATTACH_PATH)) {
			Attachment attachment;
			synchronized (this) {
				attachment = attachments.get(path.substring(ATTACH_PATH.length()));
			}
			if (attachment == null) {
				notFound(exchange, path);
			} else {
				send(exchange, 200, attachment.contentType, attachment.content);
			}
		} else if (path.equals(DOWNLOAD_PATH)) {
			byte[] apk;
			synchronized (this) {
				apk = download;
			}
			if (apk == null) {
				notFound(exchange, path);
			} else {
				send(exchange, 200, "application/vnd.android.package-archive", apk);
			}
		} else if (path.equals(IMAGE_PATH)) {
			send(exchange, 200, "image/png", png());
		} else if (path.startsWith(STATUS_PATH)) {
			String status = path.substring(STATUS_PATH.length());
			sendJson(exchange, Integer.parseInt(status), error(status, "HTTP " + status));
		} else if (path.equals(SLOW_PATH)) {
			try {
				Thread.sleep(Long.parseLong(request.param("ms")));
			} catch (InterruptedException e) {
				return;
			}
			sendJson(exchange, 200, ok("ok"));
		} else {
			notFound(exchange, path);
		}
	}

	// ---------------------------------------------------------------- config

	private synchronized JsonObject config() {
		JsonObject dataUrl = new JsonObject();
		for (String key : DATA_URL_KEYS) {
			dataUrl.addProperty(key, dataUrl(key));
		}
		JsonObject data = new JsonObject();
		data.addProperty("bbsUrl", url(BBS_PATH));
		data.add("dataUrl", dataUrl);
		if (updateMsg != null) {
			data.add("update_msg", gson.toJsonTree(updateMsg));
		}
		JsonObject reply = ok("ok");
		reply.add("data", data);
		return reply;
	}

	// ---------------------------------------------------------------- user centre and reports

	private synchronized JsonObject api(String key, RecordedRequest request) {
		String phone = request.param("phone");
		if ("userRegGetCode".equals(key)) {
			if (!isPhone(phone)) {
				return error("1", "请输入正确的手机号");
			}
			if (users.containsKey(phone)) {
				return error("1001", "手机号已经注册");
			}
			sendCode(phone);
			return ok("验证码已发送");
		} else if ("userRegGetAudioCode".equals(key)) {
			if (!isPhone(phone)) {
				return error("1", "请输入正确的手机号");
			}
			if (users.containsKey(phone)) {
				return error("1001", "手机号已经注册");
			}
			if (!codes.containsKey(phone)) {
				sendCode(phone);
			}
			return ok("语音验证码已发送，请注意接听来电");
		} else if ("userRegister".equals(key)) {
			String password = request.param("password");
			if (!isPhone(phone)) {
				return error("1", "请输入正确的手机号");
			}
			if (users.containsKey(phone)) {
				return error("1001", "手机号已经注册");
			}
			if (!checkCode(phone, request.param("code"))) {
				return error("1001", "验证码错误");
			}
			if (password == null || password.length() < 6 || password.length() > 16) {
				return error("1001", "登录密码需由6~16字符组成");
			}
			codes.remove(phone);
			addUser(phone, password);
			return loggedIn(users.get(phone), "注册成功");
		} else if ("userLogin".equals(key)) {
			User user = users.get(request.param("username"));
			if (user == null) {
				return error("1", "该手机号尚未注册");
			}
			if (!user.password.equals(request.param("password"))) {
				return error("1", "登录密码错误");
			}
			return loggedIn(user, "登录成功");
		} else if ("userLogout".equals(key)) {
			String session = sessionOf(request);
			if (session == null || sessions.remove(session) == null) {
				return error("1", "用户未登录");
			}
			return ok("已退出");
		} else if ("userChangePwd".equals(key)) {
			String session = sessionOf(request);
			User user = session == null ? null : users.get(sessions.get(session));
			if (user == null) {
				return error("1", "用户未登录");
			}
			if (!user.password.equals(request.param("password"))) {
				return error("1", "原密码错误");
			}
			String newPassword = request.param("new_password");
			if (newPassword == null || newPassword.length() < 6 || newPassword.length() > 16) {
				return error("1", "登录密码需由6~16字符组成");
			}
			user.password = newPassword;
			return ok("密码修改成功");
		} else if ("userState".equals(key)) {
			if (!isPhone(phone)) {
				return error("1", "请输入正确的手机号");
			}
			if (!users.containsKey(phone)) {
				return error("1", "该手机号尚未注册");
			}
			JsonObject reply = ok("已注册");
			reply.addProperty("is_register", 1);
			return reply;
		} else if ("userResetPwdCode".equals(key)) {
			if (!users.containsKey(phone)) {
				return error("1", "该手机号尚未注册");
			}
			sendCode(phone);
			return ok("验证码已发送");
		} else if ("userVerifyResetPassword".equals(key)) {
			if (!users.containsKey(phone)) {
				return error("1", "该手机号尚未注册");
			}
			if (!checkCode(phone, request.param("code"))) {
				return error("1", "验证码错误");
			}
			return ok("验证成功");
		} else if ("userResetPassword".equals(key)) {
			User user = users.get(phone);
			String password = request.param("password");
			if (user == null) {
				return error("1", "该手机号尚未注册");
			}
			if (!checkCode(phone, request.param("code"))) {
				return error("1", "验证码错误");
			}
			if (password == null || password.length() < 6 || password.length() > 16) {
				return error("1", "登录密码需由6~16字符组成");
			}
			codes.remove(phone);
			user.password = password;
			return ok("密码重置成功");
		} else if ("appDeviceReport".equals(key)) {
			if (request.param("device_id") == null) {
				return error("1", "缺少设备号");
			}
			return ok("上报成功");
		} else if ("successUp".equals(key)) {
			if (request.param("activity_id") == null || request.param("share_platform") == null) {
				return error("1", "缺少分享信息");
			}
			return ok("分享成功");
		} else if ("msgpush".equals(key)) {
			String taskId = request.param("platform");
			if (taskId == null) {
				return error("1", "缺少推送任务");
			}
			JsonObject reply = ok("ok");
			reply.addProperty("appId", 0);
			reply.addProperty("deviceToken", url(BBS_TOPIC_PATH + "?id=" + encode(taskId)));
			return reply;
		}
		return null;
	}

	private JsonObject loggedIn(User user, String message) {
		String session = randomHex(16);
		sessions.put(session, user.phone);
		JsonObject userJson = new JsonObject();
		userJson.addProperty("uid", user.uid);
		userJson.addProperty("user_sign", "");
		userJson.addProperty("username", user.phone);
		userJson.addProperty("realname", "");
		userJson.addProperty("id_card", "");
		userJson.addProperty("real_verify_status", "0");
		userJson.addProperty("card_bind_status", "0");
		userJson.addProperty("set_paypwd_status", "0");
		userJson.addProperty("is_novice", "1");
		JsonObject reply = ok(message);
		reply.addProperty("sessionid", session);
		reply.add("user", userJson);
		return reply;
	}

	private void sendCode(String phone) {
		codes.put(phone, String.format("%06d", random.nextInt(1000000)));
	}

	private boolean checkCode(String phone, String code) {
		return code != null && code.equals(codes.get(phone));
	}

	private static boolean isPhone(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	private static String sessionOf(RecordedRequest request) {
		String cookie = request.header("cookie");
		if (cookie == null) {
			return null;
		}
		for (String pair : cookie.split(";")) {
			String[] nameValue = pair.trim().split("=", 2);
			if (nameValue.length == 2 && nameValue[0].equals(SESSION_COOKIE)) {
				return nameValue[1];
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- community site

	private String indexPage(RecordedRequest request) {
		StringBuilder html = new StringBuilder();
		html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>示例论坛</title></head><body>");
		html.append("<h1>示例论坛</h1><ul>");
		for (int id = 1; id <= 3; id++) {
			html.append("<li><a href=\"").append(url(BBS_TOPIC_PATH + "?id=" + id)).append("\">帖子 ").append(id)
					.append("</a></li>");
		}
		html.append("</ul>");
		html.append("<p><a href=\"rrcjapp://login\">登录</a></p>");
		html.append(shareScript(null));
		html.append("</body></html>");
		return html.toString();
	}

	private String topicPage(String id) {
		String safeId = id == null ? "" : id.replaceAll("[^0-9A-Za-z_-]", "");
		StringBuilder html = new StringBuilder();
		html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>帖子 ").append(safeId)
				.append(" - 示例论坛</title></head><body>");
		html.append("<h1>帖子 ").append(safeId).append("</h1><p>帖子内容。</p>");
		html.append("<button onclick=\"kdlcUploadFile.clickToUploadOnAndroid()\">上传图片</button>");
		html.append("<p><a href=\"").append(url(BBS_INDEX_PATH)).append("\">返回首页</a></p>");
		html.append(shareScript(safeId));
		html.append("</body></html>");
		return html.toString();
	}

	/** getParam(), which the app runs after each page, hands the page's share info to rrcjShare.shareInfo. */
	private String shareScript(String topicId) {
		JsonObject share = new JsonObject();
		share.addProperty("question_id", topicId == null ? "" : topicId);
		share.addProperty("bbs_share", topicId == null ? 0 : 1);
		share.addProperty("bbs_share_content", topicId == null ? "" : "帖子 " + topicId);
		return "<script>function getParam(){if(window.rrcjShare){rrcjShare.shareInfo("
				+ gson.toJson(share.toString()) + ");}}"
				+ "function uploadFileDone(){}</script>";
	}

	private synchronized JsonObject upload(List<Part> parts, String cookie) {
		Part file = null;
		for (Part part : parts) {
			if (part.fileName != null) {
				file = part;
				break;
			}
		}
		JsonObject reply = new JsonObject();
		if (file == null || file.content.length == 0) {
			reply.addProperty("success", false);
			reply.addProperty("err_msg", "请选择要上传的文件");
			return reply;
		}
		if (!file.fileName.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif)")) {
			reply.addProperty("success", false);
			reply.addProperty("err_msg", "只能上传图片文件");
			return reply;
		}
		String id = String.valueOf(nextAttachId++);
		attachments.put(id, new Attachment(id, file.name, file.fileName,
				file.contentType == null ? "application/octet-stream" : file.contentType, file.content, cookie));
		reply.addProperty("success", true);
		reply.addProperty("attach_id", id);
		reply.addProperty("thumb", url(ATTACH_PATH + id));
		reply.addProperty("delete_url", url(ATTACH_DELETE_PATH + id));
		reply.addProperty("attach_orig_name", file.fileName);
		reply.addProperty("attach_file_size", String.valueOf(file.content.length));
		return reply;
	}

	private synchronized JsonObject deleteAttachment(String id) {
		JsonObject reply = new JsonObject();
		reply.addProperty("success", attachments.remove(id) != null);
		return reply;
	}

	// ---------------------------------------------------------------- HTTP helpers

	private static JsonObject ok(String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", "0");
		reply.addProperty("message", message);
		return reply;
	}

	private static JsonObject error(String code, String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", code);
		reply.addProperty("message", message);
		return reply;
	}

	private void notFound(HttpExchange exchange, String path) throws IOException {
		sendJson(exchange, 404, error("404", "找不到 " + path));
	}

	private void redirect(HttpExchange exchange, String location) throws IOException {
		exchange.getResponseHeaders().set("Location", location);
		exchange.sendResponseHeaders(302, -1);
	}

	private void sendJson(HttpExchange exchange, int status, JsonObject json) throws IOException {
		send(exchange, status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void sendHtml(HttpExchange exchange, String html) throws IOException {
		send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		return out.toByteArray();
	}

	private static Map<String, String> parseForm(String encoded) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (encoded == null || encoded.length() == 0) {
			return params;
		}
		for (String pair : encoded.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			String[] nameValue = pair.split("=", 2);
			params.put(decode(nameValue[0]), nameValue.length > 1 ? decode(nameValue[1]) : "");
		}
		return params;
	}

	private static String decode(String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		} catch (IllegalArgumentException e) {
			return value;
		}
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static List<Part> parseMultipart(byte[] body, String contentType) {
		List<Part> parts = new ArrayList<Part>();
		String boundary = null;
		for (String param : contentType.split(";")) {
			param = param.trim();
			if (param.startsWith("boundary=")) {
				boundary = param.substring("boundary=".length()).replace("\"", "");
			}
		}
		if (boundary == null) {
			return parts;
		}
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int position = indexOf(body, delimiter, 0);
		while (position >= 0) {
			int start = position + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2; // CRLF after the delimiter
			int next = indexOf(body, delimiter, start);
			if (next < 0) {
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headerEnd < 0 || headerEnd > next) {
				break;
			}
			Part part = new Part();
			String headerText = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			for (String line : headerText.split("\r\n")) {
				String lower = line.toLowerCase();
				if (lower.startsWith("content-disposition:")) {
					part.name = headerParam(line, "name");
					part.fileName = headerParam(line, "filename");
				} else if (lower.startsWith("content-type:")) {
					part.contentType = line.substring("content-type:".length()).trim();
				}
			}
			int contentStart = headerEnd + 4;
			int contentEnd = next - 2; // CRLF before the next delimiter
			byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
			System.arraycopy(body, contentStart, content, 0, content.length);
			part.content = content;
			parts.add(part);
			position = next;
		}
		return parts;
	}

	private static String headerParam(String header, String name) {
		for (String param : header.split(";")) {
			param = param.trim();
			if (param.startsWith(name + "=")) {
				return param.substring(name.length() + 1).replace("\"", "");
			}
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private String randomHex(int bytes) {
		byte[] data = new byte[bytes];
		random.nextBytes(data);
		StringBuilder hex = new StringBuilder();
		for (byte b : data) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	/** A 16 x 12 PNG: a blue square on white. */
	private static byte[] makePng() {
		BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, 16, 12);
		graphics.setColor(Color.BLUE);
		graphics.fillRect(4, 2, 8, 8);
		graphics.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** Runs the server until the process ends and prints its config URL. */
	public static void main(String[] args) throws Exception {
		BackendServer server = new BackendServer().start();
		System.out.println(server.configUrl());
		Thread.currentThread().join();
	}
}
