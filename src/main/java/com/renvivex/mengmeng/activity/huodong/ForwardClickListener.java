/*
 * Opens ZhuanfaAlertDialog from the creator's detail screen, passing the share type, forwarder id
 * and content id as the extras type, zhuFaZheId and contentId. It clears the activity's
 * loadOnResume flag before starting the dialog.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.content.Intent;
import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.ZhuanfaAlertDialog;

final class ForwardClickListener implements View.OnClickListener {

	private HuoDongDetailFaQiRenActivity activity;

	/**
	 * 转发类型
	 */
	private String shareType;

	/**
	 * 转发者
	 */
	private String forwarderId;

	/**
	 * 内容ID
	 */
	private String contentId;

	public ForwardClickListener(HuoDongDetailFaQiRenActivity activity, String shareType, String forwarderId,
			String contentId) {
		this.activity = activity;
		this.shareType = shareType;
		this.forwarderId = forwarderId;
		this.contentId = contentId;
	}

	@Override
	public void onClick(View v) {
		activity.loadOnResume = false;
		Intent intent = new Intent(activity.mContext, ZhuanfaAlertDialog.class);
		intent.putExtra("type", shareType);
		intent.putExtra("zhuFaZheId", forwarderId);
		intent.putExtra("contentId", contentId);
		activity.startActivity(intent);
	}
}
