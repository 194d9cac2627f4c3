/*
 * Passes activity.avatarPath and AppUrls.uploadUrl to a_2.a on a background thread and parses the
 * reply as NameList. Back on the UI thread, it shows the first returned name as the avatar image.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.os.AsyncTask;

import com.renvivex.mengmeng.net.result.NameList;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.FileUtil;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.easemob.b.a_2;

import java.util.List;

final class UploadAvatarTask extends AsyncTask<Object, Object, Object> {

	private NameList result;

	private FaQiHuoDongActivity activity;

	UploadAvatarTask(FaQiHuoDongActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String response = a_2.a(activity.avatarPath, AppUrls.uploadUrl);
		result = JsonUtil.fromJson(response, NameList.class);
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		NameList nameList = (NameList) result;
		List<String> names = nameList == null ? null : nameList.getNames();
		// A true title with an empty or missing name list changes nothing and shows no toast. A
		// null result or any other title shows the failure toast. The dialog is stopped in every
		// case.
		if (nameList != null && StringConstants.VALUE_TRUE.equals(nameList.getTitle())) {
			if (names != null && names.size() > 0) {
				// avatarFile keeps only FileUtil.getFileName of the first name, while the image
				// loader is given the full name.
				activity.avatarFile = FileUtil.getFileName(names.get(0));
				activity.imageLoader.displayImage(names.get(0), activity.avatarView, activity.optionsSquare);
			}
		} else {
			ToastUtil.showToastOnUi(activity, "图片上传失败，后台出错!");
		}
		activity.stopProgressDialog();
	}
}
