/*
 * Shows the password-recovery screen: after the base activity is created it inflates its layout
 * and sets the header title, and does nothing more here.
 */
package com.lanvirio;

import android.os.Bundle;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.base.BaseShareActivity;

public class FindPwdActivity extends BaseShareActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		setupViews();
	}

	private void setupViews() {
		((TextView) findViewById(R.id.title)).setText("找回密码");
	}
}
