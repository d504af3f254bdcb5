/*
 * When the category request succeeds, fills the category spinner with a prompt entry first and
 * then each loaded category's title in order. Cancel and failure leave the spinner as it was.
 */
package com.lanvirio;

import android.widget.ArrayAdapter;

import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.model.NewsTitleModel;

import java.util.ArrayList;

class ContributeLoadCallback implements ApiCallback {

	final ContributeActivity activity;

	ContributeLoadCallback(ContributeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.categories = activity.categoryLoader.getCategories();
		ArrayList<String> titles = new ArrayList<String>();
		// The prompt takes position 0, so spinner position n maps to categories index n - 1.
		titles.add("选择爆料类型");
		for (NewsTitleModel title : activity.categories) {
			titles.add(title.getString("title"));
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_dropdown_item, titles);
		activity.categorySpinner.setAdapter(adapter);
	}

	@Override
	public void onCancel() {}

	@Override
	public void onFailure() {}
}
