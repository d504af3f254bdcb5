/*
 * Base activity that registers as a click listener whose onClick does nothing.
 */
package com.lanvirio.base;

import android.app.Activity;
import android.view.View;

/**
 * 界面基类
 */
public class BaseActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}
}
