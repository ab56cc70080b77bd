/*
 * Base for the app's request beans. It sends no extra params and disables caching. It attaches a
 * session cookie when DataCache holds one and tags each request with its class name, which
 * RequestManager.cancel can use.
 */
package com.galvovo.web.finance.net.bean;

import com.galvovo.core.net.impl.DefaultRetryPolicy;
import com.galvovo.core.net.impl.RetryPolicy;
import com.galvovo.core.net.request.BaseRequest;
import com.galvovo.util.StringUtil;
import com.galvovo.web.finance.common.DataCache;
import com.galvovo.web.finance.component.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class BaseRequestBean extends BaseRequest {

	@Override
	public HashMap<String, String> getParams() {
		return null;
	}
	
	@Override
	public Map<String, String> getCookie() {
		String sessionId = DataCache.getInstance(MyApplication.instance.getApplicationContext()).get("sessionid");
		Map<String, String> cookie = null;
		// When isEmpty reports the stored id empty, getCookie returns null rather than an empty
		// map.
		if(!StringUtil.isEmpty(sessionId)){
			cookie = new HashMap<String, String>();
			cookie.put("Cookie", "SESSIONID="+sessionId);
		}
		return cookie;
	}
	
	@Override
	public RetryPolicy getRetryPolicy() {
		return new DefaultRetryPolicy(3000, 2, 1.0f);
	}
	
	@Override
	public boolean isSetCache() {
		return false;
	}

	@Override
	public Object getTag() {
		// Requests that share a getClassName() value also share a tag, so cancelling that tag
		// reaches all of them.
		return getClassName();
	}
}
