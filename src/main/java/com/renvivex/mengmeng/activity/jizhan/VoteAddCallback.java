/*
 * Applies a successful add-vote reply to one item's views on DuiZhanTaiActivity. When the parsed
 * TagInfo title equals StringConstants.VALUE_TRUE, it raises the shown count by one, switches the
 * icon to the highlighted drawable and widens the progress bar by one step. A failure only shows
 * the exception toast and leaves the views unchanged.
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
final class VoteAddCallback extends ResponseCallback {
	private DuiZhanTaiActivity activity;
	private final TextView countView;
	private final ImageView icon;
	private final ProgressBar progressBar;
	private final boolean increase;

	VoteAddCallback(DuiZhanTaiActivity activity, TextView countView,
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
			String tempCount1 = countView.getText().toString();
			// Counts ending in 万 are abbreviated and stay as shown; any other text must parse as
			// an integer or parseInt throws, and for example "12" becomes "13".
			if (!tempCount1.endsWith("万")) {
				int count = Integer.parseInt(tempCount1) + 1;
				countView.setText(count + "");
			}
			// View.setBackground needs API level 16 or higher.
			icon.setBackground(activity.getResources().getDrawable(
					R.drawable.xihuan_gaoliang));
			int max = progressBar.getMax();
			int progress = progressBar.getProgress();
			// increase decides whether this item's own share grows: with max 10 and progress 4,
			// true gives 5 of 11 and false gives 4 of 11.
			if (increase) {
				progressBar.setMax(++max);
				progressBar.setProgress(++progress);
			} else {
				progressBar.setMax(++max);
				progressBar.setProgress(progress);
			}
		}
	}
}
