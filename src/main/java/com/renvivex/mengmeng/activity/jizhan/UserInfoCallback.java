/*
 * Fills the author panel of JiZhanWenActivity from an OwnerInfo reply. When the title field equals
 * StringConstants.VALUE_TRUE, it loads the author's image into headView and sets the level
 * picture, name and intro. It then shows or hides five buttons from the user's flags, and styles
 * the follow button from isOnline before attaching FollowClickListener3. A failure shows the
 * exception toast and a reply without the flag shows a separate toast; no path touches the
 * progress dialog.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class UserInfoCallback extends ResponseCallback {

    /**
     * This field is package-visible so that FollowClickListener3 can reach the activity and its
     * current article through this callback.
     */
    final JiZhanWenActivity activity;

    UserInfoCallback(JiZhanWenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(
                R.string.exception));
    }

    @Override
    public final void onSuccess(byte[] response) {
        String json = new String(response);
        OwnerInfo owner = JsonUtil.fromJson(json, OwnerInfo.class);
        if (owner.getTitle().equals(StringConstants.VALUE_TRUE)) {
            final User user = owner.getOwner();
            // The image address comes from getLastName and is drawn with activity.optionsCircle.
            activity.imageLoader.displayImage(user.getLastName(), activity.headView, activity.optionsCircle);
            // Tapping the head image opens the author's page through AuthorClickListener, keyed by
            // getRank.
            activity.headView.setOnClickListener(new AuthorClickListener(activity, user.getRank()));
            // getFollowingCount drives the level picture. Verified users get
            // LevelIconUtil.getLevelBadge for that count and all others get getLevelIcon.
            int fansCount = user.getFollowingCount();
            Drawable drawable = user.isVerified() ? activity.getResources().getDrawable(
                    LevelIconUtil.getLevelBadge(fansCount)) : activity.getResources().getDrawable(
                    LevelIconUtil.getLevelIcon(fansCount));
            activity.levelView.setBackground(drawable);
            // The name view shows getEmail and the intro view shows getAddress.
            activity.nameView.setText(user.getEmail());
            activity.introView.setText(user.getAddress());
            // Each flag maps to exactly one button: true makes it VISIBLE, and false makes it GONE
            // so it takes no layout space.
            activity.matchReviewButton.setVisibility(user.isAdmin() ? View.VISIBLE : View.GONE);
            activity.forecastButton.setVisibility(user.isFriend() ? View.VISIBLE : View.GONE);
            activity.managerButton.setVisibility(user.isBlocked() ? View.VISIBLE : View.GONE);
            activity.statsButton.setVisibility(user.isMuted() ? View.VISIBLE : View.GONE);
            activity.oddsButton.setVisibility(user.isStarred() ? View.VISIBLE : View.GONE);
            // isOnline selects the followed look (yiguanzhu, grey text) or the unfollowed look
            // (guanzhu, blue text). FollowedStateCallback and UnfollowedStateCallback apply the
            // same two looks later.
            if (user.isOnline()) {
                activity.followButton.setBackground(activity.getResources().getDrawable(
                        R.drawable.yiguanzhu));
                activity.followButton.setTextColor(Color.parseColor("#cccccc"));
                activity.followButton.setText("已关注");
            } else {
                activity.followButton.setBackground(activity.getResources().getDrawable(
                        R.drawable.guanzhu));
                activity.followButton.setText("关注");
                activity.followButton.setTextColor(Color.parseColor("#20b6ff"));
            }
            // The listener is set on every successful reply and replaces any earlier one. It keeps
            // this callback in order to reach the activity.
            activity.followButton.setOnClickListener(new FollowClickListener3(this, user));
        } else {
            ToastUtil.showShortToast(activity.mContext, "获取个人信息失败!");
        }
    }

}
