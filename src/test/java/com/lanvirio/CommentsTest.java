/*
 * Covers the comment screens: an article's comment list opened from its news row, the actions on
 * one comment, and the hot-comment list opened from the menu. Other readers' comments are added by
 * calling the server's save endpoint directly, so each call adds one comment. The tests then pull
 * to refresh or page, and compare row counts and the latest toast. Sending while logged out opens
 * the login screen, and after logging in the same send button posts the text still in the field.
 */
package com.lanvirio;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirio.android.LoginActivity;
import com.lanvirio.android.R;
import com.lanvirio.model.NewsItem;
import com.lanvirio.prefs.InvitationStore;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.net.URL;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CommentsTest extends AppTestBase {

	/** Another reader comments on the content, straight on the server. */
	static void commentElsewhere(String id) throws Exception {
		// The content is always "x"; opening the stream is enough to send the request, and the
		// response is closed unread.
		new URL("http://news.example/portal/front/myInvitationMobileApi/saveInvitation.do?contentsMobileId=" + id + "&content=x").openStream().close();
	}

	/** The comments of article 1001, opened from its row's comment label. */
	static Activity comments() {
		MainActivity main = StartTest.startMain();
		// Row 1 of the shown news list belongs to article 1001; its comment label starts the
		// comment screen.
		NewsTest.shown(main).getChildAt(1).findViewById(R.id.comment_count).performClick();
		Activity comments = started(main);
		ListView list = comments.findViewById(R.id.lv_follow);
		// Waits for three comments and at least one laid-out row, so callers can use getChildAt(0)
		// straight away.
		waitUntil(() -> list.getCount() == 3 && list.getChildCount() > 0);
		return comments;
	}

	@Test
	public void commentsListRefreshSayNoMoreOnTheirOnePageAndSendAfterLogin() throws Exception {
		Activity comments = comments();
		ListView list = comments.findViewById(R.id.lv_follow);
		assertEquals("评论", ((TextView) comments.findViewById(R.id.title)).getText().toString());
		// A comment added after loading shows only after the pull down refreshes the list, taking
		// the count from 3 to 4.
		commentElsewhere("1001");
		// The pull goes to the list's parent, the view that handles the refresh gesture.
		NewsTest.pull((View) list.getParent(), 600);
		waitUntil(() -> list.getCount() == 4);
		// All four comments fit on the one page, so a pull up at the end ends with the toast that
		// there are no more.
		NewsTest.pullUp(list);
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

		((EditText) comments.findViewById(R.id.et_save_invitation)).setText("说两句");
		comments.findViewById(R.id.btn_send).performClick();
		// With no user logged in, sending shows this toast and starts LoginActivity.
		assertEquals("请先登录后再评论", ShadowToast.getTextOfLatestToast());
		LoginActivity login = started(comments);
		((EditText) login.findViewById(R.id.unameet)).setText("reader");
		((EditText) login.findViewById(R.id.pwdet)).setText("secret123");
		((EditText) login.findViewById(R.id.et_valid_code)).setText(((TextView) login.findViewById(R.id.tv_valid_code)).getText());
		login.findViewById(R.id.logbtn).performClick();
		waitUntil(login::isFinishing);
		// The typed text is still in the field, so the second send posts it without retyping.
		comments.findViewById(R.id.btn_send).performClick();
		NewsTest.toast("评论成功");
		// Five comments now, with the new one in the first row.
		waitUntil(() -> list.getCount() == 5);
		assertTrue(visibleText(list.getChildAt(0)).contains("说两句"));
	}

	@Test
	public void aCommentIsLikedCopiedFavouredAndShared() {
		Activity comments = comments();
		View row = ((ListView) comments.findViewById(R.id.lv_follow)).getChildAt(0);
		CheckBox up = row.findViewById(R.id.btn_up);
		up.performClick();
		// The background's resource id tells the liked state apart from the normal one on each
		// toggle.
		assertEquals(R.drawable.ic_up_follow_checked, shadowOf(up.getBackground()).getCreatedFromResId());
		up.performClick();
		assertEquals(R.drawable.ic_up_follow_normal, shadowOf(up.getBackground()).getCreatedFromResId());
		up.performClick(); // liked again, then the row is reused for the next comment, which is not
		ListView list = comments.findViewById(R.id.lv_follow);
		// Binding position 1 into the same row view acts as list recycling; both the check state
		// and the background must reset, or the recycled row would show the earlier like.
		list.getAdapter().getView(1, row, list);
		assertFalse(up.isChecked());
		assertEquals(R.drawable.ic_up_follow_normal, shadowOf(up.getBackground()).getCreatedFromResId());
		// Binds the row back to comment 0, so the buttons below act on the first comment.
		list.getAdapter().getView(0, row, list);

		row.findViewById(R.id.btn_copy).performClick();
		assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
		// Copy places the comment's own text on the clipboard.
		assertEquals("周末去坐一坐。", ((ClipboardManager) comments.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

		row.findViewById(R.id.btn_favoron).performClick();
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		// Favouring stores the comment's JSON; a second click removes it, leaving the store empty.
		assertEquals("周末去坐一坐。", InvitationStore.getInvitations(comments).get(0).getString("content"));
		row.findViewById(R.id.btn_favoron).performClick();
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(0, InvitationStore.getInvitations(comments).size());

		row.findViewById(R.id.btn_share).performClick();
		// The share service is fetched by the same key the app uses; the checks read which
		// activity hosts its share board and the first share content's title.
		UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share");
		assertSame(comments, share.getShareBoardActivity());
		assertEquals("周末去坐一坐。", share.getShareContents().get(0).getTitle());
	}

	@Test
	public void hotCommentsPageToTheLastAndARowOpensItsComments() throws Exception {
		// Eight comments on articles 1003 to 1010 make 11 commented articles, so the hot list
		// fills a first page of 10 and a second page of 1.
		for (String id : new String[] { "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010" })
			commentElsewhere(id);
		MainActivity main = StartTest.startMain();
		main.slidingMenu.findViewById(R.id.follow_btn).performClick();
		Activity hot = started(main);
		assertEquals("热门评论", ((TextView) hot.findViewById(R.id.title)).getText().toString());
		ListView list = hot.findViewById(R.id.lv_follow);
		waitUntil(() -> list.getCount() == 10);
		assertTrue(visibleText(list.getChildAt(0)).contains("地铁三号线今日开通运营"));
		// The first row shows its article title and its comment count.
		assertTrue(visibleText(list.getChildAt(0)).contains("3评论"));
		NewsTest.pullUp(list);
		waitUntil(() -> list.getCount() == 11);
		NewsTest.pullUp(list);
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
		// Selecting each position and idling scrolls rows through recycling; for every visible row
		// whose article has no top image URLs the picture view must not be VISIBLE.
		for (int s = 0; s < 11; s++) { // a recycled row shows no picture for an article without one
			list.setSelection(s);
			idle();
			for (int i = 0; i < list.getChildCount(); i++)
				if (((NewsItem) list.getItemAtPosition(list.getFirstVisiblePosition() + i)).getTopUrls().isEmpty())
					assertNotEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.tv_img_follow).getVisibility());
		}

		// Position 10 is the single row from page 2, clicked with a null view; the started intent
		// must carry that article's id.
		list.performItemClick(null, 10, 10);
		Intent opened = shadowOf(hot).getNextStartedActivity();
		assertEquals(InvitationListActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(((NewsItem) list.getAdapter().getItem(10)).getString("id"), opened.getStringExtra("id"));
	}
}
