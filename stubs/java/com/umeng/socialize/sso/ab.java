// Stand-in for the Umeng SDK class com.umeng.socialize.sso.ab (UMSsoHandler): single sign-on through a platform's app, answered by the stand-in service without leaving the app.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class ab {

	public abstract int getRequestCode();

	// authorizeCallBack: the stand-in never starts a platform's sign-on activity, so no result
	// comes back to complete
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
