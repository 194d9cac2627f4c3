/*
 * Runs a_2.a on activity.contentImagePath and AppUrls.uploadUrl off the UI thread. It then swaps
 * the local image paths in activity.contentHtml for the returned names and calls
 * activity.publish() to continue publishing.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.os.AsyncTask;

import com.renvivex.mengmeng.net.result.NameList;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.easemob.b.a_2;

import java.util.List;

final class UploadContentImagesTask extends AsyncTask<Object, Object, Object> {

	private NameList result;

	private FaQiHuoDongActivity activity;

	UploadContentImagesTask(FaQiHuoDongActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String response = a_2.a(activity.contentImagePath, AppUrls.uploadUrl);
		result = JsonUtil.fromJson(response, NameList.class);
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		NameList nameList = (NameList) result;
		List<String> names = nameList == null ? null : nameList.getNames();
		if (nameList != null && StringConstants.VALUE_TRUE.equals(nameList.getTitle())) {
			if (names != null && names.size() > 0) {
				// 把内容中的本地图片路径替换为上传后的地址
				for (int i = 0; i < activity.localImagePaths.size(); i++) {
					String imagePath = activity.localImagePaths.get(i);
					if (activity.contentHtml.contains(imagePath)) {
						activity.contentHtml = activity.contentHtml.replace(imagePath, names.get(i));
					}
				}
			}
			// publish runs on any true title, even when no names came back. This task stops the
			// dialog only on failure.
			activity.publish();
		} else {
			ToastUtil.showToastOnUi(activity, "图片上传失败，后台出错!");
			activity.stopProgressDialog();
		}
	}
}
