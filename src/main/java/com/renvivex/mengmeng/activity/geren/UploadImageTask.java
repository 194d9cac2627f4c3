/*
 * Passes the activity's imagePaths and AppUrls.uploadUrl to a_2.a off the UI thread and parses the
 * returned JSON as a NameList. Back on the UI thread, the first returned name goes to
 * GeRenZhuYeActivity.updateZhuYeBackground. Every failure path shows a toast and stops the
 * progress dialog; the success path does not stop it here.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.AsyncTask;

import com.renvivex.mengmeng.net.result.NameList;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

import java.util.List;

/**
 * 上传图片任务
 */
final class UploadImageTask extends AsyncTask {
    private GeRenZhuYeActivity activity;

    private NameList result;

    UploadImageTask(GeRenZhuYeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        //上传文件
        String json = com.easemob.b.a_2.a(activity.imagePaths, AppUrls.uploadUrl);
        // If parsing yields null, onPostExecute receives null and takes the failure branch.
        result = JsonUtil.fromJson(json, NameList.class);
        return result;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        NameList result = (NameList) obj;
        List<String> names = result == null ? null : result.getNames();
        // A response succeeds only when its title equals VALUE_TRUE. Only the first returned name
        // becomes the background, and an empty list fails the upload.
        if (result != null && StringConstants.VALUE_TRUE.equals(result.getTitle())) {
            if (names != null && names.size() > 0) {
                activity.updateZhuYeBackground(names.get(0));
            } else {
                ToastUtil.showToastOnUi(activity, "图片上传失败，后台出错!");
                activity.stopProgressDialog();
            }
        } else {
            ToastUtil.showToastOnUi(activity, "图片上传失败，后台出错!");
            activity.stopProgressDialog();
        }
    }
}
