/*
 * Handles the like-status reply for LikeClickListener3 and passes the result to the activity's
 * handler. When the reply's name equals VALUE_TRUE, it wraps the listener's views and data in a
 * ChallengeActionHolder as the message object. The progress dialog is closed on every path.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class LikeRequestCallback extends ResponseCallback{
	
	private LikeClickListener3 owner;
	
	LikeRequestCallback(LikeClickListener3 owner){
		this.owner = owner;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(owner.activity.mContext, owner.activity.getResources().getString(R.string.exception));
		owner.activity.stopProgressDialog();
	}

	@Override
	public void onSuccess(byte[] data) {
		BaseInfo baseInfo = JsonUtil.fromJson(new String(data), BaseInfo.class);
		if(baseInfo.getName().equals(StringConstants.VALUE_TRUE)){
			Message message = new Message();
			message.obj = new ChallengeActionHolder(owner.activity, owner.iconView,owner.countView,owner.progressBar,
					owner.article, owner.author, owner.liked);
			// The message's what field carries isValid(): 0 when true, 1 when false.
			if(baseInfo.isValid())
				message.what = 0;
			else
				message.what = 1;
			owner.activity.handler.sendMessage(message);			
		}
		owner.activity.stopProgressDialog();
	}

}
