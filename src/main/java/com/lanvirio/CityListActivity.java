/*
 * Shows a list of cities with a pinned section header, using a fixed current-city title. Cities
 * come from CityProvider. CityListAdapter acts as both the list's adapter and its scroll listener,
 * and a section layout is inflated as the pinned header. Taps are handled by CityListAnimListener.
 */
package com.lanvirio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.lanvirio.adapter.CityListAdapter;
import com.lanvirio.android.R;
import com.lanvirio.base.BaseActivity;
import com.lanvirio.model.ChannelTag;
import com.lanvirio.util.CityProvider;
import com.lanvirio.view.HeadListView;

import java.util.ArrayList;

public class CityListActivity extends BaseActivity {
	private TextView titleView;
	private HeadListView cityListView;
	private ArrayList<ChannelTag> cities;
	private CityListAdapter cityAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city);
		setupViews();
		setupCityList();
	}

	private void setupViews() {
		titleView = (TextView) findViewById(R.id.title);
		cityListView = (HeadListView) findViewById(R.id.cityListView);
	}

	private void setupCityList() {
		titleView.setText("当前城市-杭州");
		cities = CityProvider.getCities();
		cityAdapter = new CityListAdapter(this, cities);
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnScrollListener(cityAdapter);
		// The list is passed as parent with attach false, so the header gets the list's layout
		// params without being added as a child.
		cityListView.setPinnedHeaderView(LayoutInflater.from(this)
				.inflate(R.layout.city_item_section, cityListView, false));
		cityListView.setOnItemClickListener(new CityListAnimListener(this));
	}
}
