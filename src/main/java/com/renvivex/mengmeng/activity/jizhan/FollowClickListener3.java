/*
 * Click handler for the follow button set up by UserInfoCallback. It compares the current
 * article's author id with MainActivity.userId as strings. When they match it shows a toast
 * instead, otherwise it passes the user's getRank value to JiZhanWenActivity.checkFollowState.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.team.ToastUtil;

final class FollowClickListener3 implements View.OnClickListener {

    private UserInfoCallback callback;
    private final User user;

    FollowClickListener3(UserInfoCallback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public final void onClick(final View v) {
        final String userId = String.valueOf(callback.activity.article.getAuthorId());
        if (userId.equals(String.valueOf(MainActivity.userId))) {
            ToastUtil.showShortToast(callback.activity, "亲，不能关注自己哦~");
        } else {
            JiZhanWenActivity.checkFollowState(callback.activity, user.getRank());
        }
    }

}
