/*
 * Finishes an image post for ReleaseActivity: doInBackground passes uploadPaths and
 * AppUrls.uploadUrl to a_2.a and parses the returned string as NameList, and onPostExecute then
 * either calls releaseYingXiang with exactly nine file names or shows a toast and closes the
 * progress dialog.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.os.AsyncTask;

import com.renvivex.mengmeng.net.result.NameList;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.FileUtil;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.easemob.b.a_2;

import java.util.List;

final class ShareInfoLoadTask extends AsyncTask {
	
	private ReleaseActivity	activity;
	private NameList		response;
	
	ShareInfoLoadTask (ReleaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Object doInBackground (Object [] params) {
		response = JsonUtil.fromJson (a_2.a (activity.uploadPaths, AppUrls.uploadUrl),
				NameList.class);
		return response;
	}
	
	@Override
	protected void onPostExecute (Object result) {
		NameList response = (NameList) result;
		List<String> imageNames = response == null ? null : response.getNames (); // 上传图片在服务器上的名字
		if (response != null && StringConstants.VALUE_TRUE.equals (response.getTitle ())) {
			if (imageNames != null && imageNames.size () > 0) {
				// Pads the name list to nine with empty strings: with 3 names the loop adds one at
				// each i from 4 to 9, growing the size to 9; with nine or more nothing is added
				// and names past the ninth are not used.
				for (int i = 1 ; i <= 9 ; i ++) {
					if (i > imageNames.size ()) {
						imageNames.add ("");
					}
				}
				// 上传动态信息
				activity.releaseYingXiang (FileUtil.getFileName (imageNames.get (0)),
						FileUtil.getFileName (imageNames.get (1)), FileUtil.getFileName (imageNames.get (2)),
						FileUtil.getFileName (imageNames.get (3)), FileUtil.getFileName (imageNames.get (4)),
						FileUtil.getFileName (imageNames.get (5)), FileUtil.getFileName (imageNames.get (6)),
						FileUtil.getFileName (imageNames.get (7)), FileUtil.getFileName (imageNames.get (8)));
			} else {
				// A success title with an empty or null name list is handled like a failed upload.
				ToastUtil.showShortToast (activity,
						"\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\uff0c\u540e\u53f0\u51fa\u9519!");
				activity.stopProgressDialog ();
			}
		} else {
			ToastUtil.showShortToast (activity,
					"\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\uff0c\u540e\u53f0\u51fa\u9519!");
			activity.stopProgressDialog ();
		}
	}
}
