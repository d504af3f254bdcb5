// Stand-in for the Umeng SDK class com.umeng.socialize.sso.q (an SSO handler).
package com.umeng.socialize.sso;

public class q extends ab {
	public static final int REQUEST_CODE = 5651;

	@Override
	public int getRequestCode() {
		return REQUEST_CODE;
	}
}
