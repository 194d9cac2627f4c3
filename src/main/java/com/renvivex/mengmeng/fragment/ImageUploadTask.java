/*
 * Runs the first stage of an avatar change on a background thread. It passes
 * ProfileFragment.imagePaths and the upload URL to a_2.a and parses the string it returns as a
 * NameList. Back on the UI thread, a status equal to VALUE_TRUE hands the first returned name to
 * uploadAvatar, which starts the second stage. A missing reply or any other status shows an error
 * toast and closes the progress dialog.
 */
package com.renvivex.mengmeng.fragment;

import android.os.AsyncTask;

import com.renvivex.mengmeng.net.result.NameList;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.easemob.b.a_2;

import java.util.List;

// 图片上传任务
 final class ImageUploadTask extends AsyncTask<Void, Void, Object> {
	// 外部宿主视图类
	private ProfileFragment owner;
	private NameList uploadResult;

	ImageUploadTask(final ProfileFragment outer) {
		this.owner = outer;
	}

	@Override
	protected Object doInBackground(Void... params) {
		uploadResult = JsonUtil.fromJson(a_2.a(owner.imagePaths, AppUrls.uploadUrl),
				NameList.class);
		return uploadResult;
	}

	@Override
	protected void onPostExecute(Object result) {
		final NameList uploadResult = (NameList) result;
		List<String> names = uploadResult == null ? null : uploadResult.getNames();
		String resultStatus = uploadResult == null ? null : uploadResult.getTitle();
		// Calling equals on the constant lets a null reply or null title fall into the error
		// branch instead of throwing.
		if (StringConstants.VALUE_TRUE.equals(resultStatus)) {
			// Only one file is queued, so only the first name is used. An empty list fails the upload.
			if(names != null && names.size() > 0) {
				owner.uploadAvatar(names.get(0));
			} else {
				ToastUtil.showShortToast(owner.getActivity(), "图片上传失败，后台出错!");
				owner.dismissProgressDialog();
			}
		} else {
			ToastUtil.showShortToast(owner.getActivity(), "图片上传失败，后台出错!");
			owner.dismissProgressDialog();
		}
	}
}
