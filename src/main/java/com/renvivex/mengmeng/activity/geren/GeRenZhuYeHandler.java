/*
 * Dispatches praise actions to GeRenZhuYeActivity; msg.obj must carry an ArticleTag holding the
 * segment id, the article id and the two views to update.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Handler;
import android.os.Message;

final class GeRenZhuYeHandler extends Handler {
	private GeRenZhuYeActivity activity;

	GeRenZhuYeHandler(GeRenZhuYeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Code 0 cancels a praise, and code 1 plays the animation before sending the praise; other
		// codes are ignored.
		if (msg.what==0){
			ArticleTag articleTag =(ArticleTag)msg.obj;
			activity.cancelPraise(
					articleTag.segmentId, articleTag.articleId,
					articleTag.imageView,articleTag.textView);
		}else if(msg.what==1){
			ArticleTag articleTag =(ArticleTag)msg.obj;
			activity.playPraiseAnimation(articleTag.imageView);
			activity.praise(articleTag.segmentId, articleTag.articleId,
					articleTag.imageView,articleTag.textView);
		}
	}
}
