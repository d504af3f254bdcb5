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
			// The count comes from newsInfo and is never updated, so every later comment shows the
			// same stored count plus one.
			int count = activity.newsInfo.getInt("invitationCount");
			if (count + 1 > 0) {
				activity.invitationView.setText(count + 1 + "条评论");
			}
		}
	}

	@Override
	public void onCancel() {}

	@Override
	public void onFailure() {}
}
