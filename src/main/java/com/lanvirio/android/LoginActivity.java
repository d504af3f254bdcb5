/*
 * Runs the login screen, which offers two ways in. With a password, LoginClickListener checks the
 * typed code against the random one shown here and calls loginWithPassword, which sends the
 * credentials through UserApi.login. With a platform button, onClick opens a progress dialog and
 * starts OAuth; LoginAuthListener and the platform info listeners then set loginPlatform and
 * nickname and call loginThirdParty, which sends a registerAndMark request. The listeners read and
 * write this activity's package-visible fields, so those fields are their shared state.
 */
package com.lanvirio.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvirio.api.UserApi;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class LoginActivity extends BaseShareActivity {
	EditText usernameInput;
	EditText passwordInput;
	EditText captchaField;
	private Button loginButton;
	private TextView captchaLabel;
	private TextView registerLink;
	private TextView forgotPasswordLink;
	private ImageView qqButton;
	private ImageView sinaButton;
	private ImageView tencentButton;
	TextView titleView;
	public String email;
	public String captchaCode;
	public String captchaInput;

	String nickname;
	public String username;
	public String password;

	UserApi request = null;
	UMSocialService socialService;
	String loginPlatform = "";

	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Generated once per screen and compared only as text, so the typed code has to match this
		// string exactly.
		captchaCode = StringUtils.randomCode() + "";
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("用户登录");

		usernameInput = (EditText) findViewById(R.id.unameet);
		passwordInput = (EditText) findViewById(R.id.pwdet);
		loginButton = (Button) findViewById(R.id.logbtn);
		captchaField = (EditText) findViewById(R.id.et_valid_code);
		captchaLabel = (TextView) findViewById(R.id.tv_valid_code);
		registerLink = (TextView) findViewById(R.id.tv_register);
		forgotPasswordLink = (TextView) findViewById(R.id.tv_find_pwd);

		qqButton = (ImageView) findViewById(R.id.btn_tencent);
		sinaButton = (ImageView) findViewById(R.id.btn_sina);
		tencentButton = (ImageView) findViewById(R.id.btn_tencent_weibo);

		// The activity itself handles clicks on these three buttons; the other views get their own
		// listener classes.
		qqButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		tencentButton.setOnClickListener(this);

		captchaLabel.setText(captchaCode);
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerLink.setOnClickListener(new RegisterLinkListener(this));
		forgotPasswordLink.setOnClickListener(new FindPwdLinkListener(this));
	}

	@Override
	public void onClick(View v) {
		// A service instance is fetched on every click and kept in socialService, which
		// LoginAuthListener later uses to request the user's platform info.
		socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
		switch (v.getId()) {
			case R.id.btn_tencent:
				// The dialog is indeterminate and cancelable; the auth and info listeners dismiss
				// it and null the field on error or cancel.
				progressDialog = ProgressDialog.show(this, null, "正在登陆，请稍后...", true, true);
				socialService.doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
				break;
			case R.id.btn_sina:
				progressDialog = ProgressDialog.show(this, null, "正在登陆，请稍后...", true, true);
				socialService.doOauthVerify(this, SHARE_MEDIA.SINA, authListener);
				break;
			case R.id.btn_tencent_weibo:
				progressDialog = ProgressDialog.show(this, null, "正在登陆，请稍后...", true, true);
				socialService.doOauthVerify(this, SHARE_MEDIA.TENCENT, authListener);
				break;
		}
	}

	/**
	 * A field initialiser that holds only the activity reference; the listener reads the other
	 * fields when a callback fires.
	 */
	private SocializeListeners.UMAuthListener authListener = new LoginAuthListener(this);

	protected void loginWithPassword(String username, String pwd, String channel) {
		request = new UserApi(this);
		HttpParamBuilder params = new HttpParamBuilder();
		params.addParam("username", username, "=");
		params.addParam("password", pwd, "=");
		params.addParam("loginType", channel, "=");
		LoginSuccessCallback handler = new LoginSuccessCallback(this, channel);
		request.login(params, handler, true);
	}

	/**
	 * username is the platform label followed by the platform uid, for example QQ12345, and the
	 * email parameter is also built from it; the password is a fixed value, not user input.
	 */
	protected void loginThirdParty(String username, String channel) {
		request = new UserApi(this);
		HttpParamBuilder params = new HttpParamBuilder();
		params.addParam("username", username, "=");
		params.addParam("password", "123456", "=");
		params.addParam("logintype", channel, "=");
		params.addParam("email", username + "@qq.com", "=");
		LoginFallbackCallback handler = new LoginFallbackCallback(this, username, channel);
		request.registerAndMark(params, handler, true);
	}
}
