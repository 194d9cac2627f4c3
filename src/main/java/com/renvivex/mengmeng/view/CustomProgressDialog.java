/*
 * A dialog inflated from the loading layout; build it with createDialog so setMessage can find the
 * message text, and chain calls since setMessage returns the dialog.
 */
package com.renvivex.mengmeng.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

/**
 * 加载中对话框
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context) {
		super(context);
	}

	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog dialog = new CustomProgressDialog(context);
		dialog.setContentView(R.layout.customprogressdialog);
		return dialog;
	}

	public CustomProgressDialog setMessage(String message) {
		TextView messageText = (TextView) findViewById(R.id.id_tv_loadingmsg);
		// Without that layout the view is absent and the message is skipped.
		if (messageText != null) {
			messageText.setText(message);
		}
		return this;
	}
}
