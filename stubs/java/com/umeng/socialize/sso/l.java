// Stand-in for the Umeng SDK class com.umeng.socialize.sso.l (an SSO handler).
package com.umeng.socialize.sso;

public class l extends ab {
	public static final int REQUEST_CODE = 5650;

	@Override
	public int getRequestCode() {
		return REQUEST_CODE;
	}
}
