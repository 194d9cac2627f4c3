/*
 * A per-row click listener that opens TiaoZhanActivity for one nearby user, passing that user
 * through the list activity's launch method.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

import com.renvivex.mengmeng.model.NearbyUser;

final class ChallengeClickListener implements View.OnClickListener {
	
	public ChallengeClickListener(final JiShuDiLieBiaoActivity activity,
			final NearbyUser user) {
		this.activity = activity;
		this.user = user;
	}

	/**
	 * Both values are fixed when the row is built, so each row opens the challenge screen for its
	 * own user.
	 */
	private JiShuDiLieBiaoActivity activity;
	private NearbyUser user;

	@Override
	public final void onClick(View view) {
		activity.launch(TiaoZhanActivity.class, user);
	}

}
