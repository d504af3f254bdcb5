/*
 * A tap on an image slot opens the photo dialog and stores the tapped view as the activity's
 * currentImageView.
 */
package com.lanvirio;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

class ContributeImageClickListener implements OnClickListener {

	final ContributeActivity activity;

	ContributeImageClickListener(ContributeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPhotoDialog();
		activity.currentImageView = (ImageView) v;
	}
}
