/*
 * Handles the article list response for both pull-to-refresh and load-more, as chosen by type. It
 * fills or extends activity.articles, feeds the adapter, and ends the layout's refresh or
 * load-more state with 0 on success and 1 on failure. The activity's pageNum decides whether the
 * list is replaced (page 1) or appended.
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

final class ArticleListCallback extends ResponseCallback {

	private final PullToRefreshLayout refreshLayout;
	private JiShuDiArticleListActivity activity;
	private final String type;

	ArticleListCallback(JiShuDiArticleListActivity activity, PullToRefreshLayout refreshLayout, String type) {
		this.activity = activity;
		this.refreshLayout = refreshLayout;
		this.type = type;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		// 关闭进度条
		activity.stopProgressDialog();
		// 下拉或加载失败也结束刷新状态
		if (refreshLayout != null) {
			if ("refresh".equals(type)) {
				refreshLayout.refreshFinish(1);
			} else {
				// Steps pageNum back by one after a failed load-more; e.g. a failure while pageNum
				// is 3 leaves it at 2.
				activity.pageNum--;
				refreshLayout.loadmoreFinish(1);
			}
		}
	}

	@Override
	public final void onSuccess(byte[] result) {

		String string = new String(result);
		AlbumInfo albumInfo = JsonUtil.fromJson(string, AlbumInfo.class);

		// The title field carries the success flag; any value other than
		// StringConstants.VALUE_TRUE takes the backend-error branch.
		String title = albumInfo.getTitle();
		// 加入数据并刷新
		if (title.equals(StringConstants.VALUE_TRUE)) {
			
			List<Article> newDatas = albumInfo.getPhotos();
			if(newDatas.size() > 0){
				// Page 1 replaces the list, so earlier items are dropped; later pages append.
				if (activity.pageNum == 1) {
					activity.articles.clear();
					activity.articles.addAll(newDatas);
				} else {
					activity.articles.addAll(newDatas);
				}
				// 下拉或加载成功
				if (refreshLayout != null) {
					// A type other than refresh or loadMore leaves the layout state as is.
					if (type.equals("refresh")) {
						refreshLayout.refreshFinish(0);
					}
					else if (type.equals("loadMore")) {
						refreshLayout.loadmoreFinish(0);
					}
				}
			} else{
				// An empty page ends the refresh or load-more state. On page 1 it also drops the old
				// items.
				ToastUtil.showShortToast(activity.mContext, "亲，暂无更多内容哦~");
				if (activity.pageNum == 1) {
					activity.articles.clear();
				}
				// 没有更多数据，结束加载
				if (refreshLayout != null) {
					if ("refresh".equals(type)) {
						refreshLayout.refreshFinish(0);
					} else {
						refreshLayout.loadmoreFinish(0);
					}
				}
			}
			
			activity.adapter.setArticles(activity.articles);
			// On page 1 the adapter is reattached and invalidated because the whole list was
			// replaced; later pages only report added items.
			if (activity.pageNum == 1) {
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetInvalidated();
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.showShortToast(activity.mContext, "获取文章列表失败,后台出错!");
			if (refreshLayout != null) {
				if ("refresh".equals(type)) {
					refreshLayout.refreshFinish(1);
				} else {
					refreshLayout.loadmoreFinish(1);
				}
			}
		}

		// Runs after every branch, so the dialog closes whether the server reported success or an
		// error.
		activity.stopProgressDialog();
	}
}
