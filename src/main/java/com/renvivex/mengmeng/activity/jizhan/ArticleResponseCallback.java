/*
 * Handles the server reply to a segment like or unlike request raised through a LikeClickListener.
 * The JSON body is parsed into a BaseInfo; only when its name equals StringConstants.VALUE_TRUE is
 * a PraiseItem message posted to the activity's shouCangHandler. On failure a toast is shown
 * instead, and both paths close the progress dialog.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.ToastUtil;

final class ArticleResponseCallback extends ResponseCallback {

	/**
	 * Gives access to the activity, the liked segment and the icon and count views to update.
	 */
	private LikeClickListener likeListener;
	

	ArticleResponseCallback(LikeClickListener l) {
		likeListener = l;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(likeListener.activity.mContext, likeListener.activity.getResources().getString(cn.sharesdk.demo.tpl.R.string.exception));
		likeListener.activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] responseBody) {
		String jsonString = new String(responseBody);
		BaseInfo baseInfo = JsonUtil.fromJson(jsonString, BaseInfo.class);
		if (baseInfo.getName().equals(StringConstants.VALUE_TRUE)) {
			Message message = new Message();
			message.obj = new PraiseItem(likeListener.activity, likeListener.article.getPosition(), likeListener.article.getImageUrl(), likeListener.textView, likeListener.imageView);
			// The handler tells the two outcomes apart by what: 0 when isValid() is true, 1
			// otherwise.
			if (baseInfo.isValid()) {
				message.what = 0;
			} else {
				message.what = 1;
			}
			likeListener.activity.shouCangHandler.sendMessage(message);
		}
		// Runs whether or not a message was posted, so the dialog closes after every reply.
		likeListener.activity.stopProgressDialog();
	}
}
