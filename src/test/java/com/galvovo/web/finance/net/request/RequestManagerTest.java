package com.galvovo.web.finance.net.request;

import com.galvovo.backend.BackendServer;
import com.galvovo.core.net.impl.RequestDispatcherImplTest.Result;
import com.galvovo.core.net.NetworkError;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.modules.ucenter.bean.LoginRequestBean;
import com.galvovo.web.finance.modules.ucenter.bean.RegisterPhoneRequestBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import static com.galvovo.web.finance.AppTestSupport.startBackend;
import static com.galvovo.web.finance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's RequestManager: client parameters on URLs, and replies sorted into success or failure. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

	private BackendServer server;
	private RequestManager manager;

	@Before
	public void setUp() throws Exception {
		server = startBackend();
		manager = MyApplication.getGlobalNetService();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void buildUrlAddsTheClientParametersOnce() throws Exception {
		ShadowBuild.setModel("Pixel 7");
		assertEquals("", manager.buildUrl(null));
		assertEquals("", manager.buildUrl(""));

		String built = manager.buildUrl("http://h/a b");
		assertTrue(built, built.startsWith("http://h/ab?clientType=android&appVersion="));
		assertTrue(built, built.contains("&deviceName=Pixel7&"));
		assertTrue(built, built.endsWith("&isFromRrcj=1"));
		assertTrue(built, manager.buildUrl("http://h/a?x=1").startsWith("http://h/a?x=1&clientType=android&"));

		// a URL that has the client parameters keeps them and gains only the missing flag
		assertEquals(built, manager.buildUrl(built));
		assertEquals("http://h/a?clientType=android&appVersion=1&isFromRrcj=1",
				manager.buildUrl("http://h/a?clientType=android&appVersion=1"));

		// an empty URL fails at once and sends nothing
		Result result = new Result();
		manager.get("", new LoginRequestBean(), result);
		assertEquals(20002, result.errors.get(0).getCode());
		assertTrue(server.requests().isEmpty());
	}

	@Test
	public void repliesReachTheListenerByTheirCode() throws Exception {
		// code 0 through a real GET, with the client parameters in the query
		server.addUser("13800000003", "secret1");
		RegisterPhoneRequestBean registered = new RegisterPhoneRequestBean();
		registered.setPhone("13800000003");
		Result ok = new Result();
		manager.get(server.dataUrl("userState"), registered, ok);
		waitFor(ok::delivered);
		assertEquals(1, ok.successes.size());
		assertEquals("android", server.received("userState").get(0).query.get("clientType"));

		// code 1001 also reaches onSuccess, for the listener to read
		Result taken = new Result();
		manager.post(server.dataUrl("userRegGetCode"), registered, taken);
		waitFor(taken::delivered);
		assertEquals(1, taken.successes.size());
		assertTrue(taken.successes.get(0), taken.successes.get(0).contains("\"1001\""));

		// another code gives onError with the server's message
		LoginRequestBean login = new LoginRequestBean();
		login.setUsername("13800000004");
		login.setPassword("secret1");
		Result refused = new Result();
		manager.post(server.dataUrl("userLogin"), login, refused);
		waitFor(refused::delivered);
		assertEquals(1, refused.errors.size());
		assertEquals("该手机号尚未注册", refused.errors.get(0).getMessage());

		// a reply that is no JSON (an HTML page) gives 10001
		Result html = new Result();
		manager.get(server.url(BackendServer.BBS_INDEX_PATH), new LoginRequestBean(), html);
		waitFor(html::delivered);
		assertEquals(10001, html.errors.get(0).getCode());

		// an HTTP error hands on the dispatcher's code with the reply's inner data
		Result failed = new Result();
		manager.get(server.url("/status/500"), new LoginRequestBean(), failed);
		waitFor(failed::delivered);
		assertEquals(NetworkError.SERVER_ERROR_CODE, failed.errors.get(0).getCode());
		assertNull(failed.errors.get(0).getData());

		// no body at all gives 20003; a body without a code gives 10001
		Result none = new Result();
		manager.parseResponse(null, none);
		assertEquals(20003, none.errors.get(0).getCode());
		Result noCode = new Result();
		manager.parseResponse("{\"message\":\"x\"}", noCode);
		assertEquals(10001, noCode.errors.get(0).getCode());
	}
}
