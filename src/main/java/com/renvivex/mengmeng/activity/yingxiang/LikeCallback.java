/*
 * Applies a successful like reply to a given count view and like icon: a VALUE_TRUE TagInfo raises
 * the shown count by one and switches the icon to the highlighted drawable, and the progress
 * dialog closes on every outcome.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class LikeCallback extends ResponseCallback {
	
	private YingXiangDetailActivity	activity;
	private final TextView			countView;
	private final ImageView			likeIcon;
	
	LikeCallback (YingXiangDetailActivity activity, TextView countView, ImageView likeIcon) {
		this.activity = activity;
		this.countView = countView;
		this.likeIcon = likeIcon;
	}
	
	@Override
	public void onFailure () {
		ToastUtil.showShortToast (activity.mContext, activity.getResources ().getString (R.string.exception));
		activity.stopProgressDialog ();
	}
	
	@Override
	public void onSuccess (byte[] response) {
		TagInfo result = JsonUtil.fromJson (new String (response), TagInfo.class);
		if (result.getTitle ().equals (StringConstants.VALUE_TRUE)) {
			String countStr = countView.getText ().toString ();
			// Counts ending in 万 are skipped because parseInt cannot read them; e.g. "12" becomes
			// "13" while "1.2万" stays as is. Any other non-integer text makes parseInt throw.
			if (!countStr.endsWith ("万")) {
				int newCount = Integer.parseInt (countStr) + 1;
				countView.setText (String.valueOf (newCount)); // 点赞人数+1
			}
			likeIcon.setBackground (activity.getResources ().getDrawable (R.drawable.xihuan_gaoliang));
		}
		activity.stopProgressDialog ();
	}
}
