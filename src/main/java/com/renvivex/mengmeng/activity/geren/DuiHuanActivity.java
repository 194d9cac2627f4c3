/*
 * Screen that inflates the dui_huan layout. initView, called from onCreate, sets the back button,
 * divider line and T-shirt title, while loadData and registerListener do nothing.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Bundle;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;

public class DuiHuanActivity extends BaseActivity {

	@Override
	protected void initView(View view) {
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view, "球星同款T恤");
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void registerListener() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = layoutInflater.inflate(R.layout.activity_dui_huan, null);
		setContentView(view);
		initView(view);
	}
	
	
}
