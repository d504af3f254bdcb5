/*
 * Shows a list of messages: onCreate sets the layout and title, initViews starts a MessageApi load
 * with a MessageDataCallback that holds this activity, and bindMessageList shows the messages
 * field in the list.
 */
package com.lanvirio;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.api.MessageApi;
import com.lanvirio.base.BaseShareActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * 消息.
 *
 */
public class MessageActivity extends BaseShareActivity {
    ListView listView;
    private TextView titleView;
    /**
     * Each map supplies "content" and "pubDate" for one row; the field must be set before
     * bindMessageList runs.
     */
    ArrayList<Map<String, String>> messages;
    MessageApi messageRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        listView = (ListView) findViewById(R.id.lv_message);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("消息");
    }

    @Override
    protected void initViews() {
        messageRequest = new MessageApi(this);
        messageRequest.loadMessages(new MessageDataCallback(this), true);
    }

    /**
     * 显示消息列表.
     *
     */
    void bindMessageList() {
        // Keys and view ids pair by index: "content" fills the content view, "pubDate" the date
        // view.
        SimpleAdapter adapter = new SimpleAdapter(this, messages, R.layout.item_message,
                new String[]{"content", "pubDate"}, new int[]{R.id.tv_message_content, R.id.tv_message_date});
        listView.setAdapter(adapter);
    }
}
