/*
 * Confirmation screen for forwarding content. onCreate reads the type, forwarder id and content id
 * extras sent by ForwardClickListener, then wires the cancel and confirm buttons to
 * DialogCloseListener and DialogActionListener. submitShare posts those three values with the
 * current user id as an add_zhuan_fa request to shareUrl and hands the result to
 * ForwardResultCallback.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;

public class ZhuanfaAlertDialog extends BaseActivity {

	private Button cancelButton;
	private Button confirmButton;
	
	private String type;
	private String forwarderId;
	private String contentId;
	
	@Override
	protected void initView(View view) {
		
	}
	
	//发起转发动态的请求
	protected final void submitShare() {
		
		HttpClient client = HttpClientFactory.getClient();
		
		RequestParams params = new RequestParams();
		params.put("action", "add_zhuan_fa");
		params.put("userid", MainActivity.userId);
		
		params.put("type", type);
		params.put("zhuFaZheId", forwarderId);
		params.put("contentId", contentId);
		
		client.post(AppUrls.shareUrl, params,
				new ForwardResultCallback(this));
	}
	
	
	@Override
	protected void loadData() {
		//获取传递过来的参数
		Intent intent = getIntent();
		// getStringExtra returns null for a missing key, and that null is what submitShare then
		// sends.
		type = intent.getStringExtra("type");
		forwarderId = intent.getStringExtra("zhuFaZheId");
		contentId = intent.getStringExtra("contentId");
	}

	@Override
	protected void registerListener() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanfa_alert_dialog);
		
		// Runs before the buttons are wired, so the fields are set before any click can reach the
		// listeners.
		loadData();
		
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		confirmButton = (Button)findViewById(R.id.btn_confirm);
		
		cancelButton.setOnClickListener(new DialogCloseListener(this));
		confirmButton.setOnClickListener(new DialogActionListener(this));
		
	}	
}
