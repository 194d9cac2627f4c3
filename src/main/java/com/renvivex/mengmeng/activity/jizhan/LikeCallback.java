/*
 * Handles the server reply to a like request. When the title is true, it raises the visible like
 * count by one and switches the icon to its liked drawable; on failure it only shows a toast.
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

final class LikeCallback extends ResponseCallback {
	
	private JiShuDiArticleListActivity activity;
	private final ImageView likeIcon;
	private final TextView countView;
	
	LikeCallback(JiShuDiArticleListActivity mActivity, TextView text, ImageView image) {
		activity = mActivity;
		countView = text;
		likeIcon  = image;
	}
	
	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
	}
	
	@Override
	public final void onSuccess(byte[] response) {

		// 解析服务器返回的字符串
		String json = new String(response);
		TagInfo resultEntity = JsonUtil.fromJson(json, TagInfo.class);
		if (resultEntity.getTitle().equals(StringConstants.VALUE_TRUE)) {
			// The current count is read back from the TextView, so the on-screen text is the only
			// source of the number.
			String countText = countView.getText().toString();
			// 增加求赞的数量
			if (!countText.endsWith("万")) {
				// Counts ending in 万 are abbreviated and stay unchanged; a plain number goes up by
				// one, so 12 becomes 13. Any other non-numeric text makes parseInt throw.
				int num = Integer.parseInt(countText) + 1;
				countView.setText(String.valueOf(num));
			}

			// 设置点赞的图标为已点赞状态
			likeIcon.setBackground(activity.getResources()
					.getDrawable(R.drawable.xihuan_gaoliang));
		}
	}
}
