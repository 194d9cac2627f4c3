/*
 * Runnable that shows a short toast saying information could not be fetched because of a server
 * error.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.team.ToastUtil;

final class ShowContactFetchFailedRunnable implements Runnable {
	/**
	 * The context is read from this fragment only when run executes, not at construction.
	 */
	private ConversationFragment chatConversationFragmentInstance;

	ShowContactFetchFailedRunnable(ConversationFragment fragment) {
		chatConversationFragmentInstance = fragment;
	}

	public final void run() {
		ToastUtil.showShortToast(chatConversationFragmentInstance.context,
				"获取信息失败，服务器出错!");
	}
}
