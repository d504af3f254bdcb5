/*
 * Robolectric tests that drive the account screens through the main menu. They cover password and
 * third-party login, the check code, registration, and the user centre's nickname, card, lottery,
 * prize and avatar flows. They also cover logout and a login kept across a simulated restart.
 * Helpers type into fields, click views, wait for asynchronous replies with waitUntil, and hand a
 * finished activity's result back to MainActivity with receiveResult. Each test checks the menu
 * header, the toast, UserInfoStore and AppApplication.loggedIn together.
 */
package com.lanvirio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvirio.android.LoginActivity;
import com.lanvirio.android.R;
import com.lanvirio.android.RegActivity;
import com.lanvirio.app.AppApplication;
import com.lanvirio.prefs.UserInfoStore;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

	/**
	 * Runs before each test, and is also called directly to mimic a new process. Only the static
	 * fields are reset; stored user info survives.
	 */
	@Before
	public void newProcess() {
		AppApplication.loggedIn = false;
		AppApplication.channel = "unknow";
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Text of the menu header's name view: a prompt when logged out, the nickname when logged in.
	 */
	static String header(MainActivity main) {
		return ((TextView) main.slidingMenu.findViewById(R.id.usernametv)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Clicking the header opens login when logged out; openCentre clicks the same view to open the
	 * user centre once logged in.
	 */
	static LoginActivity openLogin(MainActivity main) {
		main.slidingMenu.findViewById(R.id.usernametv).performClick();
		return started(main);
	}

	/** Logs in from the menu's header with the button (reader's password for logbtn) and hands the result back. */
	static void login(MainActivity main, int button) {
		LoginActivity login = openLogin(main);
		if (button == R.id.logbtn) {
			type(login, R.id.unameet, "reader");
			type(login, R.id.pwdet, "secret123");
			// The check code is copied from the screen, so the login passes that check.
			type(login, R.id.et_valid_code, text(login, R.id.tv_valid_code));
		}
		login.findViewById(button).performClick();
		waitUntil(login::isFinishing);
		// Hands the login's result code back to main as the reply to the intent that started it.
		shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
	}

	static void confirm() {
		// Presses the positive button of the most recent alert dialog, then lets queued work run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** The platforms the app asks the sign-in stand-in to sign out of, from now on. */
	@SuppressWarnings("unchecked")
	static List<Object> signOuts() throws Exception {
		// Replaces the entry under com.umeng.login in UMServiceFactory's private static map with a
		// proxy.
		Field services = UMServiceFactory.class.getDeclaredField("services");
		services.setAccessible(true);
		// The real service is fetched first, so the proxy has an object to forward every call to.
		UMSocialService real = UMServiceFactory.getUMSocialService("com.umeng.login");
		List<Object> platforms = new ArrayList<Object>();
		((Map<String, UMSocialService>) services.get(null)).put("com.umeng.login", (UMSocialService) Proxy.newProxyInstance(
				UMSocialService.class.getClassLoader(), new Class<?>[] { UMSocialService.class }, (proxy, method, args) -> {
					// args[1] of deleteOauth is the platform being signed out of, recorded before
					// the call goes on to the real service.
					if (method.getName().equals("deleteOauth"))
						platforms.add(args[1]);
					return method.invoke(real, args);
				}));
		return platforms;
	}

	static File image(File file, int color) throws Exception {
		file.getParentFile().mkdirs();
		// A 300x200 picture in one colour, saved as PNG so it can be decoded from the file.
		Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Test
	public void loginStoresTheUserAndTheMenuShowsIt() {
		MainActivity main = StartTest.startMain();
		// The logged-out header shows the login prompt.
		assertEquals("请登录", header(main));
		login(main, R.id.logbtn);
		assertEquals("登录成功", toast());
		// After login, the stored user has userId 1, the static flag is set, the header shows the
		// nickname and the logout button appears.
		assertEquals("1", UserInfoStore.getUserInfo(main).getString("userId"));
		assertTrue(AppApplication.loggedIn);
		assertEquals("读者小王", header(main));
		assertEquals(View.VISIBLE, main.slidingMenu.findViewById(R.id.offlinebtn).getVisibility());
	}

	@Test
	public void loginScreenRefusesAWrongCheckCodeAndAWrongPassword() {
		LoginActivity login = openLogin(StartTest.startMain());
		String code = text(login, R.id.tv_valid_code);
		assertTrue(code.matches("\\d{4}"));
		type(login, R.id.unameet, "reader");
		type(login, R.id.pwdet, "secret123");
		// The wrong code is 1000, or 1001 when the shown code is 1000, so it always differs from
		// the real one.
		type(login, R.id.et_valid_code, code.equals("1000") ? "1001" : "1000");
		login.findViewById(R.id.logbtn).performClick();
		// The code refusal is asserted at once, while the password refusal below is waited for.
		assertEquals("随机码输入错误", toast());
		type(login, R.id.et_valid_code, code);
		type(login, R.id.pwdet, "wrong");
		login.findViewById(R.id.logbtn).performClick();
		waitUntil(() -> "密码错误".equals(toast()));
		assertFalse(login.isFinishing());
		// A failed login stores nothing and keeps the screen open.
		assertNull(UserInfoStore.getUserInfo(login));
		assertFalse(AppApplication.loggedIn);
	}

	@Test
	public void registerChecksItsFieldsAndTheServerRefusesATakenName() {
		LoginActivity login = openLogin(StartTest.startMain());
		login.findViewById(R.id.tv_register).performClick();
		RegActivity reg = started(login);
		assertEquals("用户注册", text(reg, R.id.title));
		type(reg, R.id.unameet, "reader");
		type(reg, R.id.pwdet, "pw1");
		type(reg, R.id.cpwdet, "pw2");
		reg.findViewById(R.id.regbtn).performClick(); // no e-mail
		// A missing e-mail is refused without any toast.
		assertEquals(0, ShadowToast.shownToastCount());
		type(reg, R.id.emailet, "new@news.example");
		reg.findViewById(R.id.regbtn).performClick();
		assertEquals("两次密码输入不一致", toast());
		type(reg, R.id.cpwdet, "pw1");
		reg.findViewById(R.id.regbtn).performClick();
		// The name used by the existing account is refused, and the screen stays open.
		waitUntil(() -> "用户名已存在".equals(toast()));
		assertFalse(reg.isFinishing());
		type(reg, R.id.unameet, "newreader");
		reg.findViewById(R.id.regbtn).performClick();
		waitUntil(reg::isFinishing);
		assertEquals("注册成功", toast());
		// Registering does not log in; nothing is stored until the login below.
		assertNull(UserInfoStore.getUserInfo(reg));
		// the new account logs in
		type(login, R.id.unameet, "newreader");
		type(login, R.id.pwdet, "pw1");
		type(login, R.id.et_valid_code, text(login, R.id.tv_valid_code));
		login.findViewById(R.id.logbtn).performClick();
		waitUntil(login::isFinishing);
		// The new account gets userId 2.
		assertEquals("2", UserInfoStore.getUserInfo(login).getString("userId"));
	}

	@Test
	public void thirdPartyLoginRegistersFirstAndLogsInLater() throws Exception {
		MainActivity main = StartTest.startMain();
		List<Object> signOuts = signOuts();
		login(main, R.id.btn_tencent);
		// The platform button changes the channel from the value set by newProcess.
		assertEquals("QQ", AppApplication.channel);
		// A new third-party account has no nickname yet.
		assertEquals("未设置昵称", header(main));
		// the menu's logout signs out of the platform
		main.slidingMenu.findViewById(R.id.offlinebtn).performClick();
		confirm();
		// Exactly one sign-out, of the platform used to log in.
		assertEquals(List.of(SHARE_MEDIA.QQ), signOuts);
		assertEquals("请登录", header(main));
		assertNull(UserInfoStore.getUserInfo(main));
		// now the name is taken: register.do refuses it and login.do lets the account in
		login(main, R.id.btn_tencent);
		assertTrue(AppApplication.loggedIn);
		// The second login shows the account's stored name instead of the unset-nickname text.
		assertEquals("QQ user", header(main));
	}

	static UserCenterActivity openCentre(MainActivity main) {
		main.slidingMenu.findViewById(R.id.usernametv).performClick();
		return started(main);
	}

	@Test
	public void userCentreEditsTheNicknameAndOpensTheCardLotteriesAndPrizes() {
		MainActivity main = StartTest.startMain();
		login(main, R.id.logbtn);
		UserCenterActivity centre = openCentre(main);
		assertEquals("会员中心", text(centre, R.id.title));
		assertEquals("读者小王", text(centre, R.id.usernametv));
		centre.findViewById(R.id.btn_edit_username).performClick();
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_username)).setText("新昵称");
		confirm();
		waitUntil(() -> "更新成功".equals(toast()));
		assertEquals("新昵称", text(centre, R.id.usernametv));
		assertEquals("新昵称", UserInfoStore.getUserInfo(centre).getString("userName"));
		// Main refreshes the header even on RESULT_CANCELED, so the new nickname shows there too.
		shadowOf(main).receiveResult(centre.getIntent(), Activity.RESULT_CANCELED, null);
		assertEquals("新昵称", header(main));

		ImageView large = (ImageView) centre.findViewById(R.id.iv_large_pic);
		// The card picture loads asynchronously and must be present before the card is clicked.
		waitUntil(() -> large.getDrawable() != null);
		centre.findViewById(R.id.vip_card).performClick();
		assertEquals(View.VISIBLE, large.getVisibility());
		large.performClick();
		// Clicking the enlarged picture hides it again.
		assertEquals(View.GONE, large.getVisibility());

		centre.findViewById(R.id.lottery_3).performClick();
		Activity lottery = started(centre);
		assertTrue(lottery instanceof LotteryListActivity);
		// lottery_3 opens the lottery list with lotteryType 3.
		assertEquals(3, lottery.getIntent().getIntExtra("lotteryType", 0));
		centre.findViewById(R.id.tv_my_prize).performClick();
		assertTrue(started(centre) instanceof MyPrizeListActivity);
	}

	/** How the test host's bitmap of the view's picture was made: from which file, in what size. */
	static String picture(ImageView view) {
		return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getDescription();
	}

	@Test
	public void userCentreUploadsAnAvatarFromTheGalleryOrTheCamera() throws Exception {
		MainActivity main = StartTest.startMain();
		login(main, R.id.logbtn);
		UserCenterActivity centre = openCentre(main);
		// on a device the image loader's disk cache has made the app's data folder (the test host grants no storage permission)
		new File(UserCenterActivity.PHOTO_DIR).mkdirs();
		// A red picture in the gallery folder; the pick result points at this file.
		File picked = image(new File(Environment.getExternalStorageDirectory(), "DCIM/picked.png"), Color.RED);
		ImageView face = (ImageView) centre.findViewById(R.id.userface);
		Drawable before = face.getDrawable();
		face.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.openPhones).performClick();
		// Choosing the gallery in the dialog starts an ACTION_PICK.
		Intent pick = shadowOf(centre).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(centre).getNextStartedActivity();
		// The picked file goes on to a crop request with its URI as the data.
		assertEquals(Uri.fromFile(picked), crop.getData());
		shadowOf(centre).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("outputX", 139)); // an answer with no picture changes nothing
		// A 139x139 bitmap in the data extra is what the crop result has to carry.
		Bitmap cropped = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(picked.getPath()), 139, 139, true);
		shadowOf(centre).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		waitUntil(() -> "上传成功".equals(toast()));
		// The upload saves the face under PHOTO_DIR, named by the nickname followed by
		// FACE_FILE_NAME.
		assertTrue(new File(UserCenterActivity.PHOTO_DIR + "读者小王" + UserCenterActivity.FACE_FILE_NAME).exists());
		waitUntil(() -> face.getDrawable() != before && face.getDrawable() instanceof BitmapDrawable);
		shadowOf(main).receiveResult(centre.getIntent(), Activity.RESULT_CANCELED, null);
		ImageView menuFace = main.slidingMenu.findViewById(R.id.userface);
		// The menu's picture is a scaled copy of the centre's, so its description begins with the
		// same source.
		waitUntil(() -> menuFace.getDrawable() instanceof BitmapDrawable && picture(menuFace).startsWith(picture(face))); // scaled to the menu

		centre.findViewById(R.id.userface).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.openCamera).performClick();
		Intent camera = shadowOf(centre).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes a blue picture at the output location the camera intent asked for, as a camera
		// would.
		File shot = image(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.BLUE);
		shadowOf(centre).receiveResult(camera, Activity.RESULT_OK, null);
		// A camera result with no data still leads to a crop of the file named in EXTRA_OUTPUT.
		assertEquals(Uri.fromFile(shot), shadowOf(centre).getNextStartedActivity().getData());
	}

	@Test
	public void logoutFromTheUserCentreSignsOutOfThePlatform() throws Exception {
		MainActivity main = StartTest.startMain();
		List<Object> signOuts = signOuts();
		login(main, R.id.btn_tencent);
		UserCenterActivity centre = openCentre(main);
		centre.findViewById(R.id.btn_logout).performClick();
		confirm();
		// Logout from the centre signs out of the platform once, as the menu's logout does.
		assertEquals(List.of(SHARE_MEDIA.QQ), signOuts);
		assertTrue(centre.isFinishing());
		// The centre finishes with result 14. Given that result, main resets the header, hides the
		// logout button and clears the stored user.
		assertEquals(14, shadowOf(centre).getResultCode());
		shadowOf(main).receiveResult(centre.getIntent(), 14, null);
		assertEquals("请登录", header(main));
		assertEquals(View.GONE, main.slidingMenu.findViewById(R.id.offlinebtn).getVisibility());
		assertNull(UserInfoStore.getUserInfo(main));
		assertFalse(AppApplication.loggedIn);
	}

	@Test
	public void aUserStaysLoggedInAfterARestartAndLogsOutFromTheMenu() throws Exception {
		login(StartTest.startMain(), R.id.logbtn);
		// Resetting static state while keeping stored user info simulates a restart, so startMain
		// reads the stored user and is logged in.
		newProcess();
		MainActivity main = StartTest.startMain();
		assertTrue(AppApplication.loggedIn);
		assertEquals("读者小王", header(main));
		List<Object> signOuts = signOuts();
		main.slidingMenu.findViewById(R.id.offlinebtn).performClick();
		confirm();
		// A password account has no platform, so logout signs out of nothing.
		assertEquals(List.of(), signOuts);
		assertEquals("已登出.", toast());
		assertEquals("请登录", header(main));
		assertEquals(View.GONE, main.slidingMenu.findViewById(R.id.offlinebtn).getVisibility());
		assertNull(UserInfoStore.getUserInfo(main));
		assertFalse(AppApplication.loggedIn);
	}

	@Test
	public void findPasswordOpensWithItsTitle() {
		LoginActivity login = openLogin(StartTest.startMain());
		login.findViewById(R.id.tv_find_pwd).performClick();
		// The find-password link opens a screen titled for password recovery.
		assertEquals("找回密码", text(started(login), R.id.title));
	}
}
