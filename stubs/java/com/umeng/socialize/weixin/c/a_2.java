// Stand-in for the Umeng SDK class com.umeng.socialize.weixin.c.a_2 (WeChat callback activity): no WeChat answer ever comes, so it closes at once.
package com.umeng.socialize.weixin.c;

import android.app.Activity;
import android.os.Bundle;

public class a_2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
