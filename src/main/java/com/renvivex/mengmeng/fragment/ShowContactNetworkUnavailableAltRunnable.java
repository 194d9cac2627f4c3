/*
 * Runnable that shows a short toast, through the stored fragment's context, saying the network is
 * unavailable.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.team.ToastUtil;

final class ShowContactNetworkUnavailableAltRunnable implements Runnable {
	ShowContactNetworkUnavailableAltRunnable(
			ConversationFragment fragment) {
		this.fragment = fragment;
	}

	private ConversationFragment fragment;

	public final void run() {
		ToastUtil.showShortToast(fragment.context, "网络不可用!");
	}
}
