/*
 * Applies a successful like response to one item's views. The JSON body is read as TagInfo, and
 * when its title equals StringConstants.VALUE_TRUE the shown count goes up by one, the heart icon
 * switches to its highlighted drawable and the progress bar's maximum grows.
 */
package com.renvivex.mengmeng.fragment;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

import cn.sharesdk.demo.tpl.R;

final class LikeCountCallback extends ResponseCallback {
	private JiZhanFragment host;
	/**
	 * Chooses whether the progress value moves along with the raised maximum.
	 */
	private final boolean increase;
	private final TextView countView;
	private final ImageView iconView;
	private final ProgressBar progressBar;// 进度条

	LikeCountCallback(JiZhanFragment host, TextView countView, ImageView iconView,
			ProgressBar progressBar, boolean increase) {
		this.host = host;
		this.countView = countView;
		this.iconView = iconView;
		this.progressBar = progressBar;
		this.increase = increase;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(host.context, host.getResources().getString(R.string.exception));
	}

	@Override
	public final void onSuccess(byte[] response) {
		TagInfo tagInfo = JsonUtil.fromJson(
				new String(response), TagInfo.class);
		if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			String countText = this.countView.getText()
					.toString();
			// Text ending in "万" is not a plain integer, so it is left unchanged; plain "12"
			// becomes "13".
			if (!countText.endsWith("万")) {
				int i = Integer.parseInt(countText) + 1;
				this.countView.setText(i + "");
			}
			this.iconView
					.setBackground(this.host
							.getResources()
							.getDrawable(
									R.drawable.xihuan_gaoliang));// 点赞心形
			int j = this.progressBar.getMax();// 进度条上的最大值
			int l = this.progressBar.getProgress();// 进度条的当前值
			// Both cases raise the maximum by one, but only an increase also moves the progress.
			// So max 10 and progress 4 become 11 and 5, otherwise 11 and 4.
			if (this.increase) {
				this.progressBar.setMax(j + 1);
				this.progressBar.setProgress(l + 1);
			} else {
				this.progressBar.setMax(j + 1);
				this.progressBar.setProgress(l);
			}
		}
	}
}
