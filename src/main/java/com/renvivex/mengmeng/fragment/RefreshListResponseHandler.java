/*
 * Handles one page of the history list for a pull-to-refresh or a load-more. The page number lives
 * on the fragment as pageNum. Page 1 replaces historyList and later pages append to it. A failed
 * load-more moves pageNum back by one. The refresh layout's indicator is finished with 0 on
 * success and 1 on failure, and both callbacks end by dismissing the progress dialog.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.model.Settings;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.PhotoInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.List;

/**
 * 
 * 活动列表刷新的响应类
 * 
 *
 */
final class RefreshListResponseHandler extends ResponseCallback {

	// 活动界面
	private HuodongFragment activity;
	
	// 下拉刷新布局，用于加载完成后关闭进度栏
	private final PullToRefreshLayout refreshLayout;
	
	// 加载类型，用来区分刷新是刷新历史活动（refresh ）和 上拉加载（loadMore）
	private final String loadType;
	
	// 构造方法
	RefreshListResponseHandler (HuodongFragment fragment, PullToRefreshLayout refreshLayout, String loadType) {
		activity = fragment;
		this.refreshLayout = refreshLayout;
		this.loadType = loadType;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showToastOnUi(activity.getActivity(), "网络未连接或者服务器出错!");
		// With a null refreshLayout, only the toast and the dialog dismissal happen, and pageNum
		// is not rolled back.
		if (refreshLayout != null) {
			if ("refresh".equals(loadType)) {
				refreshLayout.refreshFinish(1);
			} else if ("loadMore".equals(loadType)) {
				// This undoes the page step for this load. A failed load with pageNum 3 leaves it
				// at 2, so the next load-more asks for page 3 again.
				activity.pageNum--;
				refreshLayout.loadmoreFinish(1);
			}
		}
		activity.dismissProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] response) {
		PhotoInfo info = JsonUtil.fromJson(new String(response), PhotoInfo.class);
		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
			List<Settings> list = info.getImages();
			// An empty page adds nothing to historyList, and an empty page 1 empties it. It shows
			// the no-more-content toast and finishes the indicator of the pull that asked for it.
			if (list.size() > 0) {
				if (activity.pageNum == 1) {
					// Clearing first makes page 1 a full replacement. The adapter reads
					// historyList directly, so it sees the new rows once notified below.
					activity.historyList.clear();
					activity.historyList.addAll(list);
				} else {
					activity.historyList.addAll(list);
				}
				// 关闭刷新进度条
				if (refreshLayout != null) {
					// loadType is dereferenced here, so a caller passing a refreshLayout must also
					// pass a loadType.
					if (loadType.equals("refresh")) {
						refreshLayout.refreshFinish(0);
					} else if (loadType.equals("loadMore")) {
						refreshLayout.loadmoreFinish(0);
					}
				}
			} else {
				ToastUtil.showToastOnUi(activity.getActivity(), "亲，暂无更多内容哦~");
				if (activity.pageNum == 1) {
					activity.historyList.clear();
				}
				// 关闭刷新进度条
				if (refreshLayout != null) {
					if ("refresh".equals(loadType)) {
						refreshLayout.refreshFinish(0);
					} else {
						refreshLayout.loadmoreFinish(0);
					}
				}
			}
			// The adapter is set on page 1 only. Page 1 invalidates the whole list, and later
			// pages only report a change.
			if (activity.pageNum == 1) {
				activity.historyListView.setAdapter(activity.historyAdapter);
				activity.historyAdapter.notifyDataSetInvalidated();
			} else {
				activity.historyAdapter.notifyDataSetChanged();
			}
		} else {
			// On a false title, historyList, pageNum and the adapter stay as they were, and the
			// indicator is finished with 1.
			ToastUtil.showToastOnUi(activity.getActivity(), "获取活动列表失败,后台出错!");
			if (refreshLayout != null) {
				if ("refresh".equals(loadType)) {
					refreshLayout.refreshFinish(1);
				} else if ("loadMore".equals(loadType)) {
					refreshLayout.loadmoreFinish(1);
				}
			}
		}
		// Every branch of onSuccess reaches this line, so the progress dialog closes after each
		// response.
		activity.dismissProgressDialog();
	}
	
}
