/*
 * Handles the like-status reply started by PraiseClickListener. A true name field becomes a
 * handler message carrying the segment position, the article id, and the count and icon views. Its
 * what field is 0 when the reply is valid and 1 otherwise, and the activity's handler decides what
 * to do with it. The dialog is closed on every path.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class PraiseCallback extends ResponseCallback {
	private PraiseClickListener owner;
	
	PraiseCallback(PraiseClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(owner.geRenActivity.mContext,
									owner.geRenActivity.getResources()
										.getString(R.string.exception));
		owner.geRenActivity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] responseBody) {
		String string = new String(responseBody);
		BaseInfo baseInfo = JsonUtil.fromJson(string, BaseInfo.class);
		if (baseInfo.getName().equals(StringConstants.VALUE_TRUE)) {
			Message msg = new Message();
			msg.obj = new ArticleTag(owner.geRenActivity,
										owner.article.getPosition(),
										owner.article.getImageUrl(),
										owner.countView,
										owner.likeIcon);
			if (baseInfo.isValid()) {
				msg.what = 0;
			} else {
				msg.what = 1;
			}
			owner.geRenActivity.handler.sendMessage(msg);
		}
		owner.geRenActivity.stopProgressDialog();
	}
}
