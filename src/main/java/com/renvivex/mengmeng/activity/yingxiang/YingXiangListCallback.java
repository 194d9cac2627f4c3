package com.renvivex.mengmeng.activity.yingxiang;

import com.renvivex.mengmeng.model.YingXiangItem;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.ContestInfo;
import com.renvivex.mengmeng.team.DateUtil;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

import java.util.List;

/**
 * Applies one page of results to GengXinActivity. Page 1 replaces dataList and later pages append.
 */
final class YingXiangListCallback extends ResponseCallback {
	private GengXinActivity activity;
	YingXiangListCallback(GengXinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(YingXiangListCallback.this.activity.mContext, "网络未连接或者服务器出错!");
		this.activity.listView.stopRefresh();
		this.activity.listView.stopLoadMore();
		// onLoadMore counted the page before asking for it: the next pull asks for it again
		if (this.activity.pageNum > 1) {
			this.activity.pageNum--;
		}
	}

	@Override
	public final void onSuccess(byte[] resultByte) {
		ContestInfo yingXiangInfo = JsonUtil.fromJson(new String(resultByte),ContestInfo.class);
		// Only a title equal to VALUE_TRUE is handled. Any other value shows a toast, ends the
		// refresh or load-more and steps the page back as onFailure does.
		if (((ContestInfo) yingXiangInfo).getTitle().equals(StringConstants.VALUE_TRUE)) {

			List<YingXiangItem> resultList = yingXiangInfo.getContests();
			// An empty page turns pull-to-load off, and on page 1 the old rows are dropped. A
			// non-empty page re-enables both pull directions.
			if (resultList.size() > 0) {
				if (this.activity.pageNum == 1) {
					this.activity.dataList.clear();
					this.activity.dataList.addAll(resultList);
				} else {
					this.activity.dataList.addAll(resultList);
				}
				this.activity.listView.setPullLoadEnable(true);
				this.activity.listView.setPullRefreshEnable(true);
			} else {
				ToastUtil.showShortToast(this.activity.mContext, "亲，暂无更多内容哦~");
				if (this.activity.pageNum == 1) {
					this.activity.dataList.clear();
				}
				this.activity.listView.setPullLoadEnable(false);
			}

			// Page 1 invalidates and ends the refresh. Later pages notify a change and end the
			// load-more.
			if (this.activity.pageNum == 1) {
				this.activity.adapter.notifyDataSetInvalidated();
				this.activity.listView.stopRefresh();
			} else {
				this.activity.adapter.notifyDataSetChanged();
				this.activity.listView.stopLoadMore();
			}

			String date =  DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
			this.activity.listView.setRefreshTime(date);
		} else {
			ToastUtil.showShortToast(this.activity.mContext, "获取车辆信息失败!");
			this.activity.listView.stopRefresh();
			this.activity.listView.stopLoadMore();
			if (this.activity.pageNum > 1) {
				this.activity.pageNum--;
			}
		}
	}
}
