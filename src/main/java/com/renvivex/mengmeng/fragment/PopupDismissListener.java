/*
 * Sets the host fragment's window alpha back to 1 when the popup it listens to is dismissed, so a
 * lower alpha set while the popup was open does not remain.
 */
package com.renvivex.mengmeng.fragment;

import android.widget.PopupWindow;

/**
 * 
 * PopupWindow 消褪监听器
 * 
 *
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	// 基础的 Fragment 父类
	private BaseFragment host;
	
	// 构造方法
	PopupDismissListener (BaseFragment host) {
		this.host = host;
	}

	@Override
	public final void onDismiss() {
		host.setWindowAlpha(1f); // 恢复为完全不透明
	}
}
