/*
 * Routes the network client's callback for RequestManager.get. A raw success body goes to
 * parseResponse, which checks the server code before it reaches the caller. An error goes through
 * deliverResult. Both of those return early on a null listener.
 */
package com.galvovo.web.finance.net.request;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;

class GetCallbackWrapper implements ResponseListener {

	final RequestManager requestManager;

	private final ResponseListener listener;

	GetCallbackWrapper(RequestManager requestManager, ResponseListener listener) {
		this.requestManager = requestManager;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String response) {
		requestManager.parseResponse(response, listener);
	}

	@Override
	public void onError(NetworkError error) {
		requestManager.deliverResult(error, listener);
	}
}
