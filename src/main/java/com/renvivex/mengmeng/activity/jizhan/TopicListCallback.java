/*
 * Takes one page of the user list from the server and merges it into the activity's shared users
 * list. It then updates the list view and closes the pull-to-refresh indicator that matches its
 * mode, "refresh" or "loadMore". Page 1 replaces the list and later pages append to it. Every path
 * through onSuccess and onFailure closes the progress dialog.
 */
package com.renvivex.mengmeng.activity.jizhan;

import com.renvivex.mengmeng.net.result.VideoInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.model.NearbyUser;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.List;

final class TopicListCallback extends ResponseCallback {

	private JiShuDiLieBiaoActivity activity;
	private final PullToRefreshLayout refreshLayout;
	private final String mode;

	TopicListCallback(JiShuDiLieBiaoActivity activity,
			PullToRefreshLayout pullToRefreshView, String mode) {
		this.activity = activity;
		this.refreshLayout = pullToRefreshView;
		this.mode = mode;
	}

	@Override
	public final void onSuccess(byte[] responseBody) {
		String jsonResult = new String(responseBody);
		VideoInfo videoInfo = JsonUtil.fromJson(jsonResult, VideoInfo.class);
		if (videoInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			List<NearbyUser> nearbyUsers = videoInfo.getVideos();
			if (nearbyUsers.size() > 0) {
				// On page 1 the old rows are cleared before the new ones are added; on later pages
				// the new rows are appended.
				if (activity.pageNum == 1) {
					activity.users.clear();
					activity.users.addAll(nearbyUsers);
				} else {
					activity.users.addAll(nearbyUsers);
				}
				if (refreshLayout != null) {
					// On this branch only an exact "refresh" or "loadMore" closes an indicator;
					// the empty branch treats any mode except "refresh" as loadMore.
					if (mode.equals("refresh")) {
						refreshLayout.refreshFinish(0);
					} else if (mode.equals("loadMore")) {
						refreshLayout.loadmoreFinish(0);
					}
				}

			} else {
				// An empty page shows a toast and closes the indicator for the current mode. On
				// page 1 it also drops the old rows.
				ToastUtil.showShortToast(activity.mContext, "亲，暂无更多内容哦~");
				if (activity.pageNum == 1) {
					activity.users.clear();
				}
				if (refreshLayout != null) {
					if (mode.equals("refresh")) {
						refreshLayout.refreshFinish(0);
					} else {
						refreshLayout.loadmoreFinish(0);
					}
				}
			}

			// Page 1 sets the adapter again and invalidates it, redrawing the list from the top.
			// Later pages only notify a change, keeping the current scroll position.
			if (activity.pageNum == 1) {
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetInvalidated();
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.showShortToast(activity.mContext, "获取技术帝列表失败,后台出错!");
			if (refreshLayout != null) {
				// A code of 1 instead of 0 marks the finish as failed.
				if ("refresh".equals(mode)) {
					refreshLayout.refreshFinish(1);
				} else {
					refreshLayout.loadmoreFinish(1);
				}
			}
		}
		activity.stopProgressDialog();
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext,
				"网络未连接或者服务器出错!");
		activity.stopProgressDialog();
		// 下拉或加载失败也结束刷新状态
		if (refreshLayout != null) {
			if ("refresh".equals(mode)) {
				refreshLayout.refreshFinish(1);
			} else {
				// On a failed load-more, pageNum steps back by one, for example from 3 to 2; this
				// happens only when a refresh layout was given.
				activity.pageNum--;
				refreshLayout.loadmoreFinish(1);
			}
		}
	}

}
