/*
 * Runs the RequestManager client against a local BackendServer started for each test and checks
 * what reaches the server and what comes back to a Result listener. GET puts bean fields into the
 * query beside the URL's own parameters, POST sends them as a form with the cached session id as a
 * cookie, and null fields are left out. A server error, a refused connection and a time-out each
 * map to their NetworkError code, and a call cancelled by its tag delivers nothing. Calls finish
 * asynchronously, so each test uses waitFor until a listener has heard something.
 */
package com.galvovo.core.net.impl;

import com.galvovo.backend.BackendServer;
import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.RequestManager;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.web.finance.common.DataCache;
import com.galvovo.web.finance.modules.ucenter.bean.LoginRequestBean;
import com.galvovo.web.finance.modules.ucenter.bean.RegisterPhoneRequestBean;
import com.galvovo.web.finance.net.bean.BaseRequestBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.galvovo.web.finance.AppTestSupport.startBackend;
import static com.galvovo.web.finance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The HTTP dispatcher behind com.galvovo.core.net.RequestManager, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class RequestDispatcherImplTest {

	private BackendServer server;
	private RequestManager client;

	/** What one call delivered on the main thread. */
	public static class Result implements ResponseListener {
		/**
		 * Success bodies and errors in arrival order; each test expects a finished call to fill
		 * exactly one of the two lists.
		 */
		public final List<String> successes = new ArrayList<String>();
		public final List<NetworkError> errors = new ArrayList<NetworkError>();

		@Override
		public void onSuccess(String result) {
			successes.add(result);
		}

		@Override
		public void onError(NetworkError networkError) {
			errors.add(networkError);
		}

		/**
		 * True once either list has an entry; tests pass it to waitFor as the sign that the call
		 * has finished.
		 */
		public boolean delivered() {
			return successes.size() + errors.size() > 0;
		}
	}

	/** A request bean with a short retry policy: 300 ms, then one retry of 600 ms. */
	static class QuickRequestBean extends BaseRequestBean {
		@Override
		public RetryPolicy getRetryPolicy() {
			// Arguments: 300 ms time-out, one retry, multiplier 1, so the retry's time-out is 300
			// + 300 × 1 = 600 ms and both tries end within about 900 ms.
			return new DefaultRetryPolicy(300, 1, 1.0f);
		}
	}

	@Before
	public void setUp() throws Exception {
		// A new server per test, stopped in tearDown, so recorded requests never mix between
		// tests.
		server = startBackend();
		client = RequestManager.getInstance(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void getPutsTheBeanFieldsInTheQuery() throws Exception {
		server.addUser("13800000001", "secret1");
		RegisterPhoneRequestBean bean = new RegisterPhoneRequestBean();
		bean.setPhone("13800000001");
		final Result result = new Result();

		// The URL already carries x=1; the bean's phone is added next to it, and the key-set check
		// below shows no other bean field goes out.
		client.get(server.url("/api/userState?x=1"), bean, result);
		waitFor(result::delivered);

		assertEquals(1, result.successes.size());
		assertTrue(result.successes.get(0), result.successes.get(0).contains("\"is_register\":1"));
		BackendServer.RecordedRequest got = server.requestsTo("/api/userState").get(0);
		assertEquals("GET", got.method);
		assertEquals("13800000001", got.query.get("phone"));
		assertEquals("1", got.query.get("x"));
		assertEquals(new HashSet<String>(Arrays.asList("phone", "x")), got.query.keySet());
		assertNull("no session, no cookie", got.header("cookie"));
	}

	@Test
	public void postSendsTheBeanFieldsAsFormAndTheSessionCookie() throws Exception {
		// The password holds a space, '&', '=' and non-ASCII characters, so it only arrives intact
		// if the form body is encoded.
		server.addUser("13800000002", "密 码&=1");
		// The cached sessionid is what must come back in the request as the cookie
		// SESSIONID=abc123.
		DataCache.getInstance(RuntimeEnvironment.getApplication()).put("sessionid", "abc123");
		LoginRequestBean bean = new LoginRequestBean();
		bean.setUsername("13800000002");
		bean.setPassword("密 码&=1");
		final Result result = new Result();

		client.post(server.url("/api/userLogin"), bean, result);
		waitFor(result::delivered);

		assertEquals(1, result.successes.size());
		assertTrue(result.successes.get(0), result.successes.get(0).contains("\"sessionid\""));
		BackendServer.RecordedRequest got = server.requestsTo("/api/userLogin").get(0);
		assertEquals("POST", got.method);
		assertTrue(got.query.isEmpty());
		assertEquals("13800000002", got.form.get("username"));
		assertEquals("密 码&=1", got.form.get("password"));
		assertEquals("only the bean's own fields", 2, got.form.size());
		assertEquals("SESSIONID=abc123", got.header("cookie"));

		// a field left null is not sent
		LoginRequestBean partial = new LoginRequestBean();
		partial.setUsername("13800000002");
		final Result second = new Result();
		client.post(server.url("/api/userLogin"), partial, second);
		waitFor(second::delivered);
		assertEquals(1, server.requestsTo("/api/userLogin").get(1).form.size());
	}

	@Test
	public void serverAndConnectErrorsGiveTheirNetworkErrorCodes() throws Exception {
		final Result serverError = new Result();
		// The /status/500 path answers with HTTP 500, which must give SERVER_ERROR_CODE and put
		// the status text in the error's data.
		client.get(server.url("/status/500"), new QuickRequestBean(), serverError);
		waitFor(serverError::delivered);
		assertEquals(1, serverError.errors.size());
		assertEquals(NetworkError.SERVER_ERROR_CODE, serverError.errors.get(0).getCode());
		assertEquals(NetworkError.SERVER_ERROR_MESSAGE, serverError.errors.get(0).getMessage());
		assertTrue(serverError.errors.get(0).getData(), serverError.errors.get(0).getData().contains("HTTP 500"));

		int closedPort;
		// Binding port 0 gets a free port; closing the socket straight away leaves nothing
		// listening on it, so the connect below is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		final Result connectError = new Result();
		client.get("http://127.0.0.1:" + closedPort + "/api/x", new QuickRequestBean(), connectError);
		waitFor(connectError::delivered);
		assertEquals(NetworkError.CONNECT_ERROR_CODE, connectError.errors.get(0).getCode());
	}

	@Test
	public void cancelByTagDeliversNothing() throws Exception {
		final Result cancelled = new Result();
		final Result other = new Result();
		// The cancel tag used below is a bean's class name, so of these two slow calls, with
		// different bean classes, only the LoginRequestBean one is cancelled.
		client.get(server.url("/slow?ms=600"), new LoginRequestBean(), cancelled);
		client.get(server.url("/slow?ms=1200"), new RegisterPhoneRequestBean(), other);
		// Both requests must already have reached the server, so cancel acts on calls in flight,
		// not on queued ones.
		waitFor(() -> server.requestsTo("/slow").size() == 2);
		client.cancel(LoginRequestBean.class.getName());

		// the uncancelled, slower call is delivered; the cancelled one never is
		waitFor(other::delivered);
		assertEquals(1, other.successes.size());
		assertTrue(cancelled.successes.isEmpty());
		assertTrue(cancelled.errors.isEmpty());
	}

	@Test
	public void timesOutAfterTheRetryPolicysTries() throws Exception {
		final Result result = new Result();
		long start = System.currentTimeMillis();
		// The server waits 3000 ms but each try times out after 300 then 600 ms, so the error
		// arrives after two requests and well under 3000 ms.
		client.get(server.url("/slow?ms=3000"), new QuickRequestBean(), result);
		waitFor(result::delivered);

		assertEquals(1, result.errors.size());
		assertEquals(NetworkError.TIMEOUT_CODE, result.errors.get(0).getCode());
		assertEquals(NetworkError.TIMEOUT_MESSAGE, result.errors.get(0).getMessage());
		assertEquals("first try and one retry", 2, server.requestsTo("/slow").size());
		assertTrue(System.currentTimeMillis() - start < 3000);
	}
}
