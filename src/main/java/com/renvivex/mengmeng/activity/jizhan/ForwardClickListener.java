/*
 * Opens ZhuanfaAlertDialog to confirm forwarding a piece of content when tapped.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class ForwardClickListener implements OnClickListener {

	private JiShuDiZhuYeActivity activity;
	private String type;
	private String forwarderId;
	private String contentId;

	public ForwardClickListener(JiShuDiZhuYeActivity act, String type, String forwarderId, String contentId) {
		this.activity = act;
		this.type = type;
		this.forwarderId = forwarderId;
		this.contentId = contentId;
	}

	@Override
	public final void onClick(View source) {
		// 打开转发确认对话框
		Intent intent = new Intent(activity, ZhuanfaAlertDialog.class);
		// The keys type, zhuFaZheId and contentId must match the ones ZhuanfaAlertDialog.loadData
		// reads, or those fields arrive there as null.
		intent.putExtra("type", type);
		intent.putExtra("zhuFaZheId", forwarderId);
		intent.putExtra("contentId", contentId);
		activity.startActivity(intent);
	}
}
