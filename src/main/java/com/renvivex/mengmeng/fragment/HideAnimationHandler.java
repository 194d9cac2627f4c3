/*
 * Handler that, on any message, slides JiZhanFragment's write-article button out to the right and
 * hides it; the message contents are ignored.
 */
package com.renvivex.mengmeng.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.sharesdk.demo.tpl.R;

final class HideAnimationHandler extends Handler {
    private JiZhanFragment host;

    HideAnimationHandler(JiZhanFragment host) {
	this.host = host;
    }

    public final void handleMessage(Message message) {
		// The visibility check keeps an already hidden button from replaying the exit animation.
		if (host.writeArticleButton.getVisibility() == View.VISIBLE) {
			host.writeArticleButton.startAnimation(AnimationUtils.loadAnimation(host.context, R.anim.slow_right_out));
			host.writeArticleButton.setVisibility(View.GONE);
		}
    }
}
