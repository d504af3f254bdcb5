/*
 * Takes a finished comment-list request: replaces the activity's comment items and page count with
 * the client's, then lets the activity show them. Failure and cancel change nothing.
 */
package com.lanvirio;

import com.lanvirio.api.BaseApi;

class InvitationListDataCallback implements BaseApi.ApiCallback {

    final InvitationListActivity activity;

    InvitationListDataCallback(InvitationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.commentItems = activity.apiClient.getInvitationItems();
        activity.pageCount = activity.apiClient.getPageCount();
        activity.onCommentsLoaded();
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onCancel() {
    }

}
