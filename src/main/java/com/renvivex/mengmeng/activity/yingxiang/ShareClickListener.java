/*
 * Click handler that opens ZhuanfaAlertDialog as an activity, passing the share type, user id and
 * content id it was built with as the "type", "zhuFaZheId" and "contentId" extras.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.content.Intent;
import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.ZhuanfaAlertDialog;

final class ShareClickListener implements View.OnClickListener {

	private String shareContentId;
	private String shareUserId;
	private String shareType;
	private YingXiangDetailActivity activity;

	public ShareClickListener(YingXiangDetailActivity activity,
			String shareType, String shareUserId, String shareContentId) {
		this.activity = activity;
		this.shareType = shareType;
		this.shareUserId = shareUserId;
		this.shareContentId = shareContentId;
	}

	@Override
	public void onClick(View v) {
		// The activity's mContext builds the intent, while the activity itself starts it.
		Intent intent = new Intent(activity.mContext, ZhuanfaAlertDialog.class);
		intent.putExtra("type", shareType);
		intent.putExtra("zhuFaZheId", shareUserId);
		intent.putExtra("contentId", shareContentId);
		activity.startActivity(intent);
	}

}
