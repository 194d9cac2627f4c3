/*
 * Uploads the release screen's chosen pictures off the main thread, then on the main thread either
 * submits the vote with the first uploaded file name or reports failure and closes the progress
 * dialog. doInBackground stores its parsed NameList in a field and also returns it, and
 * onPostExecute reads the returned value.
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

/**
 * @ClassName ImageUploadTask
 * @Description 图片上传任务
 */
final class ImageUploadTask extends AsyncTask {
	
	private ReleaseTouPiaoActivity activity;
	private NameList result;

	ImageUploadTask(ReleaseTouPiaoActivity _activity) {
		super();
		this.activity = _activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The string a_2.a returns for the upload paths and AppUrls.uploadUrl is parsed as JSON
		// into a NameList.
		String info = a_2.a(activity.uploadPaths, AppUrls.uploadUrl);
		result = JsonUtil.fromJson(info, NameList.class);
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		NameList info = (NameList) result;
		// A reply that did not parse gives a null info, which falls through to the failure branch
		// below.
		List<String> infos = info == null ? null : info.getNames();

		// On success, only the first returned name is used, as the vote's image. On this path
		// the progress dialog is closed by ReleaseTouPiaoCallback.
		if (info != null && StringConstants.VALUE_TRUE.equals(info.getTitle())) {
			if (infos != null && infos.size() > 0) {
				activity.submitVote(FileUtil.getFileName(infos.get(0)));
			} else {
				ToastUtil.showShortToast(activity.mContext, "图片上传失败，后台出错!");
				activity.stopProgressDialog();
			}
		} else {
			ToastUtil.showShortToast(activity.mContext, "图片上传失败，后台出错!");
			activity.stopProgressDialog();
		}
	}
	
}
