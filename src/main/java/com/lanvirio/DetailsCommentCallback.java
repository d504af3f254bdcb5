/*
 * After the comment request returns, a saved comment shows a success toast, clears the input and
 * raises the shown comment count by one. A result that is not saved changes nothing.
 */
package com.lanvirio;

import android.widget.Toast;

import com.lanvirio.api.BaseApi.ApiCallback;

class DetailsCommentCallback implements ApiCallback {

	final DetailsActivity activity;

	DetailsCommentCallback(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (activity.commentRequest.isSaved()) {
			Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
			activity.commentInput.setText("");
			// The count is read from newsData and written back, so each comment adds one.
			int invitationCount = activity.newsData.getInt("invitationCount");
			// Example: a stored count of 4 shows "5条评论" and stores 5 back, written with putLong
			// although it was read as an int.
			if (invitationCount + 1 > 0) {
				activity.invitationCountView.setText(invitationCount + 1 + "条评论");
				activity.newsData.putLong("invitationCount", invitationCount + 1);
			}
		}
	}

	@Override
	public void onCancel() {}

	@Override
	public void onFailure() {}
}
