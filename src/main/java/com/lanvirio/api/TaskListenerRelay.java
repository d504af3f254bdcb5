/*
 * Sits between HttpRequestTask and a RequestTask's own listener: on success it checks resultCode
 * through ResponseStatus, turning "0" into a toast plus onError unless suppressToast is set, in
 * which case the reply goes to onSuccess; errors and cancels pass straight through.
 */
package com.lanvirio.api;

import org.json.JSONObject;

import com.lanvirio.net.HttpRequestTask;

class TaskListenerRelay implements HttpRequestTask.ResponseListener {
	final BaseApi.RequestTask task;

	TaskListenerRelay(BaseApi.RequestTask task) {
		this.task = task;
	}

	public void onSuccess(JSONObject response) {

		BaseApi.ResponseStatus status = task.api.new ResponseStatus(response);

		if (status.failed && !task.api.suppressToast) {
			if (task.listener != null) {
				task.api.showToast(status.message);
				task.listener.onError();
			}
		} else {
			if (task.listener != null) {
				task.listener.onSuccess(response);
			}
		}
	}

	public void onError() {
		if (task.listener != null) {
			task.listener.onError();
		}
	}

	@Override
	public void onCancel() {
		if (task.listener != null) {
			task.listener.onCancel();
		}
	}
}
