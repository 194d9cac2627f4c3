/*
 * Opens ZhuanfaAlertDialog to forward one item, passing the content type, forwarding user ID and
 * content ID as string extras under "type", "zhuFaZheId" and "contentId". Before starting it, it
 * sets the activity's shouldInflate flag to false, the opposite of what OpenCommentClickListener
 * sets.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.content.Intent;
import android.view.View;

/**
 * 	转发按钮的点击监听器
 */
final class ForwardClickListener2 implements View.OnClickListener {

	private JiZhanWenActivity activity;
	
	/** 转发的内容的类型 */
	private String type;
	/** 转发人的ID号 */
	private String forwarderId;
	/** 转发内容的ID号 */
	private String contentId;
	
	/**
	 * @param type 转发的内容的类型
	 * @param forwarderId 转发人的ID号
	 * @param contentId 转发内容的ID号
	 */
	public ForwardClickListener2(JiZhanWenActivity activity, String type, String forwarderId, String contentId) {
		this.activity = activity;
		this.type = type;
		this.forwarderId = forwarderId;
		this.contentId = contentId;
	}

	@Override
	public void onClick(View v) {
		activity.shouldInflate = false;
		Intent zhuanFaIntent = new Intent(activity, ZhuanfaAlertDialog.class);
		zhuanFaIntent.putExtra("type", type);//请求的类型
		zhuanFaIntent.putExtra("zhuFaZheId", forwarderId);//哪个用户来转发
		zhuanFaIntent.putExtra("contentId", contentId);//要转发哪个内容
		activity.startActivity(zhuanFaIntent);
	}
}
