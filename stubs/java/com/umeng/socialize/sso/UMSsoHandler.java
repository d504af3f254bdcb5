// Stand-in for the Umeng SDK class UMSsoHandler: single sign-on through a platform's app, answered by the stand-in service without leaving the app.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

	public abstract int getRequestCode();

	// the stand-in never starts a platform's sign-on activity, so no result
	// comes back to complete
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
