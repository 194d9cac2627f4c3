/*
 * First registration step: the user enters a phone number, requests an SMS code and submits the
 * code for checking. A send request goes to SendCodeCallback, which on success schedules
 * CountdownTask; the task and CountdownHandler then tick the button label down once a second. A
 * verify request goes to VerifyCodeCallback, which on success posts message -1 to FirstStepHandler
 * to move on to step two. The handlers and callbacks read and write the package-private fields
 * here directly.
 */
package com.renvivex.mengmeng.activity.reg;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.ToastUtil;

import java.util.Timer;

/**
 * 注册第1步
 * 
 */
public class RegFirstActivity extends BaseActivity {
	private EditText checkNumberEdit;
	private EditText phoneEdit;
	/**
	 * Set on both button paths; FirstStepHandler later copies it into the new User as the
	 * username.
	 */
	String phone;
	private String checkNumber;
	private TextView nextStepText;
	Button sendCodeButton;
	Timer countdownTimer;
	CountdownTask countdownTask;
	/**
	 * Lowered by CountdownTask and reset to 60 by CountdownHandler when it reaches zero.
	 */
	int countdownSeconds = 60;
	RelativeLayout rootLayout;
	/**
	 * Set before a send request and cleared by SendCodeCallback on success and on failure, so
	 * repeated taps cannot start a second request while one is pending.
	 */
	boolean sendingCode = false;

	/**
	 * Both handlers are created with the activity on the main thread, so their messages are
	 * handled there and may touch views.
	 */
	Handler firstStepHandler = new FirstStepHandler(this);
	Handler countdownHandler = new CountdownHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = layoutInflater.inflate(R.layout.activity_reg_first,null,false);
		setContentView(view);
		initView(view);
		registerListener();
	}

	protected void initView(View view) {
		// Uses the activity's lookup rather than the inflated view; this works only because
		// setContentView has already run.
		sendCodeButton = (Button) findViewById(R.id.btn_check_number);
		phoneEdit = (EditText) view.findViewById(R.id.et_phone);
		checkNumberEdit = (EditText) view.findViewById(R.id.et_check_number);
		nextStepText = (TextView) view.findViewById(R.id.tv_nextstep);
		rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
		rootLayout.startAnimation(mShowActionSetToDown);
		rootLayout.setVisibility(View.VISIBLE);
	}

	protected void loadData() {
	}

	protected void registerListener() {
		sendCodeButton.setOnClickListener(this);
		nextStepText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_check_number:
			if (!sendingCode) {
				if (!phoneEdit.getText().toString().equals("")) {
					// The number must be exactly 11 characters; for example, 10 digits shows the
					// length toast and sends nothing.
					if (phoneEdit.getText().toString().length() != 11) {
						ToastUtil.showShortToast(mContext, "手机号长度不正确");
					} else {
						phone = phoneEdit.getText().toString().trim();
						sendCheckNumberRequest(phone);
					}
				} else {
					ToastUtil.showShortToast(mContext, "请输入手机号");
				}
			}
			break;
		case R.id.tv_nextstep:
			// This path only checks that the phone and code are non-empty; it does not check the
			// 11-character length.
			phone = phoneEdit.getText().toString().trim();
			checkNumber = checkNumberEdit.getText().toString();
			if (!phone.equals("")) {
				if (!checkNumber.equals("")) {
					verifyCheckNumber(phone, checkNumber);
				} else {
					ToastUtil.showShortToast(mContext, "请填写验证码");
				}
			} else {
				ToastUtil.showShortToast(mContext, "请输入手机号");
			}
			break;
		default:
			break;
		}
	}

	void verifyCheckNumber(String phone, String code) {
		// The dialog is dismissed by VerifyCodeCallback in both its success and failure paths.
		startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "check_checknum");
		params.put("phone", phone);
		params.put("checkNum", code);
		httpClient.post(AppUrls.userUrl, params, new VerifyCodeCallback(this));
	}

	void sendCheckNumberRequest(String phone) {
		startProgressDialog("");
		sendingCode = true;
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_checknum");
		params.put("phone", phone);
		// If a send succeeds, the button stays unclickable until the countdown ends, so a new code
		// cannot be requested sooner.
		httpClient.post(AppUrls.userUrl, params,new SendCodeCallback(this));

	}
}
