/*
 * Shows the static 使用帮助 screen. onCreate inflates activity_help, and initView only configures the
 * shared title bar. loadData and registerListener stay empty, so nothing is fetched or listened
 * for here.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Bundle;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;

/**
 * 用户帮助
 */
public class HelpActivity extends BaseActivity  {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view=layoutInflater.inflate(R.layout.activity_help,null);
        setContentView(view);
        initView(view);

	}

	@Override
	protected void initView(View view) {
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view,"使用帮助");
	}

	@Override
	protected void loadData() {
		
	}

	@Override
	protected void registerListener() {
	}
}
