/*
 * Handles the server reply to a collect request sent by CollectClickListener. Failure shows an
 * error toast and closes the progress dialog. A reply whose name equals the true constant becomes
 * a Message that carries a CollectMessage and goes to the activity's dianZanHandler; what is 0
 * when the reply is valid and 1 when it is not.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class CollectCallback extends ResponseCallback {
	private CollectClickListener clickListener;

	CollectCallback(CollectClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(clickListener.activity.mContext,
				clickListener.activity.getResources().getString(R.string.exception));
		clickListener.activity.stopProgressDialog();
	}

	@Override
	public void onSuccess(byte[] response) {
		BaseInfo baseInfo = JsonUtil.fromJson(new String(response),
				BaseInfo.class);
		if (baseInfo.getName().equals(StringConstants.VALUE_TRUE)) {
			Message msg = new Message();
			CollectMessage collectMessage = new CollectMessage(
					clickListener.activity, clickListener.article,
					clickListener.textView);
			msg.obj = collectMessage;
			if (baseInfo.isValid()) {
				msg.what = 0;
			} else {
				msg.what = 1;
			}
			clickListener.activity.dianZanHandler.sendMessage(msg);
		} else {
			clickListener.activity.stopProgressDialog();
		}
	}
}
