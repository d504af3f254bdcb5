/*
 * Robolectric tests that drive the main screen's sliding menu into the settings, about, feedback,
 * contribute and web-page screens, and also launch the city list, rating tabs and an entry
 * activity on their own. They check stored preferences, toasts, started intents, uploaded bytes
 * and loaded addresses. Each menu test starts from StartTest.startMain() and reaches a screen
 * through open, which clicks a menu entry and takes the activity that click started. The
 * contribute tests share openContribute, which clears AppApplication.loggedIn and logs in first,
 * and askPicture, which yields the picture-request intent whose answer the test then feeds back
 * with receiveResult. Several tests set static state, such as the update response and the external
 * storage state.
 */
package com.lanvirio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirio.android.CommentActivity;
import com.lanvirio.android.LoginActivity;
import com.lanvirio.android.R;
import com.lanvirio.android.wxapi.WXEntryActivity;
import com.lanvirio.app.AppApplication;
import com.lanvirio.prefs.AppSettings;
import com.lanvirio.util.CityProvider;
import com.lanvirio.view.HeadListView;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MenuScreensTest extends AppTestBase {

	/**
	 * Clicks the entry with the given id in main's sliding menu and returns started(main) cast to
	 * the caller's activity type. The cast is unchecked: after erasure it checks only Activity
	 * here, so a wrong target type throws ClassCastException at the caller's assignment instead.
	 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(MainActivity main, int entry) {
		main.slidingMenu.findViewById(entry).performClick();
		return (T) started(main);
	}

	/**
	 * The view must be a TextView, or the cast throws.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void settingsStoreTheSwitchesClearTheCacheAndOpenAbout() throws Exception {
		MainActivity main = StartTest.startMain();
		SettingsActivity settings = open(main, R.id.settingbtn);
		assertEquals("设置", text(settings, R.id.title));
		assertEquals("中", text(settings, R.id.font_setting_mode));
		// Each click on the notify switch flips both the stored flag and the push agent's state,
		// so the second click brings both back to enabled.
		settings.findViewById(R.id.switch_notify).performClick();
		assertFalse(AppSettings.isUmPushEnabled(settings));
		assertFalse(PushAgent.getInstance(settings).isEnabled());
		settings.findViewById(R.id.switch_notify).performClick();
		assertTrue(AppSettings.isUmPushEnabled(settings) && PushAgent.getInstance(settings).isEnabled());
		// After one click each, picture loading reads false and load-more reads true.
		settings.findViewById(R.id.switch_wifioffline).performClick();
		settings.findViewById(R.id.switch_autoload).performClick();
		assertFalse(AppSettings.isLoadPicInWifi(settings));
		assertTrue(AppSettings.isLoadMore(settings));

		File nested = new File(settings.getFilesDir(), "pages/1.html"); // a folder in the files folder
		// A nested folder holding 100 bytes makes the cache size non-zero and checks that clearing
		// removes folders as well as files.
		nested.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(nested)) {
			out.write(new byte[100]);
		}
		String before = text(settings, R.id.tv_cache_size);
		settings.findViewById(R.id.clear_cahe).performClick();
		assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
		assertFalse(nested.getParentFile().exists());
		assertNotEquals("0.00K", before);
		assertEquals("0.00K", text(settings, R.id.tv_cache_size));
		settings.findViewById(R.id.switch_autoload).performClick(); // the preferences are written again
		// The reopened settings screen measures again, and the preferences rewritten by the click
		// above already make the size non-zero.
		assertNotEquals("0.00K", text(open(main, R.id.settingbtn), R.id.tv_cache_size));

		settings.findViewById(R.id.about).performClick();
		assertTrue(started(settings) instanceof AboutActivity);
	}

	@Test
	public void updateCheckGivesEachAnswer() {
		SettingsActivity settings = open(StartTest.startMain(), R.id.settingbtn);
		View check = settings.findViewById(R.id.check_version);
		// The first check gives the up-to-date toast and leaves the progress dialog closed.
		check.performClick();
		assertEquals("您已经是最新版本啦", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.progressDialog.isShowing());
		// Status 3 with no response gives the failure toast, and status 0 with a response opens an
		// alert whose message is the response text.
		UmengUpdateAgent.setUpdateResponse(3, null);
		check.performClick();
		assertEquals("检查失败请重试", ShadowToast.getTextOfLatestToast());
		UmengUpdateAgent.setUpdateResponse(0, new UpdateResponse("2.0", "新版本"));
		check.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("新版本", shadowOf(dialog).getMessage().toString());
		assertFalse(settings.progressDialog.isShowing());
		// The response is static, so status 1 is set before leaving, which keeps status 0 out of
		// later checks.
		UmengUpdateAgent.setUpdateResponse(1, null);
	}

	@Test
	public void textSizeChoiceShowsInSettingsAndOnTheArticle() {
		MainActivity main = StartTest.startMain();
		SettingsActivity settings = open(main, R.id.settingbtn);
		settings.findViewById(R.id.setting_font_setting).performClick();
		SettingTextSizeActivity sizes = started(settings);
		// The middle check is shown first, matching the middle size in settings, and choosing the
		// big size finishes the chooser.
		assertEquals(View.VISIBLE, sizes.findViewById(R.id.check_midll).getVisibility());
		assertEquals(View.GONE, sizes.findViewById(R.id.check_big).getVisibility());
		sizes.findViewById(R.id.text_big).performClick();
		assertTrue(sizes.isFinishing());
		assertEquals("大", text(open(main, R.id.settingbtn), R.id.font_setting_mode));

		ListView list = (ListView) main.findViewById(R.id.list_news);
		// The list fills asynchronously, and a row beyond the headers must exist before one can be
		// tapped.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
		// This is the first non-header position: getView and performItemClick both take adapter
		// positions that count the headers.
		int row = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		DetailsActivity details = started(main);
		WebView page = (WebView) details.findViewById(R.id.wb_details);
		// The stored choice reaches the article page as WebSettings.TextSize.LARGER.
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
		// A new agent on the same context reads the stored conversation: its last reply holds the
		// sent text and its contact map holds the address under "email".
		FeedbackAgent agent = new FeedbackAgent(feedback);
		assertEquals("字体再大一些", last(agent).getContent());
		assertEquals("reader@news.example", agent.getUserInfo().getContact().get("email"));
	}

	@Test
	public void feedbackChecksTheContact() {
		MainActivity main = StartTest.startMain();
		FeedBackActivity feedback = open(main, R.id.feedbackbtn);
		((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
		feedback.findViewById(R.id.btn_right).performClick();
		// an empty contact is told, and the feedback still goes
		assertTrue(ShadowToast.showedToast("内容不能为空"));
		// The feedback is stored even though a toast complained.
		assertEquals("希望增加夜间模式", last(new FeedbackAgent(feedback)).getContent());
		FeedBackActivity other = open(main, R.id.feedbackbtn);
		((EditText) other.findViewById(R.id.et_content)).setText("字体再小一些");
		((EditText) other.findViewById(R.id.et_email)).setText("13800000000");
		other.findViewById(R.id.btn_right).performClick();
		// The digit-only contact is stored under the "other" key, not "email".
		assertEquals("13800000000", new FeedbackAgent(other).getUserInfo().getContact().get("other"));
	}

	/**
	 * Returns the latest reply in the agent's default conversation, or null when it has none.
	 */
	static com.umeng.fb.model.Reply last(FeedbackAgent agent) {
		java.util.List<com.umeng.fb.model.Reply> replies = agent.getDefaultConversation().getReplies();
		return replies.isEmpty() ? null : replies.get(replies.size() - 1);
	}

	/** Logs in through the login screen that the contribute entry asks for while logged out. */
	static ContributeActivity openContribute(MainActivity main) {
		AppApplication.loggedIn = false; // as in a new process
		LoginActivity login = open(main, R.id.appbtn);
		((EditText) login.findViewById(R.id.unameet)).setText("reader");
		((EditText) login.findViewById(R.id.pwdet)).setText("secret123");
		((EditText) login.findViewById(R.id.et_valid_code)).setText(text(login, R.id.tv_valid_code));
		login.findViewById(R.id.logbtn).performClick();
		waitUntil(login::isFinishing);
		// Hands the login's result code back to main as an answer to the login intent, so main
		// knows about the login before the entry is tapped again.
		shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
		ContributeActivity contribute = open(main, R.id.appbtn);
		// The category spinner fills asynchronously, so the wait is for its four entries.
		waitUntil(() -> contribute.categorySpinner.getCount() == 4);
		return contribute;
	}

	/** Taps the picture slot and the dialog's button; returns the intent the screen sends for a picture. */
	static Intent askPicture(ContributeActivity contribute, int slot, int button) {
		// The slot's click opens a dialog, and the button id picks gallery or camera.
		contribute.imageViews.get(slot).performClick();
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		return shadowOf(contribute).getNextStartedActivityForResult().intent;
	}

	/**
	 * Draws a 40x30 bitmap of one colour, writes it as JPEG at quality 90, creating the parent
	 * folders, and returns the bytes on disk. This lets tests compare exactly what the app must
	 * copy or upload.
	 */
	static byte[] image(File file, int color) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return Files.readAllBytes(file.toPath());
	}

	@Test
	public void contributeAsksForLoginAndUploadsTextAndPictures() throws Exception {
		MainActivity main = StartTest.startMain();
		ContributeActivity contribute = openContribute(main);
		assertEquals("新闻线索", contribute.categorySpinner.getItemAtPosition(1));
		contribute.categorySpinner.setSelection(1);
		((EditText) contribute.findViewById(R.id.et_title)).setText("路灯坏了");
		((EditText) contribute.findViewById(R.id.et_content)).setText("滨江路的路灯一周没亮了");

		Intent pick = askPicture(contribute, 0, R.id.openPhones);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// a picture in the gallery: a media store entry and its file
		ContentValues entry = new ContentValues();
		entry.put(MediaStore.Images.Media.DISPLAY_NAME, "lamp.jpg");
		// Inserting the entry gives a content URI, and its DATA column names the file path the app
		// resolves.
		Uri media = contribute.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, entry);
		Cursor row = contribute.getContentResolver().query(media, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		row.moveToFirst();
		// The JPEG is written at that path so a lookup through DATA finds real bytes.
		byte[] pickedBytes = image(new File(row.getString(0)), Color.BLUE);
		shadowOf(contribute).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(media));
		// The first slot's file holds the same bytes, so the picked picture is copied unchanged.
		assertArrayEquals(pickedBytes, Files.readAllBytes(contribute.imageFiles.get(0).toPath()));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent camera = askPicture(contribute, 1, R.id.openCamera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera intent carries an output URI. The test writes the shot there itself and
		// answers RESULT_OK with no data, so the app must read that file.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		byte[] shotBytes = image(new File(output.getPath()), Color.RED);
		shadowOf(contribute).receiveResult(camera, Activity.RESULT_OK, null);
		// Two pictures leave three slots: one free slot beyond the filled ones.
		assertEquals(3, contribute.imageViews.size());
		// the first slot again, from a gallery answer with no file path: its picture replaces the first
		Uri stream = Uri.parse("content://gallery.example/picture/2");
		// The stream URI has no DATA file, so the app must read through the content resolver,
		// which is registered to return a green JPEG.
		shadowOf(contribute.getContentResolver()).registerInputStream(stream, new java.io.ByteArrayInputStream(image(new File(output.getPath() + ".green"), Color.GREEN)));
		shadowOf(contribute).receiveResult(askPicture(contribute, 0, R.id.openPhones), Activity.RESULT_OK, new Intent().setData(stream));
		assertEquals(3, contribute.imageViews.size());
		// Replacing slot 0 keeps the counts at three slots and two files.
		assertEquals(2, contribute.imageFiles.size());
		byte[] replacedBytes = Files.readAllBytes(contribute.imageFiles.get(0).toPath());

		contribute.findViewById(R.id.btn_right).performClick();
		waitUntil(contribute::isFinishing);
		assertEquals("爆料成功", ShadowToast.getTextOfLatestToast());
		// The uploads are fetched back by their numbered names. Slot order gives _1 and _2, and _1
		// holds the replacing picture, not the first blue one.
		assertArrayEquals(replacedBytes, fetch("http://news.example/upload/contribute/1_1.jpg"));
		assertArrayEquals(shotBytes, fetch("http://news.example/upload/contribute/1_2.jpg"));
	}

	/**
	 * Reads the whole body. InputStream.readAllBytes needs Java 9 or later.
	 */
	static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void contributeNeedsCategoryTitleAndText() {
		ContributeActivity contribute = openContribute(StartTest.startMain());
		View submit = contribute.findViewById(R.id.btn_right);
		((EditText) contribute.findViewById(R.id.et_title)).setText("路灯坏了");
		((EditText) contribute.findViewById(R.id.et_content)).setText("滨江路的路灯一周没亮了");
		submit.performClick();
		// A null progress dialog shows the submit stopped before sending. Here the category stays
		// at position 0.
		assertNull(contribute.progressDialog);
		contribute.categorySpinner.setSelection(2);
		((EditText) contribute.findViewById(R.id.et_title)).setText(" ");
		submit.performClick();
		assertNull(contribute.progressDialog);
		((EditText) contribute.findViewById(R.id.et_title)).setText("路灯坏了");
		((EditText) contribute.findViewById(R.id.et_content)).setText("");
		submit.performClick();
		assertNull(contribute.progressDialog);
		assertFalse(contribute.isFinishing());
		// no picture taken: the slot stays free, and nothing missing is sent
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(contribute).receiveResult(askPicture(contribute, 0, R.id.openCamera), Activity.RESULT_CANCELED, null);
		assertEquals(1, contribute.imageViews.size());
		((EditText) contribute.findViewById(R.id.et_content)).setText("滨江路的路灯一周没亮了");
		submit.performClick();
		// Sending runs asynchronously, and the screen finishing marks it done.
		waitUntil(contribute::isFinishing);
		assertEquals("爆料成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuWebPagesOpenTheirAddresses() {
		MainActivity main = StartTest.startMain();
		WebViewActivity paper = open(main, R.id.read_btn);
		WebView page = (WebView) paper.findViewById(R.id.wv_content);
		assertEquals("http://app.news.example/epaper/daily/html", shadowOf(page).getLastLoadedUrl());
		// The page has both JavaScript and DOM storage enabled.
		assertTrue(page.getSettings().getJavaScriptEnabled() && page.getSettings().getDomStorageEnabled());
		View progress = paper.findViewById(R.id.ss_htmlprogessbar);
		// The progress bar stays visible until the client reports the page finished.
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		assertEquals(View.GONE, progress.getVisibility());
		// A one-element array lets the lambda store the chooser's answer, because lambdas capture
		// only effectively final locals.
		Uri[][] chosen = new Uri[1][];
		for (Uri picture : new Uri[] { Uri.parse("content://media/external/images/media/7"), null }) { // chosen, then cancelled
			// Resetting to an empty array means a null seen afterwards proves the callback ran
			// with null.
			chosen[0] = new Uri[0];
			assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> chosen[0] = uris, null));
			Intent chooser = shadowOf(paper).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// RESULT_OK passes the picked URI back as a one-element array. RESULT_CANCELED yields
			// null even though a data intent is still given.
			shadowOf(paper).receiveResult(chooser, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().setData(picture));
			assertArrayEquals(picture == null ? null : new Uri[] { picture }, chosen[0]);
		}
		WebViewActivity ask = open(main, R.id.ask_btn);
		assertEquals("http://app.news.example/wz/wap/", shadowOf((WebView) ask.findViewById(R.id.wv_content)).getLastLoadedUrl());
	}

	@Test
	public void cityListShowsCitiesUnderTheirLetters() {
		CityListActivity cities = launch(CityListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class));
		assertEquals("当前城市-杭州", text(cities, R.id.title));
		HeadListView list = (HeadListView) cities.findViewById(R.id.cityListView);
		// The adapter has one row per city from CityProvider.
		assertEquals(CityProvider.getCities().size(), list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
		assertEquals("A", ((TextView) first.findViewById(R.id.city_item_section_text)).getText().toString());
		assertEquals("安庆", ((TextView) first.findViewById(R.id.city_name)).getText().toString());
		// The first row shows its letter header and the second row hides it.
		assertEquals(View.VISIBLE, first.findViewById(R.id.layout_city_section).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.layout_city_section).getVisibility());
		assertTrue(list.performItemClick(second, 1, 1));
	}

	@Test
	public void ratingTabsSwitchPages() {
		CommentActivity rating = launch(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class));
		assertEquals("评价", text(rating, R.id.title));
		ViewPager pager = (ViewPager) rating.findViewById(R.id.vPager);
		assertEquals(2, pager.getAdapter().getCount());
		rating.findViewById(R.id.text2).performClick();
		assertEquals(1, pager.getCurrentItem());
		// Switching tabs sets an animation on the cursor view.
		assertNotNull(rating.findViewById(R.id.cursor).getAnimation());
		rating.findViewById(R.id.text1).performClick();
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void weChatEntryIsDeclaredAndStarts() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
		// The activity must be declared in the manifest for the package manager to resolve it, and
		// once launched it finishes at once.
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
		assertTrue(launch(WXEntryActivity.class, intent).isFinishing());
	}
}
