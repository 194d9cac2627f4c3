/*
 * Loads the list rows for TiaoZhanActivity. The TeamInfo reply's players are handed to
 * activity.adapter, and the adapter is then attached to listView, so setItems runs before the list
 * first asks for a count. The progress dialog is stopped in every path.
 */
package com.renvivex.mengmeng.activity.jizhan;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TeamInfo;
import com.renvivex.mengmeng.model.UserStats;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

import java.util.List;

/**
 * 加载挑战成员回调接口
 */
final class TiaoZhanLoadCallback extends ResponseCallback {

	private TiaoZhanActivity activity;
	
	TiaoZhanLoadCallback(TiaoZhanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] result) {
		TeamInfo info = JsonUtil.fromJson(new String(result), TeamInfo.class);
		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
			List<UserStats> dataList = info.getPlayers();
			// A null or empty player list leaves the adapter unattached and shows no message, so
			// the list stays as it was.
			if (dataList != null && dataList.size() > 0) {
				activity.adapter.setItems(dataList);
				activity.listView.setAdapter(activity.adapter);
			}
		}else {
			ToastUtil.showShortToast(activity.mContext, "获取信息失败,后台出错!");
		}
		activity.stopProgressDialog();
	}

}
