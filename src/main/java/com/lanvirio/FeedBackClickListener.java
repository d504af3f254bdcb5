/*
 * On submit, hides the keyboard and builds contact details from the email field. It stores them on
 * the feedback agent's user info and sends the typed text as a reply on the default conversation.
 * The sync result goes to FeedBackSubmitListener, which closes the screen.
 */
package com.lanvirio;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

class FeedBackClickListener implements OnClickListener {

	final FeedBackActivity activity;

	FeedBackClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSystemKeyBoard(v);
		UserInfo comment = activity.feedbackAgent.getUserInfo();
		// A missing user info or contact map is replaced by a new one, so setContact and
		// setUserInfo below always get non-null values.
		if (comment == null) {
			comment = new UserInfo();
		}
		Map<String, String> contact = comment.getContact();
		if (contact == null) {
			contact = new HashMap<String, String>();
		}
		String feedback = activity.contentInput.getEditableText().toString();
		String email = activity.emailInput.getText().toString();
		String emailString = "";
		if (!email.equals("")) {
			emailString = email;
			//检测输入格式
			String emailRegex = "^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";
			if (emailString.matches(emailRegex)) {
				contact.put("email", emailString);
			} else {
				contact.put("other", emailString);
			}
		} else {
			Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
		}
		comment.setContact(contact);
		activity.feedbackAgent.setUserInfo(comment);
		Conversation conversation = activity.feedbackAgent.getDefaultConversation();
		conversation.addUserReply(feedback);
		conversation.sync(new FeedBackSubmitListener(this));
	}
}
