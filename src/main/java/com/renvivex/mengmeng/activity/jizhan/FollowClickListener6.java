/*
 * Follow-button listener for DuiZhanWenActivity that refuses to follow oneself and otherwise hands
 * off to checkFollowStatus with currentUser's rank.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.team.ToastUtil;

final class FollowClickListener6 implements View.OnClickListener {
    private DuiZhanWenActivity activity;

    FollowClickListener6(DuiZhanWenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	// Both ids are compared by their String.valueOf text, so an author id of 42 matches a
    	// userId of 42 whatever their declared types.
    	if (String.valueOf(activity.currentArticle.getAuthorId()).equals(String.valueOf(MainActivity.userId))) {
    		ToastUtil.showToastOnUi(activity, "亲，不能关注自己哦~");
    	} else {
            DuiZhanWenActivity.checkFollowStatus(activity, activity.currentUser.getRank());
    	}
    }
}
