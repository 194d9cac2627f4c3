/*
 * Handles the challenge-detail reply. On success it parses the JSON, and when the title flag is
 * true it opens the detail screen with four values taken from the first player. A failed request
 * or a false flag shows a toast instead.
 */
package com.renvivex.mengmeng.activity.geren;

import android.content.Intent;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.TeamInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.model.UserStats;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class DetailResponseCallback extends ResponseCallback
{
    private DetailClickListener listener;

    DetailResponseCallback(DetailClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onFailure()
    {
        ToastUtil.showShortToast(listener.activity.mContext, listener.activity.getResources().getString(R.string.exception));
        listener.activity.stopProgressDialog();
    }

    @Override
    public final void onSuccess(byte[] response)
    {
        // The bytes are decoded with the platform default charset before parsing.
        TeamInfo teamInfo = JsonUtil.fromJson(new String(response), TeamInfo.class);
        if (teamInfo.getTitle().equals(StringConstants.VALUE_TRUE))
        {
            // Requires a non-empty player list, because get(0) on an empty list throws; the first
            // entry supplies all four extras.
            UserStats userStats = teamInfo.getPlayers().get(0);
            Intent intent = new Intent(listener.activity, DuiZhanDetailActivity.class);
            intent.putExtra("shouLeiZhe", userStats.getProfile());
            intent.putExtra("tiaoZhanZhe", userStats.getSettings());
            intent.putExtra("saiCheng", userStats.getCounters());
            intent.putExtra("duizhan_type", userStats.getStatus());
            listener.activity.startActivity(intent);
        } else
        {
            ToastUtil.showShortToast(listener.activity.mContext, "获取热门对战信息失败，后台出错!");
        }
        // Runs after either branch, so the dialog opened on click is closed whether or not the
        // detail screen starts.
        listener.activity.stopProgressDialog();
    }
}
