/*
 * Runnable that shows a short toast, through the fragment's context, saying the network is not
 * connected or the server failed.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.team.ToastUtil;

final class ShowContactNetworkErrorAltRunnable implements Runnable {
	ShowContactNetworkErrorAltRunnable(ConversationFragment fragment) {
		this.fragment = fragment;
	}

	private ConversationFragment fragment;

	public final void run() {
		ToastUtil.showShortToast(fragment.context, "网络未连接或者服务器出错!");
	}
}
