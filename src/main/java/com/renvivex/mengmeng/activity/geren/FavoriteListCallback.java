/*
 * Handles the reply to a favourites page request, and activity.pageNum decides whether the reply
 * replaces or extends the activity's shared articles list. It then rebinds or notifies the adapter
 * and ends the pull gesture named by mode, either "refresh" or "loadMore". When layout is null,
 * only the list and the toasts change. The progress dialog is stopped on every path.
 */
package com.renvivex.mengmeng.activity.geren;

import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.ForumInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.List;

final class FavoriteListCallback extends ResponseCallback
{
	private final PullToRefreshLayout layout;

	private final String mode;

	private ShouCangActivity activity;

	FavoriteListCallback( ShouCangActivity activity, PullToRefreshLayout layout, String mode )
	{
		this.activity = activity;
		this.layout = layout;
		this.mode = mode;
	}

	@Override
	public final void onFailure()
	{
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		if (layout != null) {
			if (mode.equals("refresh")) {
				// Failure paths end the gesture with 1 and success paths end it with 0.
				layout.refreshFinish(1);
			} else if (mode.equals("loadMore")) {
				layout.loadmoreFinish(1);
				// Only a failed load-more lowers pageNum by one; a failed refresh leaves it as is.
				activity.pageNum--;
			}
		}
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] responseBody)
	{
		String textJustFetched = new String(responseBody);

		ForumInfo forum = JsonUtil.fromJson(textJustFetched, ForumInfo.class);

		// Only a title equal to StringConstants.VALUE_TRUE counts as success. Any other value
		// shows an error toast, ends the pull and leaves the list untouched.
		if (forum.getTitle().equals(StringConstants.VALUE_TRUE)) {

			List<User> newListItems = forum.getPosts();

			// An empty page leaves the existing items as they are; an empty page 1 empties them.
			if (newListItems.size() > 0) {

				// the first page replaces the list, later pages are appended
				if (activity.pageNum == 1) {

					activity.articles.clear();
					activity.articles.addAll(newListItems);
				} else {
					activity.articles.addAll(newListItems);
				}

				if (layout != null) {

					if (mode.equals("refresh")) {
						layout.refreshFinish(0);
					} else {
						if (mode.equals("loadMore")) {
							layout.loadmoreFinish(0);
						}
					}
				}

			} else {

				ToastUtil.showShortToast(activity.mContext, "亲，暂无更多内容哦~");

				if (activity.pageNum == 1) {
					activity.articles.clear();
				}

				if (layout != null) {
					if (mode.equals("refresh")) {
						layout.refreshFinish(0);
					} else if (mode.equals("loadMore")) {
						layout.loadmoreFinish(0);
					}
				}
			}

			// Trace: page 1 with 10 posts gives 10 rows. Page 2 with 10 posts gives 20. An empty
			// page 2 keeps those 20 and only shows the toast.
			activity.adapter.setItems(activity.articles);
			// Page 1 re-sets the adapter on the list and invalidates it; later pages only notify a
			// data change.
			if (activity.pageNum == 1) {
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetInvalidated();

			} else {

				activity.adapter.notifyDataSetChanged();
			}

		} else {

			ToastUtil.showShortToast(activity.mContext, "获取关注信息失败,后台出错!");

			if (layout != null) {
				if (mode.equals("refresh")) {
					layout.refreshFinish(1);
				} else if (mode.equals("loadMore")) {
					layout.loadmoreFinish(1);
				}
			}
		}

		activity.stopProgressDialog();
	}

}
