/*
 * Runnable that shows one short toast through ConversationFragment's context; it keeps nothing but
 * the fragment reference.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.team.ToastUtil;

final class ClearToastRunnable3 implements Runnable {
    private ConversationFragment fragment;

    ClearToastRunnable3(ConversationFragment fragment) {
	this.fragment = fragment;
    }

    public final void run() {
	ToastUtil.showShortToast(this.fragment.context, "");
    }
}
