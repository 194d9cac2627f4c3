/*
 * Handles the hot-battle response for the fragment and then closes the pull-to-refresh gesture
 * that started it. On success it stores the parsed players as teamList and posts message 0 to
 * teamHandler, so the panel is laid out on that handler. Failure or a false flag shows a toast.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.net.result.TeamInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

final class HotBattleRefreshCallback extends ResponseCallback {
	
	private JiZhanFragment activity;
	private final PullToRefreshLayout refreshLayout;
	/**
	 * "refresh" ends the pull-down and "loadMore" ends the pull-up; any other value, or a null
	 * layout, leaves the layout untouched.
	 */
	private final String mode;

	HotBattleRefreshCallback(JiZhanFragment activity, PullToRefreshLayout refreshLayout, String mode) {
		this.activity = activity;
		this.refreshLayout = refreshLayout;
		this.mode = mode;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.context,
				"网络未连接或者服务器出错!");
		// Failure passes 1 to the finish call, while onSuccess passes 0 even when the server flag
		// was false.
		if (refreshLayout != null) {
			if (mode.equals("refresh")) {
				refreshLayout.refreshFinish(1);
			} else if (mode.equals("loadMore")) {
				refreshLayout.loadmoreFinish(1);
			}
		}
	}

	@Override
	public void onSuccess(byte[] response) {
		TeamInfo teamInfo = JsonUtil.fromJson(
				new String(response), TeamInfo.class);
		if (teamInfo.getTitle().equals(
				StringConstants.VALUE_TRUE)) {
			activity.teamList = teamInfo.getPlayers();
			// Message 0 is posted only when at least one player came back, which is what lets
			// MatchInfoHandler read teamList.get(0).
			if (!com.easemob.b.a_2.b(activity.teamList)
					&& activity.teamList.size() > 0) {
				// 页面布局
				activity.teamHandler.sendEmptyMessage(0);
			}
		} else {
			ToastUtil.showShortToast(activity.context,
					"获取热门对战信息失败，后台出错!");
		}
		if (refreshLayout != null) {
			if (mode.equals("refresh")) {
				refreshLayout.refreshFinish(0);
			} else if (mode.equals("loadMore")) {
				refreshLayout.loadmoreFinish(0);
			}
		}
	}

}
