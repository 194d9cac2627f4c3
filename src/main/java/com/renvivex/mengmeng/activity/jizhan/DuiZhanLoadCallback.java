/*
 * Applies one loaded page of players to one of two lists on DuiZhanTaiActivity: isRefresh picks
 * finishedList with finishedPageNum, otherwise pendingList with pendingPageNum. Page 1 replaces
 * that list's content and later pages append to it, while an empty page shows a toast and, on page
 * 1, clears the list. The adapter is then pointed at the chosen list, reattached and invalidated
 * on page 1 or only notified on later pages. A pull layout, when one is given, gets finish code 0
 * on success and 1 on a network failure or server error, and the progress dialog is stopped in
 * each of these outcomes.
 */
package com.renvivex.mengmeng.activity.jizhan;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TeamInfo;
import com.renvivex.mengmeng.model.UserStats;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.List;

/**
 * 获取比赛信息回调
 * 
 * 
 */
final class DuiZhanLoadCallback extends ResponseCallback {
	private DuiZhanTaiActivity activity;
	private final boolean isRefresh;
	private final PullToRefreshLayout layout;
	/**
	 * Read only when layout is non-null, to choose between refreshFinish and loadmoreFinish.
	 */
	private final String action;

	DuiZhanLoadCallback(DuiZhanTaiActivity activity, boolean isRefresh,
			PullToRefreshLayout layout, String action) {
		this.activity = activity;
		this.isRefresh = isRefresh;
		this.layout = layout;
		this.action = action;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		activity.stopProgressDialog();
		// 下拉或加载失败也结束刷新状态
		if (layout != null) {
			// The page counter is rolled back only for non-refresh actions; a failed refresh
			// leaves it as it is.
			if ("refresh".equals(action)) {
				layout.refreshFinish(1);
			} else {
				layout.loadmoreFinish(1);
				// the next pull asks for the failed page again
				if (isRefresh) {
					activity.finishedPageNum--;
				} else {
					activity.pendingPageNum--;
				}
			}
		}
	}

	@Override
	public final void onSuccess(byte[] body) {
		TeamInfo teamInfo = JsonUtil.fromJson(new String(body),
				TeamInfo.class);
		// Any title other than StringConstants.VALUE_TRUE is treated as a server error and handled
		// in the final else.
		if (teamInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			List<UserStats> players = teamInfo.getPlayers();
			if (players.size() > 0) {
				if (isRefresh) {
					if (activity.finishedPageNum == 1) {
						activity.finishedList.clear();
						activity.finishedList.addAll(players);
					} else {
						activity.finishedList.addAll(players);
					}
				} else {
					if (activity.pendingPageNum == 1) {
						activity.pendingList.clear();
						activity.pendingList.addAll(players);
					} else {
						activity.pendingList.addAll(players);
					}
				}
				if (layout != null) {
					// Only the exact actions "refresh" and "loadMore" end the layout state here,
					// while the empty-page branch below treats every non-refresh action as a
					// load-more.
					if (action.equals("refresh")) {
						layout.refreshFinish(0);
					} else if (action.equals("loadMore")) {
						layout.loadmoreFinish(0);
					}
				}
			} else {
				ToastUtil.showShortToast(activity.mContext, "亲，暂无更多内容哦~");
				if (isRefresh && activity.finishedPageNum == 1) {
					activity.finishedList.clear();
				} else if (!isRefresh && activity.pendingPageNum == 1) {
					activity.pendingList.clear();
				}
				if (layout != null) {
					if ("refresh".equals(action)) {
						layout.refreshFinish(0);
					} else {
						layout.loadmoreFinish(0);
					}
				}
			}
			if (isRefresh) {
				activity.adapter.setItems(activity.finishedList);
				if (activity.finishedPageNum == 1) {
					// On page 1 the list view is given the adapter again so it rebuilds from
					// scratch; later pages only notify so the appended rows appear.
					activity.contentListView.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetInvalidated();
				} else {
					activity.adapter.notifyDataSetChanged();
				}
			} else {
				activity.adapter.setItems(activity.pendingList);
				if (activity.pendingPageNum == 1) {
					activity.contentListView.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetInvalidated();
				} else {
					activity.adapter.notifyDataSetChanged();
				}
			}
		} else {
			ToastUtil.showShortToast(activity.mContext, "获取对战信息失败,后台出错!");
			if (layout != null) {
				if ("refresh".equals(action)) {
					layout.refreshFinish(1);
				} else {
					layout.loadmoreFinish(1);
				}
			}
		}
		activity.stopProgressDialog();
	}
}
