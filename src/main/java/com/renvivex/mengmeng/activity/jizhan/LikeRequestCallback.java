/*
 * Handles the like response for ArticleLikeClickListener on the author-home screen. When name
 * equals StringConstants.VALUE_TRUE it posts an ArticleLikeState to activity.dataHandler, with
 * what 0 if info.isValid() and 1 otherwise; other flags post nothing. The progress dialog is
 * closed on both success and failure.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class LikeRequestCallback extends ResponseCallback {

	private ArticleLikeClickListener listener;

	LikeRequestCallback(ArticleLikeClickListener l) {
		this.listener = l;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(listener.activity.mContext,
				listener.activity.getResources().getString(
						R.string.exception));

		// 关闭进度条
		listener.activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] bs) {
		String string = new String(bs);
		BaseInfo info = JsonUtil.fromJson(string, BaseInfo.class);
		
		String name =info.getName();
		// 加入数据并刷新
		if (name.equals(StringConstants.VALUE_TRUE)) {
			Message msg = new Message();
			// The state reuses the same position and image URL getters the listener sent as
			// segmentId and articleId.
			msg.obj = new ArticleLikeState(listener.activity, listener.segment.getPosition(), listener.segment.getImageUrl(), 
					listener.likeCount, listener.likeIcon);
			if(info.isValid()){
				msg.what = 0;
			} else{
				msg.what = 1;
			}
			listener.activity.dataHandler.sendMessage(msg);
		}
		listener.activity.stopProgressDialog();
	}
}
