/*
 * Runs like actions for DuiZhanTaiActivity on this handler's looper thread, fed by messages whose
 * obj is a LikeButtonHolder. what 0 calls cancelPraise with the holder's position, team id, views
 * and liked flag. what 1 first plays the praise animation on the icon and then calls sendPraise
 * with the same arguments. Other what values are ignored.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

/**
 * 对战台消息处理器
 * 
 * 
 */
final class DuiZhanMessageHandler extends android.os.Handler {
	private DuiZhanTaiActivity activity;

	DuiZhanMessageHandler(DuiZhanTaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			LikeButtonHolder likeButtonHolder = (LikeButtonHolder) msg.obj;
			activity.cancelPraise(likeButtonHolder.likeState.getPosition(),
					likeButtonHolder.battleTeam.getId(), likeButtonHolder.icon,
					likeButtonHolder.countText, likeButtonHolder.battleTeam,
					likeButtonHolder.progressBar, likeButtonHolder.liked);
		} else if (msg.what == 1) {
			LikeButtonHolder likeButtonHolder = (LikeButtonHolder) msg.obj;
			activity.playPraiseAnimation(likeButtonHolder.icon);
			activity.sendPraise(likeButtonHolder.likeState.getPosition(),
					likeButtonHolder.battleTeam.getId(), likeButtonHolder.icon,
					likeButtonHolder.countText, likeButtonHolder.battleTeam,
					likeButtonHolder.progressBar, likeButtonHolder.liked);
		}
	}

}
