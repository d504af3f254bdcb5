/*
 * Shows an about screen with a fixed title and the installed package's version name, which is read
 * from the package manager and prefixed with "version:".
 */
package com.lanvirio;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.base.BaseActivity;

public class AboutActivity extends BaseActivity {

	private TextView titleView;

	private TextView versionView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		titleView = (TextView) findViewById(R.id.title);
		versionView = (TextView) findViewById(R.id.tv_version);
		titleView.setText("关于");
		String pName = this.getPackageName();
		// This is the fallback shown if the lookup throws NameNotFoundException, because the catch
		// only prints the stack trace and leaves the value as it was.
		String versionName = "1.0";
		try {
			versionName = this.getPackageManager().getPackageInfo(pName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionView.setText("version:" + versionName);
	}
}
