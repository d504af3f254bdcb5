package com.lanvirio;

import android.widget.Toast;

import com.lanvirio.android.R;
import com.lanvirio.api.BaseApi.ApiCallback;

class FeedBackCallback implements ApiCallback {

	final FeedBackActivity activity;

	FeedBackCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// A completed request can still report failure. Only isSubmitted closes the screen, with the
		// slide animation applied after finish.
		if (activity.feedbackRequest.isSubmitted()) {
			Toast.makeText(activity, "反馈成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else {
			Toast.makeText(activity, "操作失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCancel() {}

	@Override
	public void onFailure() {}
}
