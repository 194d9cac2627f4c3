/*
 * Routes article like toggles on the profile page, using an ArticleLikeState in msg.obj. what 0
 * unlikes; what 1 plays the praise animation on the icon first and then likes. Both pass on the
 * segment id, article id, icon and count view, and other codes are ignored.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Handler;
import android.os.Message;

final class ZhuYeRefreshHandler extends Handler {

	ZhuYeRefreshHandler(final JiShuDiZhuYeActivity activity) {
		this.activity = activity;
	}

	private JiShuDiZhuYeActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			ArticleLikeState like = (ArticleLikeState) msg.obj;
			activity.unlikeArticle(like.segmentId, like.articleId,
					like.likeIcon, like.likeCount);
		} else if (msg.what == 1) {
			ArticleLikeState like = (ArticleLikeState) msg.obj;
			activity.playPraiseAnimation(like.likeIcon);
			activity.likeArticle(like.segmentId, like.articleId,
					like.likeIcon, like.likeCount);
		}
	}

}
