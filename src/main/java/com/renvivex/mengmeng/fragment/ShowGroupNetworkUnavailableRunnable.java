/*
 * Runnable that shows a short toast saying the network is unavailable.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.team.ToastUtil;

final class ShowGroupNetworkUnavailableRunnable implements Runnable {
	/**
	 * The context is taken from this fragment each time run executes.
	 */
	private ConversationFragment chatFragment;

	ShowGroupNetworkUnavailableRunnable(ConversationFragment chatHomeFragment) {
		this.chatFragment = chatHomeFragment;
	}

	public final void run() {
		ToastUtil.showShortToast(chatFragment.context,
				"网络不可用!");
	}
}
