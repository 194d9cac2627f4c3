/*
 * Applies a successful response to the widgets it was built with. The count text drops by one, the
 * heart switches to the xihuan drawable, and the shared progress bar loses one from its maximum. A
 * failure shows the exception string as a toast, and a false server flag changes nothing.
 */
package com.renvivex.mengmeng.fragment;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class LikeCallback extends ResponseCallback {
	
	private JiZhanFragment activity;
	private final TextView countView;
	private final ImageView heartIcon;
	private final ProgressBar progressBar;
	/**
	 * When true, progress is lowered along with the max; when false, progress is kept and only the
	 * max is lowered. For example, with max 10 and progress 6, true gives 9 and 5, and false gives
	 * 9 and 6.
	 */
	private final boolean reduceProgress;
	
    LikeCallback(JiZhanFragment activity, TextView countView, ImageView heartIcon, ProgressBar progressBar, boolean reduceProgress){
    	this.activity = activity;
    	this.countView = countView;
    	this.heartIcon = heartIcon;
    	this.progressBar = progressBar;
    	this.reduceProgress = reduceProgress;
    }

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.context,activity.getResources().getString(R.string.exception));
	}

	@Override
	public void onSuccess(byte[] response) {
		TagInfo info = JsonUtil.fromJson(new String(response), TagInfo.class);
		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
			String likeCountString = countView.getText().toString();
			// Text ending in 万 (ten thousand) is not a plain integer, so it is left as shown
			// rather than passed to parseInt.
			if (!likeCountString.endsWith("万")) {
				int likeCount = Integer.parseInt(likeCountString);
				likeCount --;
				countView.setText(likeCount + "");
			}
			heartIcon.setBackground(activity.getResources().getDrawable(
					R.drawable.xihuan));
			int max = progressBar.getMax();
			int progress = progressBar.getProgress();
			if (reduceProgress) {
				progressBar
						.setMax(max - 1);
				progressBar
						.setProgress(progress - 1);
			} else {
				progressBar
						.setMax(max - 1);
				progressBar
						.setProgress(progress);
			}
		}
	}

}
