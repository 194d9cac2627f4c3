/*
 * Routes two message codes to praise actions on the activity. Code 0 cancels a praise, and code 1
 * plays the animation and then praises. Both read the avatar, name and detail views from a
 * HeaderViews payload.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.os.Handler;
import android.os.Message;

final class DetailMessageHandler2 extends Handler {

	private HuoDongDetailFaQiRenActivity activity;

	DetailMessageHandler2(HuoDongDetailFaQiRenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// msg.obj must be a HeaderViews for both codes; any other code is ignored.
		if (msg.what == 0) {
			HeaderViews holder = (HeaderViews) msg.obj;
			activity.cancelPraise(holder.avatar, holder.nameView, holder.detailView);
		} else if (msg.what == 1) {
			HeaderViews holder = (HeaderViews) msg.obj;
			// The animation starts before the praise request for the same avatar view.
			activity.playPraiseAnimation(holder.avatar);
			activity.praise(holder.avatar, holder.nameView, holder.detailView);
		}
	}

}
