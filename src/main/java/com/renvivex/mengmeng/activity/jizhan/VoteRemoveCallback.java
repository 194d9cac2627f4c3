/*
 * Applies a successful remove-vote reply to one item's views on DuiZhanTaiActivity. When the
 * parsed TagInfo title equals StringConstants.VALUE_TRUE, it lowers the shown count by one,
 * switches the icon back to the plain drawable and narrows the progress bar by one step. A failure
 * only shows the exception toast and leaves the views unchanged.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 喜欢回调
 * 
 *
 */
final class VoteRemoveCallback extends ResponseCallback {
	private DuiZhanTaiActivity activity;
	private final TextView countView;
	private final ImageView icon;
	private final ProgressBar progressBar;
	private final boolean increase;

	VoteRemoveCallback(DuiZhanTaiActivity activity, TextView countView,
			ImageView icon, ProgressBar progressBar, boolean increase) {
		this.activity = activity;
		this.countView = countView;
		this.icon = icon;
		this.progressBar = progressBar;
		this.increase = increase;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext,
				activity.getResources().getString(R.string.exception));
	}

	@Override
	public final void onSuccess(byte[] body) {
		TagInfo tagInfo = JsonUtil.fromJson(new String(body),
				TagInfo.class);
		if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			String tempCount2 = countView.getText().toString();
			// Counts ending in 万 stay as shown; any other text must parse as an integer or
			// parseInt throws, and for example "13" becomes "12".
			if (!tempCount2.endsWith("万")) {
				int count2 = Integer.parseInt(tempCount2) - 1;
				countView.setText(count2 + "");
			}
			// xihuan is the plain counterpart of the xihuan_gaoliang drawable that VoteAddCallback
			// sets.
			icon.setBackground(activity.getResources().getDrawable(
					R.drawable.xihuan));
			int max = progressBar.getMax();
			int progress = progressBar.getProgress();
			// increase decides whether this item's own share shrinks: with max 11 and progress 5,
			// true gives 4 of 10 and false gives 5 of 10.
			if (increase) {
				progressBar.setMax(--max);
				progressBar.setProgress(--progress);
			} else {
				progressBar.setMax(--max);
				progressBar.setProgress(progress);
			}
		}
	}
}
