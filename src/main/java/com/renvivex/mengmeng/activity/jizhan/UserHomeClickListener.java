/*
 * On click, opens JiShuDiZhuYeActivity through TiaoZhanActivity.launch, passing the stored user id
 * converted to a string as its argument.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

/**
 * 进入用户主页响应点击监听器
 */
final class UserHomeClickListener implements View.OnClickListener {

	private TiaoZhanActivity activity;
	private int userId;
	
	public UserHomeClickListener(TiaoZhanActivity activity, int userId) {
		this.activity = activity;
		this.userId = userId;
	}
	
	@Override
	public final void onClick(View view) {
		activity.launch(JiShuDiZhuYeActivity.class, String.valueOf(userId));
	}

}
