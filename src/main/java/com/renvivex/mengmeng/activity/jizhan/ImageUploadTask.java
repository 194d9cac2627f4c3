/*
 * Uploads images off the main thread and then decides how the article is submitted. doInBackground
 * passes activity.uploadedUrls and AppUrls.uploadUrl to a_2.a and parses the reply as a NameList.
 * onPostExecute runs on the UI thread. It swaps local links in articleContent for the uploaded
 * names, drops .mp4 names, and then calls either submitArticle or submitSegment depending on
 * editingArticle.
 */
package com.renvivex.mengmeng.activity.jizhan;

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
 * 上传图片异步任务
 */
final class ImageUploadTask extends AsyncTask<Object, Object, Object> {

	private WriteJiZhanWenActivity activity;

	private NameList uploadResponse;

	ImageUploadTask(WriteJiZhanWenActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String uploadResult = a_2.a(activity.uploadedUrls, AppUrls.uploadUrl);
		uploadResponse = JsonUtil.fromJson(uploadResult, NameList.class);
		return uploadResponse;
	}

	@Override
	protected final void onPostExecute(Object result) {
		NameList info = (NameList) result;
		// A null parse result leaves uploadedFiles null and falls to the error branch below.
		List<String> uploadedFiles = info == null ? null : info.getNames();
		if (info != null && StringConstants.VALUE_TRUE.equals(info.getTitle())) {
			if (uploadedFiles != null && uploadedFiles.size() > 0) {
				// The swap pairs selectedImages and the returned names by position:
				// selectedImages[i] is replaced by uploadedFiles[i].
				for (int i = 0; i < activity.selectedImages.size(); i++) {
					String link = activity.selectedImages.get(i);
					if (activity.articleContent.contains(link)) {
						activity.articleContent = activity.articleContent.replace(link, uploadedFiles.get(i));
					}
				}
				// a recorded video is no thumbnail
				uploadedFiles.removeIf(name -> name.endsWith(".mp4"));
			}
			// For example, names a.jpg, b.mp4, c.jpg and d.jpg become a, c and d after the filter,
			// and submitArticle receives the file names of those three. A fourth remaining name is
			// never passed, and missing slots are filled with "".
			if (activity.editingArticle == null) {//发表对战文
				if (uploadedFiles != null && uploadedFiles.size() > 2) {
					activity.submitArticle(FileUtil.getFileName(uploadedFiles.get(0)),
							FileUtil.getFileName(uploadedFiles.get(1)), FileUtil.getFileName(uploadedFiles.get(2)));
				} else if (uploadedFiles != null && uploadedFiles.size() > 1) {
					activity.submitArticle(FileUtil.getFileName(uploadedFiles.get(0)),
							FileUtil.getFileName(uploadedFiles.get(1)), "");
				} else if (uploadedFiles != null && uploadedFiles.size() > 0) {
					activity.submitArticle(FileUtil.getFileName(uploadedFiles.get(0)), "", "");
				} else {
					activity.submitArticle("", "","");
				}
			} else {//发布对战文段落
				activity.submitSegment();
			}
		} else {
			// On this path no submit call follows, so the dialog must be stopped here.
			ToastUtil.showToastOnUi(activity, "图片上传失败，后台出错!");
			activity.stopProgressDialog();
		}
	}

}
