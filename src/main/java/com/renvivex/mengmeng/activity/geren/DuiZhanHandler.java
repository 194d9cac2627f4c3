/*
 * Handler that turns messages carrying a ChallengeActionHolder into praise actions on
 * DuiZhanJiLuActivity. A message with what 0 cancels a praise, and what 1 plays the avatar
 * animation first and then praises.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Handler;
import android.os.Message;

final class DuiZhanHandler extends Handler {

	private DuiZhanJiLuActivity activity;

	DuiZhanHandler(DuiZhanJiLuActivity duiZhanJiLuActivity) {
		this.activity = duiZhanJiLuActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		// The position comes from the holder's likeState view and the id from its likeList view.
		// Any other what value is ignored.
		if (msg.what == 0) {
			ChallengeActionHolder holder = (ChallengeActionHolder) msg.obj;
			activity.cancelPraise(holder.likeState.getPosition(),
					holder.likeList.getId(), holder.avatar,
					holder.nameText, holder.likeList, holder.progressBar,
					holder.primary);
		} else if (msg.what == 1) {
			ChallengeActionHolder holder = (ChallengeActionHolder) msg.obj;
			activity.playPraiseAnimation(holder.avatar);
			activity.praise(holder.likeState.getPosition(),
					holder.likeList.getId(), holder.avatar,
					holder.nameText, holder.likeList, holder.progressBar,
					holder.primary);
		}
	}
}
