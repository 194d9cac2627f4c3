/*
 * Handles the server reply to a like-count request from the article list. On success it lowers the
 * shown count by one and resets the icon to the xihuan drawable; on failure it shows an error
 * toast.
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

final class LikeCallback2 extends ResponseCallback
{

	private final ImageView likeIcon;
	private final TextView  countView;
	private JiShuDiArticleListActivity listActivity;

	LikeCallback2(JiShuDiArticleListActivity listActivity, TextView countView, ImageView likeIcon)
	{
		this.listActivity = listActivity;
		this.countView = countView;
		this.likeIcon = likeIcon;
	}

	@Override
	public final void onSuccess(byte[] response)
	{
		// The reply JSON is parsed as TagInfo, and its title carries the result flag; any other
		// value leaves both views unchanged.
		if ((JsonUtil.fromJson(new String(response), TagInfo.class)).getTitle().equals(StringConstants.VALUE_TRUE))
		{
			String count = countView.getText().toString();
			// counts shown in units of ten thousand are not decremented
			if (!count.endsWith("万"))
			{
				// The count text is parsed and reduced by one, so "12" becomes "11".
				countView.setText((Integer.parseInt(count) - 1) + "");
			}
			likeIcon.setBackground(listActivity.getResources().getDrawable(R.drawable.xihuan));
		}

	}

	@Override
	public final void onFailure()
	{
		ToastUtil.showShortToast(listActivity.mContext, listActivity.getResources().getString(R.string.exception));
	}
}
