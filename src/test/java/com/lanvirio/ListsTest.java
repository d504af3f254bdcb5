/*
 * Opens each list screen from the main screen's sliding menu and drives it against the CMS
 * replacement: search, favourites, specials, lotteries and prizes, votes and messages. The static
 * helpers stand in for a person's actions, such as opening a menu entry, clicking a row by adapter
 * position, pulling the refresh view down or up, and typing a search followed by Enter. Other
 * helpers read back row counts, titles and shown text. Tests that need other server content change
 * serverData before the screen opens. Paging checks count rows after each pull up and expect the
 * end-of-list toast once a pull brings nothing new.
 */
package com.lanvirio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirio.android.LoginActivity;
import com.lanvirio.android.R;
import com.lanvirio.api.UserApi;
import com.lanvirio.prefs.NewsCollectStore;
import com.lanvirio.prefs.UserInfoStore;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.view.PullToRefreshView;

import cms.CmsServer;

import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The menu's list screens against the CMS replacement, opened as the app opens them. */
public class ListsTest extends AppTestBase {

	/**
	 * The menu entry's click asks Android to start its screen; started builds that screen, cast to
	 * the caller's type.
	 */
	static <T extends Activity> T open(MainActivity main, int menuEntry) {
		main.slidingMenu.findViewById(menuEntry).performClick();
		return started(main);
	}

	static void click(ListView list, int position) {
		// performItemClick gets the row's view, found at the position minus the first visible
		// position; a row scrolled off screen gives a null view.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	static int rows(ListView list) {
		// Gives zero before any adapter is set, so a wait can begin before the first answer
		// arrives.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.title)).getText().toString();
	}

