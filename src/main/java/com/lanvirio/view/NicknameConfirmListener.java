/*
 * Reads the nickname dialog's text and, if it is not blank after trimming, URL-encodes it as UTF-8
 * and passes it to MenuController.updateNickname; blank input sends nothing.
 */
package com.lanvirio.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lanvirio.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class NicknameConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	final MenuController controller;

	NicknameConfirmListener(MenuController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nicknameEdit is set when the dialog is built, so this listener only works on the dialog
		// created by showNicknameDialog.
		String nickname = controller.nicknameEdit.getText().toString().trim();
		if (!StringUtils.isBlank(nickname)) {
			try {
				// The encoded form travels through the request, for example a space becomes "+",
				// and NicknameUpdateCallback decodes it before saving.
				nickname = URLEncoder.encode(nickname, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Toast.makeText(controller.activity, "修改失败，请重试",
						Toast.LENGTH_SHORT).show();
				return;
			}
			controller.updateNickname(nickname);
		}
	}
}
