/*
 * Handles the response to a request sent by LikeClickListener. On failure it shows an error toast
 * and closes the progress dialog. On success it parses a BaseInfo, and when its name equals
 * VALUE_TRUE it packs the listener's views and data into a MessageItem. That item is posted to the
 * fragment's scrollHandler with what set to 0 when isValid() is true and 1 otherwise. Any other
 * name sends no message, but the dialog is still dismissed.
 */
package com.renvivex.mengmeng.fragment;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 请求响应逻辑
 */
final class ChallengeCallback extends ResponseCallback {
	
	private LikeClickListener owner;
	
	ChallengeCallback(LikeClickListener challenge) {
		this.owner = challenge;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(owner.activity.context, owner.activity.getResources().getString(R.string.exception));
		owner.activity.dismissProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] data) {
		String json = new String(data);
		// 将json转换成基本信息对象
		BaseInfo liked = JsonUtil.fromJson(json, BaseInfo.class);
		// 如果操作成功，则交给Handler处理
		if(liked.getName().equals(StringConstants.VALUE_TRUE)){
			// The views travel inside the message so that the handler, not this callback, updates
			// them.
			Message m = new Message();
			m.obj = new MessageItem(owner.activity, owner.likeIcon, owner.countView, owner.progressBar, owner.segment, owner.article, owner.increment);
			if(liked.isValid()){
				m.what = 0;
			}else {
				m.what = 1;
			}
			owner.activity.scrollHandler.sendMessage(m);
		}
		owner.activity.dismissProgressDialog();
	}
	
}
