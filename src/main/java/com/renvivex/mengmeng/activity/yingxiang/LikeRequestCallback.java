/*
 * Turns the like-status reply into a DetailHandler message: when the reply's getName equals
 * VALUE_TRUE, isValid true sends what 0, which cancels the praise, and false sends what 1, which
 * praises.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class LikeRequestCallback extends ResponseCallback {
	
	private LikeClickListener	owner;
	
	LikeRequestCallback (LikeClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFailure () {
		ToastUtil.showShortToast (owner.activity.mContext,
				owner.activity.getResources ().getString (R.string.exception));
		owner.activity.stopProgressDialog ();
	}
	
	@Override
	public void onSuccess (byte[] response) {
		BaseInfo result = JsonUtil.fromJson (new String (response), BaseInfo.class);
		if (result.getName ().equals (StringConstants.VALUE_TRUE)) {
			Message msg = new Message ();
			msg.obj = new ViewPair (owner.activity, owner.countView, owner.likeIcon);
			if (result.isValid ()) {
				msg.what = 0;
			} else {
				msg.what = 1;
			}
			
			// On this path the progress dialog is not closed here; only the other branch and
			// onFailure close it.
			owner.activity.handler.sendMessage (msg);
		} else {
			owner.activity.stopProgressDialog ();
		}
	}
}
