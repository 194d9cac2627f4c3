/*
 * Runnable that shows a short toast, through the fragment's context, saying the network is not
 * connected or the server failed.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.team.ToastUtil;

final class ShowGroupNetworkErrorRunnable implements Runnable {
	private ConversationFragment chatConversationFragmentInstance;

	ShowGroupNetworkErrorRunnable(ConversationFragment fragment) {
		chatConversationFragmentInstance = fragment;
	}

	public final void run() {
		ToastUtil.showShortToast(chatConversationFragmentInstance.context,
				"网络未连接或者服务器出错!");
	}
}
