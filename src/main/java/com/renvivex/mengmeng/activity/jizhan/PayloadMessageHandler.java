/*
 * Dispatches like messages that carry an ArticleViewHolder2. A message with what 0 calls the
 * activity's cancelPraise with the holder's segment id, article id, icon and title views. A
 * message with what 1 first plays the praise animation on the icon and then calls praise. Other
 * codes are ignored.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Handler;
import android.os.Message;

final class PayloadMessageHandler extends Handler {

    private JiZhanWenActivity activity;

    PayloadMessageHandler(JiZhanWenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            ArticleViewHolder2 holder = (ArticleViewHolder2) message.obj;
            activity.cancelPraise(holder.segmentId, holder.articleId, holder.iconView, holder.titleView);
        } else if (message.what == 1) {
            ArticleViewHolder2 holder = ((ArticleViewHolder2) message.obj);
            activity.playPraiseAnimation(holder.iconView);
            activity.praise(holder.segmentId, holder.articleId, holder.iconView, holder.titleView);
        }
    }

}
