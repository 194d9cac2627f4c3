package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 向TA挑战监听器
 * 
 * 
 */
final class TiaoZhanChallengeListener implements
		android.view.View.OnClickListener {
	private TiaoZhanActivity activity;

	TiaoZhanChallengeListener(TiaoZhanActivity activity) {
		this.activity = activity;
	}

	/**
	 * Checks run in order: both users verified, then followed team, then tab type; the first that
	 * fails stops the challenge.
	 */
	@Override
	public final void onClick(View v) {
		if(activity.team.isVip()&&MainActivity.currentContact.getOwner().isVerified()){
			ToastUtil.showToastOnUi(activity, "亲，技术帝之间不能相互挑战哦~");
			return;
		}

		// Only users who follow the same team can duel.
		if (activity.team.getTeamId()!=MainActivity.currentContact.getOwner().getTeam1Id()) {
			ToastUtil.showToastOnUi(activity, "亲，你和该技术帝的关注球队不一样哦~");
			return;
		}
		// A challenge is checked only once a tab type has been chosen.
		if (com.easemob.b.a_2.j(activity.tabType)) {
			ToastUtil.showShortToast(activity.mContext, "亲，请选择技战文类型哦~");
		} else {
			activity.checkUnfinishedDuel();
		}
	}

}
