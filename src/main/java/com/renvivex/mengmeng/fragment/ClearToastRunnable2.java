/*
 * Runnable that shows one short toast using ConversationFragment's context; it holds no state
 * beyond the fragment reference.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.team.ToastUtil;

final class ClearToastRunnable2 implements Runnable {
    private ConversationFragment fragment;

    ClearToastRunnable2(ConversationFragment fragment) {
	this.fragment = fragment;
    }

    public final void run() {
	ToastUtil.showShortToast(this.fragment.context, "");
    }
}
