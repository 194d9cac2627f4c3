/*
 * Handles the server's reply to an accept-or-reject challenge request sent by
 * ChallengeDecisionListener. It reads the result, the two buttons and the activity through the
 * owner reference. When the reply's title equals StringConstants.VALUE_TRUE, it shows a toast and
 * turns the status button into a disabled label while hiding the other button; otherwise it only
 * shows a toast. Both onFailure and onSuccess end by stopping the progress dialog that the
 * listener started.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class ChallengeDecisionCallback extends ResponseCallback {
	private ChallengeDecisionListener owner;

	ChallengeDecisionCallback(ChallengeDecisionListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(owner.activity.mContext, "网络未连接或者服务器出错!");
		owner.activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] response) {
		TagInfo tag = JsonUtil.fromJson(new String(response),
				TagInfo.class);

		// Only result values 1 and -1 change the buttons; any other result with a true title
		// leaves the row as it was but still closes the dialog.
		if (tag.getTitle().equals(StringConstants.VALUE_TRUE)) {
			if (owner.result == 1) {
				// 同意
				ToastUtil.showShortToast(owner.activity.mContext,
						"亲，对战成功，赶紧去写对战文吧~");
				owner.statusButton.setText("已同意");
				owner.statusButton.setTextColor(owner.activity.getResources()
						.getColor(R.color.light_blue));
				owner.statusButton.setBackground(owner.activity.getResources()
						.getDrawable(R.drawable.touming));
				// With the status button disabled and the other button gone, neither can send
				// another request for this record.
				owner.statusButton.setEnabled(false);
				owner.otherButton.setVisibility(View.GONE);

			} else if (owner.result == -1) {
				// 拒绝

				ToastUtil.showShortToast(owner.activity.mContext,
						"亲，您已拒绝了对方的挑战~");
				owner.statusButton.setText("已拒绝");
				owner.statusButton.setTextColor(owner.activity.getResources()
						.getColor(R.color.text_grey));
				owner.statusButton.setBackground(owner.activity.getResources()
						.getDrawable(R.drawable.touming));
				owner.statusButton.setEnabled(false);
				owner.otherButton.setVisibility(View.GONE);

			}
		} else {
			ToastUtil.showShortToast(owner.activity.mContext, "服务器出错!");
		}
		owner.activity.stopProgressDialog();
	}
}
