/*
 * Lets the user move channels between two grids: a draggable grid of the user's channels and a
 * grid of other channels, both loaded from ChannelStore under channelType. A tap takes a bitmap
 * snapshot of the item and adds its channel to the opposite adapter with that adapter's last cell
 * hidden. It then posts a runnable that gets the snapshot, its window position, the channel and
 * the tapped position. flyToTarget moves a view into an overlay on the window's decor view and
 * plays a translate, leaving the end to a ChannelAnimationListener. On back, both lists are saved,
 * and result code 10 is returned when the user list changed.
 */
package com.lanvirio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirio.adapter.ChannelListAdapter;
import com.lanvirio.adapter.UserChannelAdapter;
import com.lanvirio.android.R;
import com.lanvirio.base.BaseActivity;
import com.lanvirio.model.NewsBean;
import com.lanvirio.prefs.ChannelStore;
import com.lanvirio.view.DragGrid;
import com.lanvirio.view.OtherGridView;

import java.util.ArrayList;

public class ChannelActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	public static String TAG = ChannelActivity.class.getSimpleName();
	/**
	 * Every load and the clear in saveChanges use this key, and because it is static all instances
	 * share it.
	 */
	public static String channelType = "news";

	UserChannelAdapter userAdapter;
	ChannelListAdapter otherAdapter;
	DragGrid userGridView;
	OtherGridView otherGridView;

	ArrayList<NewsBean> otherChannels = new ArrayList<NewsBean>();
	ArrayList<NewsBean> userChannels = new ArrayList<NewsBean>();

	/**
	 * When true, onItemClick returns at once, so taps on either grid are ignored; this class only
	 * reads it.
	 */
	boolean animating = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel);
		initViews();
		// Must run after initViews, since setupChannels sets adapters and listeners on the grids
		// that initViews looks up.
		setupChannels();
	}

	private void setupChannels() {
		// Both lists are replaced by what ChannelStore returns, so the empty lists from the field
		// initializers are never shown.
		userChannels = ChannelStore.loadUserChannels(this, channelType);
		otherChannels = ChannelStore.loadOtherChannels(this, channelType);
		userAdapter = new UserChannelAdapter(this, userChannels);
		userGridView.setAdapter(userAdapter);
		otherAdapter = new ChannelListAdapter(this, otherChannels);
		otherGridView.setAdapter(otherAdapter);

		//绑定事件
		otherGridView.setOnItemClickListener(this);
		// One listener serves both grids, and onItemClick tells them apart by the parent's view
		// id.
		userGridView.setOnItemClickListener(this);
	}

	private void initViews() {
		userGridView = (DragGrid) findViewById(R.id.userGridView);
		otherGridView = (OtherGridView) findViewById(R.id.otherGridView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (animating) {
			return;
		}
		switch (parent.getId()) {
			case R.id.userGridView://添加部分
				if (position != 0) {//第0个不做处理
					// The snapshot is taken before any adapter changes, so the image shows the
					// item as it looked when tapped.
					ImageView flyView = createSnapshot(view);
					if (flyView != null) {
						TextView textView = (TextView) view.findViewById(R.id.text_item);
						int[] outScreenLocation = new int[2];
						//获取textView 在窗体的左上角坐标
						textView.getLocationInWindow(outScreenLocation);
						NewsBean channel = ((UserChannelAdapter) parent.getAdapter()).getChannel(position);
						// The other grid's last cell is hidden before the channel is added to it,
						// so the new entry is not shown at once.
						otherAdapter.setLastItemVisible(false);
						otherAdapter.addChannel(channel);
						final int cp = position;
						Handler handler = new Handler();
						ItemFlyRunnable runnable = new ItemFlyRunnable(this, flyView, outScreenLocation, channel, cp);
						// The Handler is created on the UI thread, so the runnable runs on that
						// looper about 50 ms after this click handling returns.
						handler.postDelayed(runnable, 50L);
					}
				}
				break;
			// Mirrors the user-grid branch in the other direction, but has no exempt position, so
			// any other channel can be added to the user grid.
			case R.id.otherGridView:
				ImageView imageView = createSnapshot(view);
				if (imageView != null) {
					TextView textView = (TextView) view.findViewById(R.id.text_item);
					int[] locationArr = new int[2];
					textView.getLocationInWindow(locationArr);
					NewsBean channel = ((ChannelListAdapter) parent.getAdapter()).getChannel(position);
					userAdapter.setLastItemVisible(false);
					userAdapter.addChannel(channel);
					ChannelPositionRunnable channelPositionRunnable = new ChannelPositionRunnable(this, imageView, locationArr, channel, position);
					android.os.Handler handler = new Handler();
					handler.postDelayed(channelPositionRunnable, 50L);
				}
				break;
		}
	}

	/**
	 * TranslateAnimation offsets are relative to the view's laid-out place: a start of (40, 300)
	 * and a target of (200, 80) slide it from 40,300 to 200,80 px past its margins over 300 ms.
	 * With fillAfter false, it returns to its placed spot when done. The listener is set after
	 * startAnimation, which still works because the animation begins on the next draw.
	 */
	final void flyToTarget(View flyView, int[] startLocation, int[] targetLocation, NewsBean channel, GridView gridView) {
		int[] outScrrenLocation = new int[2];
		flyView.getLocationInWindow(outScrrenLocation);
		ViewGroup flyContainer = createOverlayLayout();
		flyView = placeView(flyContainer, flyView, outScrrenLocation);
		//在指定范围内移动
		TranslateAnimation translateAnimation = new TranslateAnimation(startLocation[0], targetLocation[0], startLocation[1], targetLocation[1]);
		translateAnimation.setDuration(300L);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(false);
		animationSet.addAnimation(translateAnimation);
		flyView.startAnimation(animationSet);
		animationSet.setAnimationListener(new ChannelAnimationListener(this, flyContainer, flyView, gridView));
	}

	/**
	 * The parent must be a LinearLayout, as createOverlayLayout makes, because position comes from
	 * the margins; -2 is WRAP_CONTENT. The view must have no parent yet, or addView throws
	 * IllegalStateException.
	 */
	private View placeView(ViewGroup parent, View view, int[] startLocation) {
		int x = startLocation[0];
		int y = startLocation[1];
		parent.addView(view);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
		layoutParams.leftMargin = x;
		layoutParams.topMargin = y;
		view.setLayoutParams(layoutParams);
		return view;
	}

	/**
	 * Each call stacks a new full-screen layer on the decor view, and this method never removes
	 * it.
	 */
	private ViewGroup createOverlayLayout() {
		ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
		LinearLayout linearLayout = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		linearLayout.setLayoutParams(layoutParams);
		viewGroup.addView(linearLayout);
		return linearLayout;
	}

	/**
	 * create the draw View（截图）
	 *
	 * @param view 某个item对应的view
	 */
	private ImageView createSnapshot(View view) {
		// Destroying the old cache first forces a fresh render rather than reusing a stale bitmap.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		// createBitmap copies the cache, so the image outlives the cache being turned off on the
		// next line.
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(bitmap);
		return imageView;
	}

	/**
	 * Requires at least one user channel, since the other list's key is the "type" value of the
	 * first user channel.
	 */
	private void saveChanges() {
		ChannelStore.clearChannels(this, channelType);
		ChannelStore.saveUserChannels(this, userAdapter.getChannels(), channelType);
		ChannelStore.saveOtherChannels(this, otherAdapter.getChannels(), ((NewsBean) userAdapter.getChannels().get(0)).getValue("type"));
	}

	@Override
	public void onBackPressed() {
		// Saves on every back press, whether or not anything changed.
		saveChanges();
		if (userAdapter.isListChanged()) {
			// The caller gets result code 10 and the activity finishes directly, instead of going
			// through the default back handling.
			setResult(10, new Intent(getApplicationContext(), MainActivity.class));
			finish();
			Log.d(TAG, "数据发生改变");
		} else {
			super.onBackPressed();
		}
		// Applied in both branches, so the slide transition always plays on leaving.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
