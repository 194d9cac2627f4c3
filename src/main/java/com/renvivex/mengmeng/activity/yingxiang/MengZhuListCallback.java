/*
 * Handles the reply to one page request for the user list of MengZhuLieBiaoActivity. A reply whose
 * title equals VALUE_TRUE puts the returned users into the activity's items, replacing them on
 * page 1 and appending otherwise. It then ends the pull indicator and updates the adapter. A
 * failed or rejected reply shows a toast and ends the indicator through finishFailed. Every path
 * closes the progress dialog at the end.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.GoalInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.List;

final class MengZhuListCallback extends ResponseCallback {

	/**
	 * May be null, and each indicator call checks for that first.
	 */
	private final PullToRefreshLayout refreshLayout;
	/**
	 * Only "refresh" and "loadMore" are compared. On a non-empty success, any other value leaves
	 * the indicator running. finishFailed treats anything but "refresh" as a load-more.
	 */
	private final String loadType;
	private MengZhuLieBiaoActivity activity;
	MengZhuListCallback(MengZhuLieBiaoActivity activity,PullToRefreshLayout refreshLayout,final String loadType){
		this.activity = activity;
		this.refreshLayout = refreshLayout;
		this.loadType = loadType;
	}
	
	/** Folds the pull indicator away after a failed load, so the list can be pulled again. */
	private void finishFailed() {
		if (this.refreshLayout != null) {
			if ("refresh".equals(this.loadType)) {
				this.refreshLayout.refreshFinish(1);
			} else {
				this.refreshLayout.loadmoreFinish(1);
				// onLoadMore counted the page before asking for it: the next pull asks for it again
				this.activity.pageNum--;
			}
		}
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(this.activity.mContext, "网络未连接或者服务器出错!");
		finishFailed();
		this.activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] resultByte) {
		// The bytes are turned into text with the platform default charset before JSON parsing.
		GoalInfo friendsInfo = JsonUtil.fromJson(new String(resultByte),
				GoalInfo.class);
		if (((GoalInfo) friendsInfo).getTitle().equals(StringConstants.VALUE_TRUE)) {
			
			List<User> resultList = friendsInfo.getGoals();
			if (resultList.size() > 0) {
                // Page 1 replaces the list, as after a pull to refresh. Later pages append, so
                // page 3 adds its users after those of pages 1 and 2.
                if (this.activity.pageNum == 1) {
                    this.activity.items.clear();
                    this.activity.items.addAll(resultList);
                }else{
                	this.activity.items.addAll(resultList);
                }
                if(this.refreshLayout != null) {
		           
                	if(this.loadType.equals("refresh")){
		                this.refreshLayout.refreshFinish(0);
                	} else  if(this.loadType.equals("loadMore")){
		               this.refreshLayout.loadmoreFinish(0);
                	}
                }
			} else {
				ToastUtil.showShortToast(this.activity.mContext, "亲，暂无更多内容哦~");
				if (this.activity.pageNum == 1) {
					this.activity.items.clear();
				}
				// An empty page finishes refresh for a refresh, and load-more otherwise.
				if(this.refreshLayout != null) {
					if ("refresh".equals(this.loadType)) {
						this.refreshLayout.refreshFinish(0);
					} else {
						this.refreshLayout.loadmoreFinish(0);
					}
				  }
			}
			// The adapter is set on page 1 only. Page 1 then invalidates and other pages notify a
			// change.
			if (this.activity.pageNum == 1) {
				this.activity.listView.setAdapter(this.activity.adapter);
				this.activity.adapter.notifyDataSetInvalidated();
			} else {
				this.activity.adapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.showShortToast(this.activity.mContext, "获取技术帝列表失败,后台出错!");
			finishFailed();
		}

		this.activity.stopProgressDialog();
	}

}
