/*
 * Handles the reply to an unlike request for DuiZhanWenActivity. On a VALUE_TRUE title it lowers
 * the shown like count by one and switches the icon to the xihuan drawable. Any other title leaves
 * both views unchanged, and a network failure shows the exception toast.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 取消喜欢回调函数
 */
final class LikeDecrementCallback extends ResponseCallback {
    /** 当前页面引用 */
    private DuiZhanWenActivity activity;

    private final TextView likeCountView;
    private final ImageView likeIconView;

    LikeDecrementCallback(DuiZhanWenActivity activity, TextView likeCountView, ImageView likeIconView){
        this.activity = activity;
        this.likeCountView = likeCountView;
        this.likeIconView = likeIconView;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
    }

    @Override
    public final void onSuccess(byte[] data) {
        final String jsonString = new String(data);
        TagInfo tagInfo = JsonUtil.fromJson(jsonString, TagInfo.class);
        if(tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)){
            String likeCountText = likeCountView.getText().toString();
            // Counts ending in 万 are abbreviated, so they are left as they are; otherwise the text
            // is parsed as an int and lowered by one, for example "12" becomes "11". Other
            // non-numeric text makes parseInt throw NumberFormatException.
            if(!likeCountText.endsWith("万")){
                int likeCount = Integer.parseInt(likeCountText) - 1;
                likeCountView.setText(likeCount+"");
            }
            // The icon changes even when an abbreviated count was left untouched.
            likeIconView.setBackground(activity.getResources().getDrawable(R.drawable.xihuan));
        }
    }
}
