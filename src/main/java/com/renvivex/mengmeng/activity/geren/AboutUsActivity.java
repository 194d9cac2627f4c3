/*
 * Screen that inflates the about-us layout and sets the back button, divider line and title. A tap
 * on the function-intro row launches GongNengJieShaoActivity, and a tap on the help row launches
 * HelpActivity.
 */
package com.renvivex.mengmeng.activity.geren;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;

public class AboutUsActivity extends BaseActivity {

	private RelativeLayout funcIntroLayout;
	private RelativeLayout helpLayout;

	@Override
	protected void initView(View view) {

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void registerListener() {
		
	}

	/**
	 * Everything is set up here; initView, loadData and registerListener stay empty.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = layoutInflater.inflate(R.layout.activity_about_us, null);
		setContentView(view);
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view, "关于我们");
		funcIntroLayout = (RelativeLayout) view
				.findViewById(R.id.rl_gonengjieshao);
		helpLayout = (RelativeLayout) view.findViewById(R.id.rl_help);

		// The activity is the click listener for both rows, so taps arrive in onClick below.
		funcIntroLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_gonengjieshao:
			launch(GongNengJieShaoActivity.class);
			break;

		case R.id.rl_help:
			launch(HelpActivity.class);
			break;

		case R.id.rl_qupingfen:
			// Opens this app's own store page through a market: URI built from getPackageName. If
			// no installed app handles it, ActivityNotFoundException is caught and the tap does
			// nothing.
			try {
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
			break;

		default:
			break;
		}
	}
}
