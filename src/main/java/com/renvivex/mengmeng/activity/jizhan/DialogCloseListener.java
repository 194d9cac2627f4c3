/*
 * Calls ZhuanfaAlertDialog.finish on every click, whichever view was clicked.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

/**
 * 分享对话框关闭按钮响应监听器
 */
final class DialogCloseListener implements View.OnClickListener {

	private ZhuanfaAlertDialog dialog;
	
	DialogCloseListener(ZhuanfaAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.finish();
	}

}
