/*
 * Runnable that shows a short toast saying the network is not connected or the server failed.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.team.ToastUtil;

final class ShowContactNetworkErrorRunnable implements Runnable {
	/**
	 * The context is read from this fragment only when run executes, not at construction.
	 */
	private ConversationFragment chatConversationFragmentInstance;

	ShowContactNetworkErrorRunnable(ConversationFragment fragment) {
		chatConversationFragmentInstance = fragment;
	}

	public final void run() {
		ToastUtil.showShortToast(chatConversationFragmentInstance.context,
				"网络未连接或者服务器出错!");
	}
}
