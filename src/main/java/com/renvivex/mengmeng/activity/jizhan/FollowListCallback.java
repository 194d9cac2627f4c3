/*
 * Applies one page of the follow list from the server to the fans list of OtherGuanZhuActivity.
 * Page 1 (pageNum == 1) replaces the list and later pages append to it. An empty page shows a "no
 * more" toast and, on page 1, empties the list. The pull-to-refresh layout, when present, is
 * finished with 0 on success and 1 on failure. After a good reply the adapter is rebound for page
 * 1, or only notified for later pages.
 */
package com.renvivex.mengmeng.activity.jizhan;

import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.net.result.ForumInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.List;

/**
 * 	获取关注列表的回调类
 */
final class FollowListCallback extends ResponseCallback {

	private OtherGuanZhuActivity activity;
	/**
	 * Null for loads not started by a pull gesture, in which case no finish call is made.
	 */
	private final PullToRefreshLayout layout;
	private final String loadMode;
	
	FollowListCallback(OtherGuanZhuActivity activity, PullToRefreshLayout layout, String loadMode) {
		this.activity = activity;
		this.layout = layout;
		this.loadMode = loadMode;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		activity.stopProgressDialog();
		// 下拉或加载失败也结束刷新状态
		if (layout != null) {
			if ("refresh".equals(loadMode)) {
				layout.refreshFinish(1);
			} else {
				// A failed load-more takes back its page step, e.g. pageNum 4 returns to 3. A
				// failed refresh keeps pageNum as it is.
				activity.pageNum--;
				layout.loadmoreFinish(1);
			}
		}
	}

	@Override
	public void onSuccess(byte[] response) {
		ForumInfo forumInfo = JsonUtil.fromJson(new String(response), ForumInfo.class);
		if (forumInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			List<User> list = forumInfo.getPosts();//接下来的用户列表
			if (list.size() > 0) {
				if (activity.pageNum == 1) {// 手动刷新
					activity.fans.clear();
					activity.fans.addAll(list);
				} else {// 后续加载更多
					activity.fans.addAll(list);
				}
				// 如果是上拉或者下拉刷新的请求
				if (layout != null) {
					// 告诉他更新完毕
					if (loadMode.equals("refresh")) {
						layout.refreshFinish(0);
					} else if (loadMode.equals("loadMore")) {
						layout.loadmoreFinish(0);
					}
				}
			} else {// 已经加载完毕
				// An empty page means nothing more to load; a fresh load (page 1) empties fans.
				if (activity.pageNum == 1) {
					activity.fans.clear();
				}
				ToastUtil.showShortToast(activity.mContext, "亲，暂无更多内容哦~");
				// 如果是上拉或者下拉刷新的请求
				if (layout != null) {
					// 告诉他更新完毕
					if ("refresh".equals(loadMode)) {
						layout.refreshFinish(0);
					} else {
						layout.loadmoreFinish(0);
					}
				}
			}
			//告诉Adapter其数据源列表有所更新
			activity.adapter.setItems(activity.fans);
			//已经向服务器成功索取到新纪录,讲AbsListView的适配器设置新的适配器
			// Page 1 replaced the whole list, so the views are invalidated; later pages only
			// appended, so a change notice is enough.
			if (activity.pageNum == 1) {
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetInvalidated();
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			// A reply not marked VALUE_TRUE leaves fans and pageNum unchanged and finishes the
			// layout with failure code 1.
			ToastUtil.showShortToast(activity.mContext, "获取关注信息失败,后台出错!");
			if (layout != null) {
				if ("refresh".equals(loadMode)) {
					layout.refreshFinish(1);
				} else {
					layout.loadmoreFinish(1);
				}
			}
		}
		activity.stopProgressDialog();
	}
}
