/*
 * Runs the registration screen: onCreate binds the inputs and passes the button to
 * RegClickListener, which calls registerUser. registerUser puts username, password and email into
 * an HttpParamBuilder and sends them through UserApi.register, and RegSuccessCallback handles the
 * reply.
 */
package com.lanvirio.android;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvirio.api.UserApi;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.util.HttpParamBuilder;

public class RegActivity extends BaseShareActivity {
	EditText usernameInput;
	EditText passwordInput;
	EditText confirmInput;
	EditText emailInput;
	private Button registerButton;
	TextView titleView;
	public String username;
	public String password;
	public String passwordConfirm;
	public String email;
	public String phone;

	/**
	 * Replaced on every registerUser call, so it holds the latest request.
	 */
	UserApi request = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("用户注册");

		usernameInput = (EditText) findViewById(R.id.unameet);
		passwordInput = (EditText) findViewById(R.id.pwdet);
		confirmInput = (EditText) findViewById(R.id.cpwdet);
		emailInput = (EditText) findViewById(R.id.emailet);
		registerButton = (Button) findViewById(R.id.regbtn);
		registerButton.setOnClickListener(new RegClickListener(this));
	}

	/**
	 * Only these three values are sent; the confirmation field is not part of the request, so any
	 * match check has to happen before this call.
	 */
	protected void registerUser(String username, String pwd, String email) {
		request = new UserApi(this);
		HttpParamBuilder params = new HttpParamBuilder();
		params.addParam("username", username, "=");
		params.addParam("password", pwd, "=");
		params.addParam("email", email, "=");
		RegSuccessCallback handler = new RegSuccessCallback(this);
		request.register(params, handler, true);
	}

}
