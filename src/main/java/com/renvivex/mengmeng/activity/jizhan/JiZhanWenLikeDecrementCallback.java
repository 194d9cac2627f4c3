/*
 * Handles an unlike response on the JiZhanWenActivity screen. When title equals
 * StringConstants.VALUE_TRUE it lowers the displayed like count by one and resets the icon to
 * xihuan. A failed request only shows the exception toast.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class JiZhanWenLikeDecrementCallback extends ResponseCallback {

	private final TextView countView;
	private final ImageView likeIcon;
	private JiZhanWenActivity activity;

	JiZhanWenLikeDecrementCallback(JiZhanWenActivity activity, TextView tv, ImageView iv) {
		this.activity = activity;
		this.countView = tv;
		this.likeIcon = iv;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, activity
				.getResources().getString(R.string.exception));
	}

	@Override
	public final void onSuccess(byte[] bs) {
		String string = new String(bs);
		TagInfo info = JsonUtil.fromJson(string, TagInfo.class);
		String title = info.getTitle();
		if (title.equals(StringConstants.VALUE_TRUE)) {
			String countString = countView.getText().toString();

			// Text ending in 万 cannot be parsed, so it is left as shown and only the icon changes;
			// e.g. 7 becomes 6 while 3万 stays. Any other non-integer text makes parseInt throw
			// NumberFormatException.
			if (!countString.endsWith("万")) {
				int count = Integer.parseInt(countString);
				count -= 1;
				countView.setText(new StringBuilder(String.valueOf(count))
						.toString());
			}
			likeIcon.setBackground(activity.getResources()
					.getDrawable(R.drawable.xihuan));
		}
	}
}
