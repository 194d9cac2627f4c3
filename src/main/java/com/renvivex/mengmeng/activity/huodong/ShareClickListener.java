/*
 * When clicked, starts ZhuanfaAlertDialog as an activity with the content type, the forwarder id
 * and the content id as extras. It also clears the detail activity's firstLoad flag.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.content.Intent;
import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.ZhuanfaAlertDialog;

final class ShareClickListener implements View.OnClickListener {

	private HuoDongDetailActivity activity;
	private String type;
	private String zhuFaZheId;
	private String contentId;

	public ShareClickListener(HuoDongDetailActivity activity,
			String type, String zhuFaZheId, String contentId) {
		this.activity = activity;
		this.type = type;
		this.zhuFaZheId = zhuFaZheId;
		this.contentId = contentId;
	}

	@Override
	public final void onClick(View v) {
		// Cleared before the dialog starts, so the flag is already false by the time the detail
		// activity is paused and later resumed.
		activity.firstLoad = false;
		Intent intent = new Intent(activity.mContext, ZhuanfaAlertDialog.class);
		// The extra keys "type", "zhuFaZheId" and "contentId" must match what ZhuanfaAlertDialog
		// reads.
		intent.putExtra("type", type);
		intent.putExtra("zhuFaZheId", zhuFaZheId);
		intent.putExtra("contentId", contentId);
		activity.startActivity(intent);

	}

}
