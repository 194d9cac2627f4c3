/*
 * Handles one page of the vote list request for TouPiaoTinBuXiaLaiActivity. Page 1 replaces the
 * activity's items and sets the adapter again, while later pages append and notify. When a pull
 * gesture started the request, it is finished with 0 on success and 1 on error. Every outcome
 * closes the progress dialog.
 */
package com.renvivex.mengmeng.activity.huodong;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.NoticeInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.List;

/**
 * @ClassName TouPiaoListCallback
 * @Description 投票列表回调
 */
final class TouPiaoListCallback extends ResponseCallback {

	private TouPiaoTinBuXiaLaiActivity activity;
	private final PullToRefreshLayout layout;
	/**
	 * "refresh" marks a pull-down and "loadMore" a pull-up; when layout is null, only the toast,
	 * list and dialog are updated.
	 */
	private final String refreshType;
	
	TouPiaoListCallback(TouPiaoTinBuXiaLaiActivity _activity, PullToRefreshLayout _layout, String _refreshType) {
		super();
		this.activity = _activity;
		this.layout = _layout;
		this.refreshType = _refreshType;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		if (layout != null) {
			if ("refresh".equals(refreshType)) {
				layout.refreshFinish(1);
			} else {
				layout.loadmoreFinish(1);
				// A failed load-more steps pageNum back, so the next pull-up asks for the same
				// page again.
				activity.pageNum--;
			}
		}
		activity.stopProgressDialog();
	}

	@Override
	public void onSuccess(byte[] responseBody) {
		
		String string = new String(responseBody);
		NoticeInfo info = JsonUtil.fromJson(string, NoticeInfo.class);

		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
			List<com.baidu.mapapi.map.g> items = info.getNotices();
			if (items.size() > 0) {
				// Page 1 replaces the list, e.g. a refresh returning 10 items leaves exactly those
				// 10, while later pages add to the end.
				if (activity.pageNum == 1) {
					activity.items.clear();
					activity.items.addAll(items);
				} else {
					activity.items.addAll(items);
				}
				if (layout != null) {
					if (refreshType.equals("refresh")) {
						layout.refreshFinish(0);
					} else if (refreshType.equals("loadMore")) {
						layout.loadmoreFinish(0);
					}
				}
			} else {
				// An empty page ends the pull that asked for it.
				if (activity.pageNum == 1) {
					activity.items.clear();
				}
				ToastUtil.showShortToast(activity.mContext, "亲，暂无更多内容哦~");
				if (layout != null) {
					if ("refresh".equals(refreshType)) {
						layout.refreshFinish(0);
					} else {
						layout.loadmoreFinish(0);
					}
				}
			}

			// On page 1 the adapter is set again and invalidated, rebuilding the list from
			// scratch; other pages only notify a change, so the rows already shown stay in place.
			if (activity.pageNum == 1) {
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetInvalidated();
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.showShortToast(activity.mContext, "获取活动列表失败,后台出错!");
			if (layout != null) {
				if ("refresh".equals(refreshType)) {
					layout.refreshFinish(1);
				} else {
					layout.loadmoreFinish(1);
				}
			}
		}
		activity.stopProgressDialog();
	}
	
}
