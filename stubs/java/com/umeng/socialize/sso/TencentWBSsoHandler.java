// Stand-in for the Umeng SDK class TencentWBSsoHandler (social).
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
	public static final int REQUEST_CODE = 5651;

	@Override
	public int getRequestCode() {
		return REQUEST_CODE;
	}
}
