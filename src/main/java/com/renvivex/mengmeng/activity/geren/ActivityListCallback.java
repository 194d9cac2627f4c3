/*
 * Handles the reply for one page of the activity list and writes the result into the owning
 * QiuMiQuanActivity. A true reply with items either replaces the shared configs list (page 1) or
 * appends to it (later pages). The adapter is then reset or notified. A failed request or a reply
 * whose title is not true shows a toast instead. When a layout is present, each path tells it that
 * the refresh or load-more ended, with 0 for success and 1 for failure, and stops the progress
 * dialog last.
 */
package com.renvivex.mengmeng.activity.geren;

import com.renvivex.mengmeng.model.Config;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.ReplyInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.List;

/**
 * 获取活动列表的响应回调
 */
final class ActivityListCallback extends ResponseCallback {

	private QiuMiQuanActivity activity;
	private final PullToRefreshLayout layout;
	/**
	 * Expected to be "refresh" or "loadMore". The failure branches ignore any other value, but the
	 * empty-page branch treats anything that is not "refresh" as a load-more.
	 */
	private final String type;

	ActivityListCallback(final QiuMiQuanActivity activity, final PullToRefreshLayout layout,
			final String type) {
		this.activity = activity;
		this.layout = layout;
		this.type = type;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		if (layout != null) {
			if (type.equals("refresh")) {
				layout.refreshFinish(1);
			} else if (type.equals("loadMore")) {
				layout.loadmoreFinish(1);
				// Lowers the shared page counter by one, so 3 becomes 2. This happens only for a
				// failed load-more, never for a refresh.
				activity.pageNum--;
			}
		}
		activity.stopProgressDialog();
	}

	@Override
	public void onSuccess(byte[] data) {
		ReplyInfo info = JsonUtil.fromJson(new String(data),
				ReplyInfo.class);
		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {// 获取活动列表成功
			List<Config> list = info.getReplies();
			if (list.size() > 0) {
				// Page 1 replaces the list and later pages append, so 10 shown items plus a
				// 10-item page 2 give 20.
				if (activity.pageNum == 1) {
					activity.configs.clear();
					activity.configs.addAll(list);
				} else {
					activity.configs.addAll(list);
				}
				if (layout != null) {
					if (type.equals("refresh")) {
						layout.refreshFinish(0);
					} else if (type.equals("loadMore")) {
						layout.loadmoreFinish(0);
					}
				}
			} else {
				// An empty page ends the refresh or load-more that requested it.
				ToastUtil.showShortToast(activity.mContext, "亲，暂无更多内容哦~");
				if (activity.pageNum == 1) {
					activity.configs.clear();
				}
				if (layout != null) {
					if (type.equals("refresh")) {
						layout.refreshFinish(0);
					} else {
						layout.loadmoreFinish(0);
					}
				}
			}
			// The adapter is set again on every true reply for page 1, even when the page was empty.
			if (activity.pageNum == 1) {
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetInvalidated();
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.showShortToast(activity.mContext, "获取活动列表失败,后台出错!");
			if (layout != null) {
				if (type.equals("refresh")) {
					layout.refreshFinish(1);
				} else if (type.equals("loadMore")) {
					layout.loadmoreFinish(1);
				}
			}
		}
		activity.stopProgressDialog();
	}
}
