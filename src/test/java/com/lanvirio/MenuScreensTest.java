package com.lanvirio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.prefs.AppSettings;
import com.umeng.fb.b_2;
import com.umeng.message.PushAgent;
import com.umeng.update.UpdateResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MenuScreensTest extends AppTestBase {

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(MainActivity main, int entry) {
		main.slidingMenu.findViewById(entry).performClick();
		return (T) started(main);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void settingsStoreTheSwitchesClearTheCacheAndOpenAbout() {
		SettingsActivity settings = open(StartTest.startMain(), R.id.settingbtn);
		assertEquals("设置", text(settings, R.id.title));
		assertEquals("中", text(settings, R.id.font_setting_mode));
		settings.findViewById(R.id.switch_notify).performClick();
		assertFalse(AppSettings.isUmPushEnabled(settings));
		assertFalse(PushAgent.getInstance(settings).isEnabled());
		settings.findViewById(R.id.switch_notify).performClick();
		assertTrue(AppSettings.isUmPushEnabled(settings) && PushAgent.getInstance(settings).isEnabled());
		settings.findViewById(R.id.switch_wifioffline).performClick();
		settings.findViewById(R.id.switch_autoload).performClick();
		assertFalse(AppSettings.isLoadPicInWifi(settings));
		assertTrue(AppSettings.isLoadMore(settings));

		String before = text(settings, R.id.tv_cache_size);
		settings.findViewById(R.id.clear_cahe).performClick();
		assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
		assertNotEquals("0.00K", before);
		assertEquals("0.00K", text(settings, R.id.tv_cache_size));

		settings.findViewById(R.id.about).performClick();
		assertTrue(started(settings) instanceof AboutActivity);
	}

	@Test
	public void updateCheckGivesEachAnswer() {
		SettingsActivity settings = open(StartTest.startMain(), R.id.settingbtn);
		View check = settings.findViewById(R.id.check_version);
		check.performClick();
		assertEquals("您已经是最新版本啦", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.progressDialog.isShowing());
		com.umeng.update.c.setUpdateResponse(3, null);
		check.performClick();
		assertEquals("检查失败请重试", ShadowToast.getTextOfLatestToast());
		com.umeng.update.c.setUpdateResponse(0, new UpdateResponse("2.0", "新版本"));
		check.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("新版本", shadowOf(dialog).getMessage().toString());
		assertFalse(settings.progressDialog.isShowing());
		com.umeng.update.c.setUpdateResponse(1, null);
	}

	@Test
	public void textSizeChoiceShowsInSettingsAndOnTheArticle() {
		MainActivity main = StartTest.startMain();
		SettingsActivity settings = open(main, R.id.settingbtn);
		settings.findViewById(R.id.setting_font_setting).performClick();
		SettingTextSizeActivity sizes = started(settings);
		assertEquals(View.VISIBLE, sizes.findViewById(R.id.check_midll).getVisibility());
		assertEquals(View.GONE, sizes.findViewById(R.id.check_big).getVisibility());
		sizes.findViewById(R.id.text_big).performClick();
		assertTrue(sizes.isFinishing());
		assertEquals("大", text(open(main, R.id.settingbtn), R.id.font_setting_mode));

		ListView list = (ListView) main.findViewById(R.id.list_news);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
		int row = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		DetailsActivity details = started(main);
		WebView page = (WebView) details.findViewById(R.id.wb_details);
		assertEquals(WebSettings.TextSize.LARGER, page.getSettings().getTextSize());
	}

	@Test
	public void aboutShowsTheVersion() {
		AboutActivity about = open(StartTest.startMain(), R.id.aboutbtn);
		assertEquals("关于", text(about, R.id.title));
		assertEquals("version:1.0", text(about, R.id.tv_version));
	}

	@Test
	public void feedbackIsSentAndClosesTheScreen() {
		FeedBackActivity feedback = open(StartTest.startMain(), R.id.feedbackbtn);
		assertEquals("意见反馈", text(feedback, R.id.title));
		((EditText) feedback.findViewById(R.id.et_content)).setText("字体再大一些");
		((EditText) feedback.findViewById(R.id.et_email)).setText("reader@news.example");
		feedback.findViewById(R.id.btn_right).performClick();
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
		b_2 agent = new b_2(feedback);
		assertEquals("字体再大一些", last(agent).getContent());
		assertEquals("reader@news.example", agent.d().e().get("email"));
	}

	static com.umeng.fb.e.k last(b_2 agent) {
		java.util.List<com.umeng.fb.e.k> replies = agent.b().getReplies();
		return replies.isEmpty() ? null : replies.get(replies.size() - 1);
	}
}
