/*
 * Lists ChannelTag entries with a section header above the first entry of each run of equal
 * getKind values, and drives a HeadListView's pinned header. buildSections runs only in the
 * constructor and fills two parallel lists: each run's start position and its kind as text.
 * getView, getHeaderType and updateHeader all map positions to sections through those lists.
 * Entries of one kind form a single section only when they are adjacent, and changes to the list
 * after construction do not update the sections. onScroll passes the first visible position to the
 * HeadListView.
 */
package com.lanvirio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.model.ChannelTag;
import com.lanvirio.view.HeadListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer, HeadListView.ScrollHeaderListener {

	private ArrayList<ChannelTag> cities;
	private List<Integer> sectionPositions;
	private List<String> sectionTitles;
	private LayoutInflater inflater = null;
	private Context context;

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	public CityListAdapter(Context context, ArrayList<ChannelTag> cities) {
		this.context = context;
		this.cities = cities;
		this.inflater = LayoutInflater.from(context);
		buildSections();
	}

	/**
	 * Records a section at index 0 and at every index whose kind differs from the one before it.
	 * For example, kinds 1,1,2,3,3 give titles [1,2,3] and start positions [0,2,3]. An empty list
	 * yields no sections.
	 */
	private void buildSections() {
		sectionTitles = new ArrayList<String>();
		sectionPositions = new ArrayList<Integer>();
		for (int i = 0; i < cities.size(); i++) {
			if (i == 0) {
				sectionTitles.add(String.valueOf(cities.get(i).getKind()));
				sectionPositions.add(i);
			} else if (i != cities.size()) {
				if (cities.get(i).getKind() != cities.get(i - 1).getKind()) {
					sectionTitles.add(String.valueOf(cities.get(i).getKind()));
					sectionPositions.add(i);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return cities == null ? 0 : cities.size();
	}

	public ChannelTag getCity(int position) {
		if (cities == null || cities.size() == 0) {
			return null;
		} else {
			return cities.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.city_item_content, null);
			holder = new CityViewHolder();
			holder.cityName = (TextView) convertView.findViewById(R.id.city_name);
			holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.layout_city_section);
			holder.sectionText = (TextView) convertView.findViewById(R.id.city_item_section_text);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		ChannelTag tag = this.getCity(position);
		holder.cityName.setText(tag.getName());
		int i = getSectionForPosition(position);
		// A header shows only on the row that starts its section. With starts [0,2,3], position 2
		// maps to section 1, which starts at 2, so the header shows; position 1 maps to section 0,
		// which starts at 0, so it is hidden. GONE must be set explicitly because a recycled row
		// may still carry a visible header.
		if (this.getPositionForSection(i) == position) {
			holder.sectionLayout.setVisibility(View.VISIBLE);
			holder.sectionText.setText(sectionTitles.get(i));
		} else {
			holder.sectionLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if ((view instanceof HeadListView))
			((HeadListView) view).updateScrollPosition(firstVisibleItem);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Returns 0 for a position outside the list. It returns 2 when the position is the row just
	 * before the next section starts, and 1 otherwise. With starts [0,2,3], position 1 gives 2
	 * because section 1 starts at 2. The last section has no next start, so getPositionForSection
	 * returns -1 and its rows stay 1.
	 */
	@Override
	public int getHeaderType(int position) {
		int i = 0;
		if ((position >= 0) && (position < getCount())) {
			i = 1;
			int j = getPositionForSection(1 + getSectionForPosition(position));
			if (j != -1)
				if (position == j - 1)
					i = 2;
		}
		return i;
	}

	/**
	 * Writes the title of the section containing the position into the header's text view; alpha
	 * is not used. The position must lie within the list, because otherwise the section index is
	 * -1.
	 */
	@Override
	public void updateHeader(View header, int position, int alpha) {
		int i = getSectionForPosition(position);
		String str = (String) this.getSections()[i];
		((TextView) header.findViewById(R.id.city_item_section_text)).setText(str);
	}

	@Override
	public Object[] getSections() {
		return sectionTitles.toArray();
	}

	/**
	 * A section index outside the recorded sections gives -1, which getHeaderType uses to detect
	 * the last section.
	 */
	@Override
	public int getPositionForSection(int section) {
		if (section < 0 || section >= sectionPositions.size())
			return -1;
		else
			return sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		if ((position >= this.getCount()) || (position < 0))
			return -1;
		// A binary search is valid here because start positions were added in ascending order. On
		// a miss it returns -(insertion point)-1, and -i-2 turns that into the insertion point
		// minus one: the section whose start precedes the position. With starts [0,2,3], position
		// 1 gives -2, then 0.
		int i = Arrays.binarySearch(sectionPositions.toArray(), position);
		if (i < 0)
			i = -i - 2;
		return i;
	}

	class CityViewHolder {

		TextView cityName;
		TextView sectionText;
		LinearLayout sectionLayout;

	}

}
