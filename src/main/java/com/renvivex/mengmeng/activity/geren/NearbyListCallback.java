/*
 * Applies one page of a paged list reply to FuJinDeRenActivity's nearbyUsers list and its adapter,
 * then ends the pull gesture that started the request. Page 1 replaces the list, later pages
 * append to it, and an empty page shows a "no more" toast. The type string, "refresh" or
 * "loadMore", picks which finish call runs. When layout is null no finish call is made, so the
 * type may then be null too.
 */
package com.renvivex.mengmeng.activity.geren;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.VideoInfo;
import com.renvivex.mengmeng.model.NearbyUser;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.List;

final class NearbyListCallback extends ResponseCallback {

	private final PullToRefreshLayout layout;
	private final String refreshType;
	private FuJinDeRenActivity activity;

	NearbyListCallback(FuJinDeRenActivity activity2, PullToRefreshLayout layout2,
			String type) {
		this.activity = activity2;
		this.layout = layout2;
		this.refreshType = type;

	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		// Failures end the gesture with code 1, while replies with a true title pass 0 to the same
		// finish methods.
		finishPull();
		// Lowers pageNum by one after a failed load-more, so the page that failed is not counted
		// as loaded.
		if (layout != null && refreshType.equals("loadMore")) {
			activity.pageNum--;
		}
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] response) {
		VideoInfo videoInfo = JsonUtil.fromJson(
				new String(response), VideoInfo.class);
		if (videoInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			List<NearbyUser> nearbyUsers = videoInfo
					.getVideos();
			// An empty page is treated as the end of data. It finishes the gesture that started
			// the request.
			if (nearbyUsers.size() > 0) {

				// For example, pageNum 1 with 5 users leaves the list holding exactly those 5;
				// pageNum 3 with 5 users appends them after the rows already loaded.
				if (activity.pageNum == 1) {
					activity.nearbyUsers.clear();
					activity.nearbyUsers.addAll(nearbyUsers);

				} else {
					activity.nearbyUsers.addAll(nearbyUsers);
				}
				// 刷新或加载
				if (layout != null) {
					if (refreshType.equals("refresh")) {
						// 刷新
						layout.refreshFinish(0);
					} else if (refreshType.equals("loadMore")) {
						layout.loadmoreFinish(0);
					}
				}

			} else {
				ToastUtil.showShortToast(activity.mContext, "亲，暂无更多内容哦~");
				// An empty first page clears the list so earlier rows are not left on screen; an
				// empty later page keeps what is already loaded.
				if (activity.pageNum == 1) {
					activity.nearbyUsers.clear();
				}
				if (layout != null) {
					if (refreshType.equals("refresh")) {
						layout.refreshFinish(0);
					} else {
						layout.loadmoreFinish(0);
					}
				}

			}
			// 列表adapter
			// Page 1 invalidates the whole list. Later pages only report a data change.
			if (activity.pageNum == 1) {
				// Page 1 resets the adapter on the list before invalidating it, so the list is
				// redrawn from the replaced data.
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetInvalidated();
			} else {
				activity.adapter.notifyDataSetChanged();
			}

		} else {
			// With a title other than VALUE_TRUE, the list and adapter are left unchanged and only
			// the gesture is ended, with code 1.
			ToastUtil.showShortToast(activity.mContext, "获取活动列表失败,后台出错!");
			finishPull();
		}

		// 结束进度条
		activity.stopProgressDialog();
	}

	/**
	 * Ends the current gesture with code 1. It does nothing when layout is null or the type is
	 * neither "refresh" nor "loadMore".
	 */
	private void finishPull() {
		if (layout != null) {
			if (refreshType.equals("refresh")) {
				layout.refreshFinish(1);
			} else if (refreshType.equals("loadMore")) {
				layout.loadmoreFinish(1);
			}
		}
	}

}
