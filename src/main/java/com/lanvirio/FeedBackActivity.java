/*
 * Lets the user send feedback text and an email address. setupViews sets the title and inputs and
 * gives the submit button a FeedBackClickListener holding this activity. submitFeedback
 * URL-encodes both values and posts them through FeedbackApi together with the stored user id,
 * handing the reply to a FeedBackCallback. A FeedbackAgent from the Umeng library is created for
 * this screen after the views are set up.
 */
package com.lanvirio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.api.FeedbackApi;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.prefs.UserInfoStore;
import com.lanvirio.util.HttpParamBuilder;
import com.umeng.fb.FeedbackAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FeedBackActivity extends BaseShareActivity {
    private TextView titleView; // 标题
    private Button submitButton; // 提交按钮

    EditText emailInput; // 邮箱地址
    EditText contentInput; // 反馈内容
    FeedbackApi feedbackRequest = null; // 意见反馈提交请求
    FeedbackAgent feedbackAgent; // 友盟

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);	
		setupViews();
		feedbackAgent = new FeedbackAgent(this);
	}
	
	
	/**
	 * 初始化控件、设置事件
	 */
	private void setupViews(){
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText("意见反馈"); // 标题

		contentInput = (EditText)findViewById(R.id.et_content); // 反馈内容
        emailInput = (EditText)findViewById(R.id.et_email); // 邮箱地址
		
		submitButton = (Button)findViewById(R.id.btn_right); // 提交反馈
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(new FeedBackClickListener(this));
	}
	
	
	/**
	 * 提交意见反馈
	 * @param content 反馈内容
	 * @param email 邮箱地址
	 */
	private void submitFeedback(String content, String email){
		// Both values are URL-encoded before being added as parameters; if encoding fails,
		// whatever has not been encoded yet is sent as typed.
		try {
			content = URLEncoder.encode(content, "UTF-8"); // 进行UTF-8转换
            email = URLEncoder.encode(email, "UTF-8"); // 进行UTF-8转换
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		feedbackRequest = new FeedbackApi(this);
		
		HttpParamBuilder paramBuilder = new HttpParamBuilder();
        paramBuilder.addParam("email", email, "="); // 邮箱地址
    	paramBuilder.addParam("content", content, "="); // 反馈内容
    	// The user id is read from stored login info with no logged-in check in this method.
    	paramBuilder.addParam("userId", UserInfoStore.getUserInfo(this).getString("userId"), "=");
		FeedBackCallback feedBackCallback = new FeedBackCallback(this);
		// Passes the parameters and callback to FeedbackApi.
		this.feedbackRequest.submitFeedback(paramBuilder, feedBackCallback, true);
	}
}
