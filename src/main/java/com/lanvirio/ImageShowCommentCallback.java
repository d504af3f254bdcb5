/*
 * After the comment request returns, a saved comment shows a toast, empties the input and raises
 * the comment count on the image screen by one. Results that are not saved are ignored.
 */
package com.lanvirio;

import android.widget.Toast;

import com.lanvirio.api.BaseApi.ApiCallback;

class ImageShowCommentCallback implements ApiCallback {

	final ImageShowActivity activity;

	ImageShowCommentCallback(ImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (activity.commentApi.isSaved()) {
			Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
			activity.commentInput.setText("");
			// The count comes from newsInfo and is written back, so each comment adds one.
			int count = activity.newsInfo.getInt("invitationCount");
			// Example: a count of 0 becomes 1, shown as "1条评论" and stored back with putLong.
			if (count + 1 > 0) {
				activity.invitationView.setText(count + 1 + "条评论");
				activity.newsInfo.putLong("invitationCount", count + 1);
			}
		}
	}

	@Override
	public void onCancel() {}

	@Override
	public void onFailure() {}
}
