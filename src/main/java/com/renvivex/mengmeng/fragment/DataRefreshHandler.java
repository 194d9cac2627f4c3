/*
 * Routes like-button messages back to the fragment on this handler's thread. A what of 0 cancels a
 * like, a what of 1 plays the like animation and then sends the like, and other codes are ignored.
 * Both cases expect msg.obj to be a MessageItem carrying the views and records that the fragment
 * call needs.
 */
package com.renvivex.mengmeng.fragment;

import android.os.Handler;
import android.os.Message;

final class DataRefreshHandler extends Handler{
	
	private JiZhanFragment activity;
	
	DataRefreshHandler (JiZhanFragment activity){
		this.activity = activity;
	}
	
    @Override
    public void  handleMessage(Message msg) {
        if (msg.what == 0) {
        	MessageItem item = (MessageItem) msg.obj;
			activity.cancelPraise(item.user.getPosition(), item.activityInfo.getId(),
					item.imageView, item.titleView, item.activityInfo, item.progressBar, item.ownRecord);
        } else if(msg.what == 1){
        	MessageItem item = (MessageItem) msg.obj;
            activity.playPraiseAnimation(item.imageView);
 			activity.praiseArticle(item.user.getPosition(), item.activityInfo.getId(), item.imageView, item.titleView, 
 					item.activityInfo, item.progressBar, item.ownRecord);
        }
    }

}
