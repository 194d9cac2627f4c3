/*
 * Loads the full comment tree for a segment into PingLunActivity. On a reply marked VALUE_TRUE it
 * stores the returned scores as comments and renders them from depth 0. Unlike the add and delete
 * callbacks, it does not clear commentContainer first, so any views already there stay in place.
 */
package com.renvivex.mengmeng.activity.jizhan;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.ScoreInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 	加载该段所有评论的回调类
 */
final class LoadCommentsCallback extends ResponseCallback {

	private PingLunActivity activity;
	
	LoadCommentsCallback(PingLunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
		activity.stopProgressDialog();
	}

	@Override
	public void onSuccess(byte[] response) {
		ScoreInfo scoreInfo = JsonUtil.fromJson(new String(response), ScoreInfo.class);
		if (scoreInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			activity.comments = scoreInfo.getScores();
			//渲染评论树结构列表
			activity.renderComments(activity.comments, 0);
		} else {
			ToastUtil.showShortToast(activity.mContext, "获取评论信息失败，后台出错!");
		}
		activity.stopProgressDialog();
	}
}
