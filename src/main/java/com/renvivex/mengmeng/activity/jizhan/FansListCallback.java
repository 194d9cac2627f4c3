/*
 * Handles one page of the fan-list response for FansActivity, merges it into the activity's
 * fansList and ends the pull gesture named by mode. Page 1 replaces the list and attaches the
 * adapter again, while later pages append and notify. The refresh layout may be null on a load
 * with no gesture, in which case only the list and the progress dialog are updated. Every path
 * closes the progress dialog.
 */
package com.renvivex.mengmeng.activity.jizhan;

import com.renvivex.mengmeng.net.result.ForumInfo;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.List;

final class FansListCallback extends ResponseCallback {
	private FansActivity activity;
	private final PullToRefreshLayout refreshLayout;
	/**
	 * Expected to be "refresh" or "loadMore"; in the failure and empty-page paths any other value
	 * is handled as load-more.
	 */
	private final String mode;

	FansListCallback(FansActivity activity, PullToRefreshLayout refreshLayout, String mode) {
		this.activity = activity;
		this.refreshLayout = refreshLayout;
		this.mode = mode;
	}


	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(this.activity.mContext, "网络未连接或者服务器出错!");
		this.activity.stopProgressDialog();
		// 下拉或加载失败也结束刷新状态
		if (refreshLayout != null) {
			if ("refresh".equals(mode)) {
				// refreshFinish and loadmoreFinish get 0 for success and 1 for failure throughout
				// this callback.
				refreshLayout.refreshFinish(1);
			} else {
				// Steps pageNum back after a failed load-more; for example, a failed request sent
				// with pageNum 3 leaves it at 2.
				this.activity.pageNum--;
				refreshLayout.loadmoreFinish(1);
			}
		}
	}

	@Override
	public final void onSuccess(byte[] response) {
		String s = new String(response);
		ForumInfo forumInfo = JsonUtil.fromJson(s, ForumInfo.class);
		// Only a title equal to StringConstants.VALUE_TRUE counts as success; any other title
		// shows the backend-error toast and ends the gesture with state 1.
		if (forumInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			List<User> fo = forumInfo.getPosts();
			if (fo.size() > 0) {
				if (this.activity.pageNum == 1) {
					this.activity.fansList.clear();
					this.activity.fansList.addAll(fo);
				} else {
					this.activity.fansList.addAll(fo);
				}
				if (refreshLayout != null) {
					if (mode.equals("refresh")) {
						refreshLayout.refreshFinish(0);
					} else if (mode.equals("loadMore")) {
						refreshLayout.loadmoreFinish(0);
					}
				}

			} else {
				// An empty page finishes the requested gesture. On page 1 it also drops stale rows.
				ToastUtil.showShortToast(this.activity.mContext, "亲，暂无更多内容哦~");
				if (this.activity.pageNum == 1) {
					this.activity.fansList.clear();
				}
				if (refreshLayout != null) {
					if ("refresh".equals(mode)) {
						refreshLayout.refreshFinish(0);
					} else {
						refreshLayout.loadmoreFinish(0);
					}
				}
			}
			// Page 1 sets the adapter on the list again and invalidates it, while later pages only
			// signal a data change.
			this.activity.fansAdapter.setItems(this.activity.fansList);
			if (this.activity.pageNum == 1) {
				this.activity.listView.setAdapter(this.activity.fansAdapter);
				this.activity.fansAdapter.notifyDataSetInvalidated();
			} else {
				this.activity.fansAdapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.showShortToast(this.activity.mContext , "获取关注信息失败,后台出错!");
			if (refreshLayout != null) {
				if ("refresh".equals(mode)) {
					refreshLayout.refreshFinish(1);
				} else {
					refreshLayout.loadmoreFinish(1);
				}
			}
		}

		this.activity.stopProgressDialog();


	}

}
