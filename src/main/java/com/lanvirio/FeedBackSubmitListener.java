package com.lanvirio;

import android.widget.Toast;

import com.umeng.fb.e.k;

import java.util.List;

class FeedBackSubmitListener implements com.umeng.fb.e_2 {

	final FeedBackClickListener listener;

	FeedBackSubmitListener(FeedBackClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void a(List<k> replies) {
		Toast.makeText(listener.activity, "反馈成功", Toast.LENGTH_SHORT).show();
		listener.activity.finish();
	}

	@Override
	public void b(List<k> replies) {}
}
