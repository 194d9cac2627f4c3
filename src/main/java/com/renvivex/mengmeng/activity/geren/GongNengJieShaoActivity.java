/*
 * Shows the static 功能介绍 screen. onCreate inflates its layout, and initView sets up the shared
 * title bar with back button, divider and title. loadData and registerListener are empty, so
 * nothing is loaded or listened for here.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Bundle;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;

/**
 * 功能介绍
 */

public class GongNengJieShaoActivity extends BaseActivity  {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view=layoutInflater.inflate(R.layout.activity_gong_neng_jie_shao,null);
        setContentView(view);
        initView(view);

	}


	@Override
	protected void initView(View view) {
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view,"功能介绍");
	}

	@Override
	protected void loadData() {
		
	}

	@Override
	protected void registerListener() {
	}
}
