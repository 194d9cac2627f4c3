/*
 * On a VALUE_TRUE reply, raises both like count texts by one and sets the highlighted heart icon.
 * A failure or a rejected reply leaves the views unchanged, and the progress dialog is closed
 * either way.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class FaQiRenLikeIncrementCallback extends ResponseCallback {

	private HuoDongDetailFaQiRenActivity activity;
	private final TextView likeCountView;
	private final TextView collectCountView;
	private final ImageView likeIcon;

	FaQiRenLikeIncrementCallback(HuoDongDetailFaQiRenActivity activity,
			final TextView likeCountView, final TextView collectCountView,
			final ImageView likeIcon) {
		this.activity = activity;
		this.likeCountView = likeCountView;
		this.collectCountView = collectCountView;
		this.likeIcon = likeIcon;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(
				activity.mContext,
				activity.getResources().getString(
						R.string.exception));
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] content) {
		String string = new String(content);
		TagInfo tagInfo = JsonUtil.fromJson(string, TagInfo.class);
		if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			String count = likeCountView.getText().toString();
			// Abbreviated counts ending in "万" are skipped; otherwise the text is parsed as an
			// integer and raised, e.g. "12" becomes "13".
			if (!count.endsWith("万")) {
				int praiseNum = Integer.parseInt(count);
				praiseNum++;
				likeCountView.setText(String.valueOf(praiseNum));
			}
			// Checked separately, so one count can rise while an abbreviated one stays as it is.
			count = collectCountView.getText().toString();
			if (!count.endsWith("万")) {
				int praiseNum = Integer.parseInt(count);
				praiseNum++;
				collectCountView.setText(String.valueOf(praiseNum));
			}
			// The highlighted drawable is set only after an accepted reply, so icon and counts
			// change together.
			likeIcon.setBackground(activity.getResources().getDrawable(
					R.drawable.xihuan_gaoliang));
		}
		// Runs for accepted and rejected replies alike.
		activity.stopProgressDialog();

	}

}
