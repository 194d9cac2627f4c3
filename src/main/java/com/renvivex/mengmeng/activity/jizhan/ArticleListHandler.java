/*
 * Passes like-state messages to the article list activity: what 0 undoes a like, and what 1 plays
 * the like animation and then likes. Any other what value is ignored.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Handler;
import android.os.Message;

final class ArticleListHandler extends Handler {

	private JiShuDiArticleListActivity activity;
	
	ArticleListHandler(JiShuDiArticleListActivity mActivity) {
		activity = mActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// 为0表示取消点赞状态，为1表示点赞状态
		if (msg.what == 0) {
			// obj must be an ArticleTag, or this cast throws ClassCastException; the same rule
			// holds in the other branch.
			ArticleTag tag = (ArticleTag) msg.obj;
			activity.cancelPraise(tag.article, tag.index, tag.tag,
					tag.imageView, tag.textView);

		} else if (msg.what == 1) {
			ArticleTag tag = (ArticleTag) msg.obj;
			// 播放点赞动画
			activity.playPraiseAnimation(tag.imageView);
			activity.praise(tag.article, tag.index, tag.tag,
					tag.imageView, tag.textView);
		}
	}
}
