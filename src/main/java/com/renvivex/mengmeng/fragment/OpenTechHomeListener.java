/*
 * On click, opens JiShuDiZhuYeActivity with the item id turned into a String (for example, 42
 * becomes "42"), sent under BaseFragment's shared extra key.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;

/**
 * 打开技术帝主页事件
 */
final class OpenTechHomeListener implements View.OnClickListener {
	
	private int itemId;
	private JiZhanFragment host;
	
	public OpenTechHomeListener(JiZhanFragment host, int itemId) {
		this.host = host;
		this.itemId = itemId;
	}
	
	@Override
	public final void onClick(View v) {
		host.openActivityWithExtra(JiShuDiZhuYeActivity.class, itemId+"");
	}
}
