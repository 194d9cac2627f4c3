/*
 * Forwards every click on its view to ZhuanfaAlertDialog.submitShare, whichever view was clicked.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

/**
 * 分享对话框提交按钮响应监听器
 */
final class DialogActionListener implements View.OnClickListener {

	private ZhuanfaAlertDialog dialog;
	
	DialogActionListener(ZhuanfaAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.submitShare();
	}

}
