// Stand-in for the Umeng SDK class SocializeConfig (social): keeps the SSO handlers by request code.
package com.umeng.socialize.bean;

import java.util.HashMap;
import java.util.Map;

import com.umeng.socialize.sso.ab;

public class SocializeConfig {
	private final Map<Integer, ab> ssoHandlers = new HashMap<Integer, ab>();

	// setSsoHandler
	public void a(ab handler) {
		ssoHandlers.put(handler.getRequestCode(), handler);
	}

	// getSsoHandler: null for a request code no handler uses
	public ab a(int requestCode) {
		return ssoHandlers.get(requestCode);
	}
}
