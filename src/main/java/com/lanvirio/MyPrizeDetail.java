/*
 * Parses the prize from the "prize" JSON string extra and fills the title, prize number, formatted
 * time and picture of the item_prize layout.
 */
package com.lanvirio;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.model.PrizeItem;
import com.lanvirio.util.ImageLoaderHolder;
import com.lanvirio.util.ImageOptionsFactory;

/**
 * 中奖详情. Shows the prize passed under "prize" by MyPrizeListItemClickListener, laid out as a
 * prize row.
 */
public class MyPrizeDetail extends BaseShareActivity {
    private TextView titleView;
    private TextView snView;
    private TextView dateView;
    private ImageView picView;
    PrizeItem prize = new PrizeItem();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_prize);
        // Parsing comes before any view is filled, since each setText below reads from the parsed
        // prize.
        prize.parseJsonString(getIntent().getStringExtra("prize"));
        titleView = (TextView) findViewById(R.id.tv_title);
        snView = (TextView) findViewById(R.id.tv_sn);
        dateView = (TextView) findViewById(R.id.tv_date);
        picView = (ImageView) findViewById(R.id.iv_prize_pic);
        titleView.setText(prize.getString("title"));
        snView.setText("中奖编号：" + prize.getString("sn"));
        dateView.setText(prize.getFormattedTime());
        // The picture URL is a fixed host prefix joined to the prize's "picurl" value, so picurl
        // must be a path that starts where the prefix ends.
        ImageLoaderHolder.getImageLoader(this).displayImage("http://media.example" + prize.getString("picurl"),
                picView, ImageOptionsFactory.createDisplayOptions(false));
    }
}
