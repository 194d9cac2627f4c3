/*
 * Applies one page of the article list from the server to ArticleListActivity, for either the
 * "redu" or the "time" sort. Each sort keeps its own list and page counter on the activity: page 1
 * replaces the list and later pages append to it. The pull-to-refresh layout, when present, is
 * told the load is over, with code 0 on success and 1 on failure. It gets refreshFinish for
 * "refresh" and loadmoreFinish otherwise. After a good reply the shared adapter is pointed at the
 * list for the current sort.
 */
package com.renvivex.mengmeng.activity.jizhan;

import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.net.result.AlbumInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.List;

/**
 *	获取文章列表的请求回调类
 */
final class ArticleListCallback2 extends ResponseCallback {

	private ArticleListActivity activity;
	/**
	 * Sort key, "redu" or "time", choosing which list and page counter this reply updates. Any
	 * other value leaves both lists and the adapter untouched.
	 */
	private final String sortType;
	/**
	 * Null when the request did not come from a pull gesture, in which case no finish call is
	 * made.
	 */
	private final PullToRefreshLayout layout;
	/**
	 * "refresh" or "loadMore". In the failure paths any value other than "refresh" is handled as a
	 * load-more.
	 */
	private final String loadMode;
	
	ArticleListCallback2(ArticleListActivity activity, String sortType, PullToRefreshLayout layout, String loadMode) {
		this.activity = activity;
		this.sortType = sortType;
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
				// A failed load-more steps its page counter back so the page is not counted as
				// loaded, e.g. redPage 3 becomes 2. A failed refresh leaves the counter alone.
				if (sortType.equals("redu")) activity.redPage--;
				if (sortType.equals("time")) activity.latestPage--;
				layout.loadmoreFinish(1);
			}
		}
	}

	@Override
	public void onSuccess(byte[] response) {
		AlbumInfo albumInfo = JsonUtil.fromJson(new String(response), AlbumInfo.class);
		if (albumInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			List<Article> list = albumInfo.getPhotos();//接下来的文章列表
			if (list.size() > 0) {
				if (sortType.equals("redu")) {
					if (activity.redPage == 1) {// 手动刷新
						activity.redList.clear();
						activity.redList.addAll(list);
					} else {// 后续加载更多
						activity.redList.addAll(list);
					}
				}
				if (sortType.equals("time")) {
					if (activity.latestPage == 1) {// 手动刷新
						activity.latestList.clear();
						activity.latestList.addAll(list);
					} else {// 后续加载更多
						activity.latestList.addAll(list);
					}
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
				// An empty page means nothing more to load; the finish call matches the load
				// mode, and an empty page 1 empties its list.
				ToastUtil.showShortToast(activity.mContext, "亲，暂无更多内容哦~");
				if (sortType.equals("redu") && activity.redPage == 1) {
					activity.redList.clear();
				}
				if (sortType.equals("time") && activity.latestPage == 1) {
					activity.latestList.clear();
				}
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
			// The adapter is set on page 1, even when the page was empty.
			if (sortType.equals("redu")) {
				//告诉Adapter其数据源文章列表有所更新
				activity.adapter.setArticles(activity.redList);
				//已经向服务器成功索取到新纪录,讲AbsListView的适配器设置新的适配器
				// Page 1 replaced the whole list, so the views are invalidated; later pages only
				// appended, so a change notice is enough.
				if (activity.redPage == 1) {
					activity.listView.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetInvalidated();
				} else {
					activity.adapter.notifyDataSetChanged();
				}
			}
			if (sortType.equals("time")) {
				activity.adapter.setArticles(activity.latestList);
				if (activity.latestPage == 1) {
					activity.listView.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetInvalidated();
				} else {
					activity.adapter.notifyDataSetChanged();
				}
			}
		} else {
			// A reply not marked VALUE_TRUE leaves both lists and both page counters unchanged.
			// Only the layout is finished, with failure code 1.
			ToastUtil.showShortToast(activity.mContext, "获取文章列表失败,后台出错!");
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
