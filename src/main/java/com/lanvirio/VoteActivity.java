/*
 * Shows a vote list. onCreate binds the list view, the title and the item-click handler. The
 * overridden initViews hook creates a VoteApi and starts loadVoteList with a VoteLoadCallback that
 * receives this activity.
 */
package com.lanvirio;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirio.adapter.InvitationListAdapter;
import com.lanvirio.android.R;
import com.lanvirio.api.VoteApi;
import com.lanvirio.base.BaseShareActivity;

public class VoteActivity extends BaseShareActivity {
    ListView listView;
    InvitationListAdapter adapter;
    VoteApi request;
    private TextView tv_top_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote);
        listView = (ListView) findViewById(R.id.lv_vote);
        tv_top_title= (TextView) findViewById(R.id.title);
        tv_top_title.setText("投票调查");
        listView.setOnItemClickListener(new VoteItemClickListener(this));
    }

    @Override
    protected void initViews() {
        request = new VoteApi(this);
        VoteLoadCallback callback = new VoteLoadCallback(this);
        request.loadVoteList(callback, true, false);
    }
}
