/*
 * Shows a two-page screen: two inflated layouts in a ViewPager, two tab labels, and a cursor image
 * that slides under them. onCreate runs initCursor first, because TabPageChangeListener reads
 * cursorOffset and cursorWidth when initPager constructs it; initTabs makes each label jump the
 * pager to its page. On each page change the listener animates the cursor from the old tab's slot
 * to the new one and records currentTab.
 */
package com.lanvirio.android;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvirio.base.BaseShareActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseShareActivity {
	private ViewPager vPagerCompose; //中间整体内容的viewpager
    private List<View> pageViews; //存放两个tabpage的数组;
    private ImageView cursor; // 动画图片
    private TextView tab1View,tab2View; // 页卡头标
    
    /**
     * Left margin that centres the cursor inside one tab's half of the screen.
     */
    private int cursorOffset = 0;
    private int currentTab = 0;  //当前页卡编号
    private int cursorWidth;
    
    private TextView title;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		
		title = (TextView)findViewById(R.id.title);
        title.setText("评价");
		
		initCursor();
		initTabs();
		initPager();

	}
	
	//初始化页卡头标的点击
	private void initTabs() {
		tab1View = (TextView) findViewById(R.id.text1);
        tab2View = (TextView) findViewById(R.id.text2);
        
        tab1View.setOnClickListener(new TabClickListener(0));
        tab2View.setOnClickListener(new TabClickListener(1));
	}
	
	public class TabClickListener implements View.OnClickListener {
		private int tabIndex = 0;
		public TabClickListener(int i) {
			tabIndex = i;
		}
        @Override
        public void onClick(View v) {
        	vPagerCompose.setCurrentItem(tabIndex);
        }
	}
	
	//页卡切换时的游标动画
	public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * These field initialisers read cursorOffset and cursorWidth once, when initPager builds
		 * the listener; a 1080-pixel screen and a 60-pixel cursor give cursorOffset 240 and
		 * oneStep 240*2 + 60 = 540, one half-screen.
		 */
		int oneStep = cursorOffset*2 + cursorWidth;         // 页卡0-1，或页卡1-0 移位
		/**
		 * Offset of a third tab slot, used by the case 2 branches and by moves that start from tab
		 * 2.
		 */
		int twoStep = oneStep *2;
		@Override
        public void onPageScrollStateChanged(int state) {
		}
		@Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		//选中页卡时移动游标
		@Override
        public void onPageSelected(int index) {
			Animation animation = null;
            switch (index) {
            case 0:
            	if (currentTab == 1) {
	            	// TranslateAnimation takes the start and end x deltas first; because
	            	// fill-after keeps the end delta, a move back to tab 0 ends at 0.
	            	animation = new TranslateAnimation(oneStep,0 , 0, 0);
            	} else if (currentTab == 2) {
	            	animation = new TranslateAnimation(twoStep,0 , 0, 0);
            	}
                break;
            case 1:
            	if (currentTab == 0) {
	            	animation = new TranslateAnimation(cursorOffset, oneStep, 0, 0);
            	} else if (currentTab == 2) {
	            	animation = new TranslateAnimation(twoStep, oneStep, 0, 0);
            	}
                break;
            case 2:
            	if (currentTab == 0) {
	            	animation = new TranslateAnimation(cursorOffset, twoStep, 0, 0);
            	} else if (currentTab == 1) {
	            	animation = new TranslateAnimation(oneStep, twoStep, 0, 0);
            	}
                break;
            }
            
            // Set only after the switch, because each case reads the old value to pick the start
            // slot.
            currentTab = index;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            cursor.startAnimation(animation);
        }
	}
	
	//初始化viewpager
	private void initPager() {
		vPagerCompose = (ViewPager) findViewById(R.id.vPager);
        pageViews = new ArrayList<View>();
        // 分别获取两个要加载到viewpager中的界面布局
        LayoutInflater inflater = getLayoutInflater();
        pageViews.add(inflater.inflate(R.layout.comment_my, null));
        pageViews.add(inflater.inflate(R.layout.comment_good, null));
        
        CommentPagerAdapter mPagerAdapter = new CommentPagerAdapter(pageViews);
        vPagerCompose.setAdapter(mPagerAdapter);
        // This runs before the listener is attached, so selecting the first page plays no cursor
        // animation.
        vPagerCompose.setCurrentItem(0);
        vPagerCompose.setOnPageChangeListener(new TabPageChangeListener());
	}
	
	//初始化滑动标题
	private void initCursor() {
		cursor = (ImageView) findViewById(R.id.cursor);
        // Decodes the line drawable only to read its width in pixels.
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.line).getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tab gets half the screen width, and the cursor sits centred in the first half; a
        // 720-pixel screen and a 100-pixel image give (360 - 100) / 2 = 130.
        cursorOffset = (dm.widthPixels/2 - cursorWidth) / 2;
        
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);// 将图片动画偏移值写进去
        cursor.setImageMatrix(matrix);// 设置动画初始位置
	}
	
	
	/**
	 * Adapter over the prebuilt page views: instantiateItem adds the stored view to the pager and
	 * returns that view as the page key, so isViewFromObject only has to compare identity.
	 * destroyItem removes the same view, which stays in the list for reuse; no state is saved or
	 * restored.
	 */
	public class CommentPagerAdapter extends PagerAdapter {
        public List<View> pageViews;
        public CommentPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }
        
        //页卡数量
        @Override
        public int getCount() {
            return pageViews.size();
        }
        
        //滑动切换的时候销毁当前的组件
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }
        
        //滑动切换的时候增加组件
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        
        @Override
        public void startUpdate(View container) {}
        @Override
        public void finishUpdate(View container) {}
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
	
	
	
}