	/** A person's pull: down (dy > 0) at the list's top to refresh; up (dy < 0) at its end for more. */
	static void pull(PullToRefreshView view, int dy) {
		// Takes the list to be the refresh view's second child.
		ListView list = (ListView) view.getChildAt(1);
		// Moves the list to its last row for an upward pull or its first row for a downward one,
		// so the refresh view sees the list at the right edge; the 100 ms idle lets that selection
		// lay out.
		list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// A downward pull starts 5 px below the top, an upward pull 5 px above the bottom.
		float y = dy > 0 ? 5 : view.getHeight() - 5;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		// Four moves, each a quarter of dy: with dy = -300 the finger is at start minus 75, 150,
		// 225 and 300, and the up event lands at the full distance.
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, y + dy * i / 4f, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, y + dy, 0));
	}

	static void enter(SearchActivity search, String words) {
		search.searchInput.setText(words);
		// Both the down and up Enter events are sent, as a key press sends them.
		search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void searchListsPagesAndOpensAResult() {
		SearchActivity search = open(StartTest.startMain(), R.id.searchbtn);
		assertEquals("搜索", title(search));
		enter(search, "市");
		// The first page for "市" is 20 rows; a pull up adds the single row of page 2, and a
		// further pull gets the end toast.
		waitUntil(() -> rows(search.resultList) == 20);
		pull(search.refreshView, -300);
		waitUntil(() -> rows(search.resultList) == 21);
		pull(search.refreshView, -300);
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

		enter(search, "地铁");
		waitUntil(() -> rows(search.resultList) == 2);
		// Both hits for "地铁" are shown by title; row 1 opens article 1005.
		assertEquals("地铁三号线今日开通运营\n视频：地铁三号线首日体验\n", visibleText(search.resultList));
		click(search.resultList, 1);
		DetailsActivity article = started(search);
		assertEquals("/html/content/1005.html", article.getIntent().getStringExtra("listUrl"));
	}

	@Test
	public void aBlankSearchSendsNothingAndOneThatFindsNothingEndsItsPull() {
		SearchActivity search = open(StartTest.startMain(), R.id.searchbtn);
		// A search of spaces only shows no dialog at all, since no request is sent.
		enter(search, "  ");
		assertNull(ShadowDialog.getLatestDialog());
		enter(search, "城市");
		waitUntil(() -> rows(search.resultList) > 0);
		// A search with no hits empties the list; the wait ends when its progress dialog closes.
		enter(search, "无此内容"); // the earlier rows go
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, rows(search.resultList));
		// A pull down on the empty list still starts a refresh: the view is scrolled up while it
		// runs, and back to 0 once the empty answer ends it.
		pull(search.refreshView, 300);
		assertTrue(search.refreshView.getScrollY() < 0);
		waitUntil(() -> search.refreshView.getScrollY() == 0);
	}

	@Test
	public void favouritesListWhatArticleAndGalleryPagesSavedOpenAndDeleteIt() {
		MainActivity main = StartTest.startMain();
		SearchActivity search = open(main, R.id.searchbtn);
		enter(search, "花展");
		waitUntil(() -> rows(search.resultList) == 3);
		// Each of the three "花展" results is saved from its page's popup favourite entry; resetting
		// the toasts makes the next wait look for a new success toast.
		for (int i = 0; i < 3; i++) {
			click(search.resultList, i);
			Activity page = started(search);
			page.findViewById(R.id.btn_show_popup).performClick();
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.ly_favorote).performClick();
			waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
			ShadowToast.reset();
		}

		CollectionActivity favourites = open(main, R.id.favbtn);
		assertEquals("收藏", title(favourites));
		// The favourites screen keeps three lists: index 0 for articles, 1 for picture sets, 2 for
		// videos, switched by the tv_pic and tv_video tabs.
		assertTrue(visibleText(favourites.listViews.get(0)).startsWith("城市公园春季花展开幕\n"));
		click(favourites.listViews.get(0), 0);
		assertEquals("/html/content/1008.html", ((DetailsActivity) started(favourites)).getIntent().getStringExtra("listUrl"));

		favourites.findViewById(R.id.tv_pic).performClick();
		ListView pictures = favourites.listViews.get(1);
		assertTrue(visibleText(pictures).startsWith("组图：花展现场人气旺\n"));
		click(pictures, 0);
		// A saved picture set opens ImageShowActivity with its three image infos.
		assertEquals(3, ((ImageShowActivity) started(favourites)).getIntent().getStringArrayListExtra("infos").size());

		favourites.findViewById(R.id.tv_video).performClick();
		ListView videos = favourites.listViews.get(2);
		assertTrue(visibleText(videos).startsWith("视频：春季花展航拍\n"));
		// The long-click listener is called directly to open the row's popup menu, whose delete
		// entry removes the video from the list and the store while the picture set stays.
		videos.getOnItemLongClickListener().onItemLongClick(videos, videos.getChildAt(0), 0, 0);
		favourites.popupMenu.getMenu().performIdentifierAction(R.id.menu_delete, 0);
		idle();
		assertEquals(0, rows(videos));
		assertEquals(0, NewsCollectStore.getNewsList(favourites, "video").size());
		assertEquals(1, NewsCollectStore.getNewsList(favourites, "pic").size());
	}

	@Test
	public void specialsListTheirArticlesPageRefreshAndOpen() {
		SimpleSpecialListActivity specials = open(StartTest.startMain(), R.id.private_btn);
		waitUntil(() -> rows(specials.listView) == 2);
		assertEquals("城市建设新进展\n春季赏花季\n", visibleText(specials.listView));
		click(specials.listView, 0);
		SimpleSpecialItemActivity special = started(specials);
		assertEquals("城市建设新进展", title(special));
		// The first page of the special's articles holds 10; a pull up adds 2 more, then a further
		// pull gets the end toast.
		waitUntil(() -> special.itemList.size() == 10);
		pull(special.refreshView, -300);
		waitUntil(() -> special.itemList.size() == 12);
		pull(special.refreshView, -300);
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
		// A pull down reloads page 1, leaving 11 rows: the special's image row and 10 articles.
		pull(special.refreshView, 300);
		waitUntil(() -> special.pager.pageNo == 1);
		assertEquals(11, rows(special.listView)); // the special's image and page 1
		// Row 0 is the image, so row 2 is the second article.
		click(special.listView, 2);
		assertEquals("/html/content/1002.html", ((DetailsActivity) started(special)).getIntent().getStringExtra("listUrl"));
	}

	@Test
	public void moreSpecialsJoinTheRowsShownAndARowWithoutAPictureShowsNone() throws Exception {
		// Twenty specials with an empty list image and no articles join the two the server holds,
		// so the first page is full with 20 and page 2 brings 2.
		for (int i = 0; i < 20; i++)
			serverData().getJSONArray("specials").put(new JSONObject().put("id", 600 + i).put("title", "专题" + i).put("listImage", "").put("articles", new JSONArray()));
		SimpleSpecialListActivity specials = open(StartTest.startMain(), R.id.private_btn);
		waitUntil(() -> rows(specials.listView) == 20);
		ListAdapter rows = specials.listView.getAdapter();
		pull(specials.refreshView, -300);
		waitUntil(() -> rows(specials.listView) == 22);
		// Loading more adds rows to the same adapter instead of replacing it.
		assertSame(rows, specials.listView.getAdapter()); // the list keeps its place
		View row = rows.getView(0, null, specials.listView);
		assertEquals(View.VISIBLE, row.findViewById(R.id.smple_img).getVisibility());
		// Row 21 is one of the added specials with no picture; bound into the recycled row of an
		// earlier one, its image view must be GONE.
		assertEquals(View.GONE, rows.getView(21, row, specials.listView).findViewById(R.id.smple_img).getVisibility());
	}

	static String read(String url) throws Exception {
		// Reads the whole response body as UTF-8 text.
		return new String(new URL(url).openStream().readAllBytes(), UTF_8);
	}

	@Test
	public void lotteriesOpenTheirGameWhoseDrawJoinsMyPrizes() throws Exception {
		// logged in as the app logs in: the login response's user is stored
		UserApi login = new UserApi(RuntimeEnvironment.getApplication());
		HttpParamBuilder params = new HttpParamBuilder();
		params.addParam("username", "reader", "=");
		params.addParam("password", "secret123", "=");
		login.login(params, null, false);
		waitUntil(() -> login.getUser() != null);
		UserInfoStore.saveUserInfo(RuntimeEnvironment.getApplication(), login.getUser());
		UserCenterActivity centre = open(StartTest.startMain(), R.id.usernametv);

		centre.findViewById(R.id.lottery_3).performClick();
		LotteryListActivity eggs = started(centre);
		waitUntil(() -> rows(eggs.listView) == 1);
		assertEquals("砸金蛋", title(eggs));
		assertEquals("读报有礼砸金蛋\n", visibleText(eggs.listView));
		click(eggs.listView, 0);
		DetailsActivity egg = started(eggs);
		// The game page's address carries the user id and the lottery id.
		assertEquals("http://portal.example/cms/front/lotteryApi/zajindan.do?uid=1&id=72",
				shadowOf((WebView) egg.findViewById(R.id.wb_details)).getLastLoadedUrl());

		centre.findViewById(R.id.lottery_1).performClick();
		LotteryListActivity wheels = started(centre);
		waitUntil(() -> rows(wheels.listView) == 2);
		assertEquals("大转盘", title(wheels));
		assertEquals("端午大转盘抽奖\n春节大转盘（已结束）\n", visibleText(wheels.listView));
		// The click comes while the refresh is still running, and the rows already shown must
		// still open.
		pull(wheels.refreshView, 300);
		click(wheels.listView, 0); // while the refresh runs, the rows shown still open
		String game = shadowOf((WebView) ((DetailsActivity) started(wheels)).findViewById(R.id.wb_details)).getLastLoadedUrl();
		waitUntil(() -> wheels.refreshView.getScrollY() == 0);
		assertEquals("http://portal.example/cms/front/lotteryApi/dazhuanpan.do?uid=1&id=71", game);
		// The game page's first href is the draw link; its "&amp;" is turned back into "&" before
		// it is requested, and the draw's answer gives the prize number.
		Matcher draw = Pattern.compile("href=\"([^\"]+)\"").matcher(read(game));
		assertTrue(draw.find());
		assertTrue(read("http://portal.example" + draw.group(1).replace("&amp;", "&")).contains("中奖编号：71-000002"));

		centre.findViewById(R.id.tv_my_prize).performClick();
		MyPrizeListActivity prizes = started(centre);
		waitUntil(() -> rows(prizes.listView) == 2);
		pull(prizes.refreshView, 300);
		waitUntil(() -> prizes.refreshView.getScrollY() == 0);
		// Refreshing keeps the same two prizes and adds none.
		assertEquals(2, rows(prizes.listView));
		click(prizes.listView, 0);
		MyPrizeDetail prize = started(prizes);
		assertTrue(visibleText(prize.getWindow().getDecorView()).startsWith("端午大转盘抽奖：一等奖：蓝牙耳机\n中奖编号：71-000002\n"));
	}

	@Test
	public void myPrizesOfAUserTheServerNoLongerHoldsAskForALoginAgain() throws Exception {
		MainActivity main = StartTest.startMain();
		AccountTest.login(main, R.id.btn_tencent); // the server makes the platform's account
		CmsServer.reset(); // and later loses it
		UserCenterActivity centre = AccountTest.openCentre(main);
		centre.findViewById(R.id.tv_my_prize).performClick();
		MyPrizeListActivity prizes = started(centre);
		// The login's progress dialog is skipped by waiting for an alert that is not a
		// ProgressDialog.
		waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)); // not the login's
		assertEquals("用户授权过期，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		AccountTest.confirm();
		// Confirming the dialog starts LoginActivity from the prize list.
		assertTrue(started(prizes) instanceof LoginActivity);
		// After the refused load, a pull up only shows the end toast.
		pull(prizes.refreshView, -300);
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void votesListAndOpenTheirPage() {
		VoteActivity votes = open(StartTest.startMain(), R.id.vote_btn);
		waitUntil(() -> rows(votes.listView) == 2);
		assertEquals("投票调查", title(votes));
		assertTrue(visibleText(votes.listView).startsWith("你最喜欢的城市公园\n选出你心目中最美的城市公园。\n夜间公交调整你满意吗\n"));
		click(votes.listView, 1);
		DetailsActivity page = started(votes);
		assertEquals("http://news.example/html/vote/902.html", shadowOf((WebView) page.findViewById(R.id.wb_details)).getLastLoadedUrl());
		// The page's intent passes the row as JSON in the newsItem extra, with its content type
		// kept.
		assertTrue(page.getIntent().getStringExtra("newsItem").contains("\"contentType\":\"6\""));
	}

	@Test
	public void anEmptyVoteListSaysSo() throws Exception {
		// With an empty vote list on the server, the screen shows a toast and no rows.
		serverData().put("votes", new JSONArray());
		VoteActivity votes = open(StartTest.startMain(), R.id.vote_btn);
		waitUntil(() -> "暂无投票".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, rows(votes.listView));
	}

	@Test
	public void messagesListWithTheirDates() {
		MessageActivity messages = open(StartTest.startMain(), R.id.msgbtn);
		waitUntil(() -> rows(messages.listView) == 3);
		assertEquals("消息", title(messages));
		// Each message row shows its text and then its date, newest first.
		assertEquals("爆料功能上线，欢迎提供新闻线索。\n2024-05-25 15:30:00\n端午大转盘抽奖活动已开始，快来参加吧！\n2024-05-20 10:00:00\n"
				+ "欢迎使用新闻客户端，更多精彩内容等你发现。\n2024-05-01 09:00:00\n", visibleText(messages.listView));
	}
}
