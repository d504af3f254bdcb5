package com.lanvirio;

import android.widget.Toast;

import com.lanvirio.api.BaseApi;
import com.lanvirio.model.PageInfo;

class InvitationCommentCallback implements BaseApi.ApiCallback {

    final InvitationListActivity activity;

    InvitationCommentCallback(InvitationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // A completed request still needs isSaved(), or the input text is kept. A fresh PageInfo
        // discards paging so the reload starts over.
        if (activity.apiClient.isSaved()) {
            activity.commentInput.setText("");
            Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
            activity.pageState = new PageInfo();
            activity.pageState.pageNo++;
            activity.loadComments();
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onCancel() {
    }

}
