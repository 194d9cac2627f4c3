/*
 * Handles two messages for TiaoZhanActivity: what 0 calls loadClosestMatch, and what 1 checks
 * whether a challenge may be submitted before calling submitChallenge. Outside the "冠军足球经理" tab, a
 * match with type 0 stops the challenge. On the "前瞻预测" and "博彩分析" tabs, a match starting within
 * two hours stops it as well. Each stop shows a toast and closes the progress dialog.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

import com.renvivex.mengmeng.team.ToastUtil;

/**
 * handler
 * 
 * 
 */
final class TiaoZhanMessageHandler extends android.os.Handler {
    private TiaoZhanActivity activity;

    TiaoZhanMessageHandler(TiaoZhanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {// 将数据更新到页面

            activity.loadClosestMatch();

        } else if (msg.what == 1) {// 检测是否可以添加，提交到服务器
            if (!activity.tabType.equals("冠军足球经理")) {
                if (activity.match.getType() == 0) {
                    ToastUtil.showShortToast(activity.mContext,
                            "亲，在未来48小时没有相关比赛哦~");
                    activity.stopProgressDialog();
                    return;
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    long matchTime = activity.match.getTimestamp();
                    // 检测比赛是否在7200秒之内
                    if (activity.tabType.equals("前瞻预测")
                            || activity.tabType.equals("博彩分析")) {
                        // The difference is in milliseconds: a match 1.5 hours away gives
                        // 5,400,000, below 7,200,000, so it is blocked, and a match already under
                        // way gives a negative value and is blocked too.
                        if ((matchTime - currentTimeMillis) < 7200 * 1000) {
                            ToastUtil.showShortToast(activity.mContext,
                                    "亲，相关比赛将在2小时内进行，无法挑战了~");
                            activity.stopProgressDialog();
                            return;
                        }
                    }

                }
            }

            // Reached on the 冠军足球经理 tab without any match check, and on the other tabs only after
            // the checks above pass.
            activity.submitChallenge();

        }
    }

}
