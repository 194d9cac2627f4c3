/*
 * Handles one page of nearby activities for FuJinHuoDongActivity, parsing the reply as PhotoInfo
 * and merging its images into activity.items, which NearbyActivityAdapter reads. Whether the page
 * replaces or extends the list depends on activity.pageNum at reply time: page 1 replaces, later
 * pages append. Each path ends the pull on the given layout, with 0 for a true reply and 1 for a
 * failure or a non-true reply, and stops the progress dialog.
 */
package com.renvivex.mengmeng.activity.huodong;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.PhotoInfo;
import com.renvivex.mengmeng.model.Settings;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.List;

/**
 * 获取附近活动的回调
 */
final class NearbyListCallback extends ResponseCallback {

	private FuJinHuoDongActivity activity;

	/**
	 * 刷新组件
	 */
	private final PullToRefreshLayout layout;

	/**
	 * 刷新模式
	 */
	private final String refreshMode;

	NearbyListCallback(FuJinHuoDongActivity activity, PullToRefreshLayout refreshableView, String refreshMode) {
		this.activity = activity;
		this.layout = refreshableView;
		this.refreshMode = refreshMode;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		// On failure the dialog is stopped before the pull ends. A failed loadMore then lowers
		// pageNum by one (4 becomes 3); a failed refresh keeps it.
		activity.stopProgressDialog();
		finishPull();
		if ("loadMore".equals(refreshMode)) {
			activity.pageNum--;
		}
	}

	/**
	 * Does nothing when there is no layout, or when the mode is neither refresh nor loadMore.
	 */
	private void finishPull() {
		if (layout != null) {
			if ("refresh".equals(refreshMode)) {
				layout.refreshFinish(1);
			} else if ("loadMore".equals(refreshMode)) {
				layout.loadmoreFinish(1);
			}
		}
	}

	@Override
	public void onSuccess(byte[] responseBody) {
		String retStr = new String(responseBody);
		PhotoInfo photoInfo = JsonUtil.fromJson(retStr, PhotoInfo.class);
		// An empty page keeps the current items (page 1 empties them) and ends the pull that
		// asked for it.
		if (photoInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			List<Settings> items = photoInfo.getImages();
			if (items.size() > 0) {
				// 第一页时先清空数据
				if (activity.pageNum == 1) {
					activity.items.clear();
					activity.items.addAll(items);
				} else {
					activity.items.addAll(items);
				}
				if (layout != null) {
					// A non-empty page with an unknown mode finishes nothing, unlike the empty
					// branch below, which treats any mode other than refresh as a load-more.
					if (refreshMode.equals("refresh")) {
						layout.refreshFinish(0);
					} else if (refreshMode.equals("loadMore")) {
						layout.loadmoreFinish(0);
					}
				}
			} else {
				ToastUtil.showShortToast(activity.mContext, "亲，暂无更多内容哦~");
				if (activity.pageNum == 1) {
					activity.items.clear();
				}
				if (layout != null) {
					if ("refresh".equals(refreshMode)) {
						layout.refreshFinish(0);
					} else {
						layout.loadmoreFinish(0);
					}
				}
			}
			// The adapter is set again on page 1 only, empty pages included. Page 1 invalidates,
			// later pages only signal a change.
			if (activity.pageNum == 1) {
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetInvalidated();
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.showShortToast(activity.mContext, "获取技术帝列表失败,后台出错!");
			finishPull();
		}
		activity.stopProgressDialog();
	}
}
