/*
 * Reads the new nickname from the dialog, ignores blank input and passes the UTF-8 URL-encoded
 * form to updateUserName.
 */
package com.lanvirio;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

import com.lanvirio.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class NicknameConfirmListener implements OnClickListener {

	final UserCenterActivity activity;

	NicknameConfirmListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = activity.usernameEt.getText().toString().trim();
		if (StringUtils.isBlank(name)) {
			return;
		}
		String encodedName;
		try {
			// Encoding turns a space into + and other special characters into %XX sequences;
			// NicknameUpdateCallback decodes the name again before it is saved. UTF-8 is always
			// available, but the checked exception must still be caught.
			encodedName = URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Toast.makeText(activity, "修改失败，请重试", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.updateUserName(encodedName);
	}
}
