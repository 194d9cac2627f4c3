/*
 * Handles the hot-article response by parsing the bytes as AlbumInfo JSON. When the flag matches,
 * it replaces the fragment's article list, reattaches the adapter and notifies it. A network
 * failure or a false flag only shows a toast.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.net.result.AlbumInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class HotArticleCallback extends ResponseCallback {
	
	private JiZhanFragment activity;
	
	HotArticleCallback(JiZhanFragment activity){
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.context,
				"网络未连接或者服务器出错!");
	}

	@Override
	public void onSuccess(byte[] response) {
		AlbumInfo info = JsonUtil.fromJson(
				new String(response), AlbumInfo.class);
		// Success is signalled by the title field equalling StringConstants.VALUE_TRUE, not by the
		// HTTP outcome.
		if (info.getTitle().equals(
				StringConstants.VALUE_TRUE)) {
			activity.articles = info.getPhotos();
			activity.articleListView
					.setAdapter(activity.articleAdapter);
			activity.articleAdapter.notifyDataSetChanged();
		} else {
			ToastUtil.showShortToast(activity.context,
					"获取热文推荐失败，后台出错!");
		}
	}

}
