/*
 * Runnable that shows a short toast, through the fragment's context, saying information could not
 * be fetched because of a server error.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.team.ToastUtil;

final class ShowContactFetchFailedAltRunnable implements Runnable {
	ShowContactFetchFailedAltRunnable(ConversationFragment fragment) {
		this.fragment = fragment;
	}

	private ConversationFragment fragment;

	public final void run() {
		ToastUtil.showShortToast(fragment.context, "获取信息失败，服务器出错!");
	}
}
