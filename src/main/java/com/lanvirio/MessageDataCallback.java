/*
 * Stores the fetched messages and binds the list only when at least one arrived. An empty or null
 * result replaces activity.messages but leaves the shown list as it was.
 */
package com.lanvirio;

import com.lanvirio.api.BaseApi;

class MessageDataCallback implements BaseApi.ApiCallback {

    final MessageActivity activity;

    MessageDataCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.messages = activity.messageRequest.getMessages();
        if (activity.messages != null && activity.messages.size() > 0) {
            activity.bindMessageList();
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onCancel() {
    }

}
