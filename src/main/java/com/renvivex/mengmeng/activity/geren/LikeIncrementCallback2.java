/*
 * Applies a like to a row's views once the server confirms it: the count text rises by one and the
 * icon switches to the highlighted like drawable. A failure only shows the exception toast. A
 * title other than VALUE_TRUE leaves both views unchanged.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class LikeIncrementCallback2 extends ResponseCallback
{
	private final TextView countView;
	
	private final ImageView likeIcon;
	
	private ShouCangActivity activity;

	LikeIncrementCallback2( ShouCangActivity activity, TextView countView, ImageView likeIcon )
	{
		this.activity =activity;
		this.countView = countView;
		this.likeIcon = likeIcon;
	}

	@Override
	public final void onFailure()
	{
		ToastUtil.showShortToast( activity.mContext, activity.getResources().getString( R.string.exception ) );
	}

	@Override
	public final void onSuccess(byte[] body)
	{
		String fetched = new String( body );

		TagInfo tagInfo = JsonUtil.fromJson( fetched, TagInfo.class );

		if ( tagInfo.getTitle().equals( StringConstants.VALUE_TRUE ) )
		{
			String count = countView.getText().toString();

			// counts shown in units of ten thousand are left as they are
			if ( !count.endsWith( "万" ) )
			{
				// The text must be a plain integer here: "12" becomes "13". A count ending in the
				// ten-thousand suffix skips this block but still gets the highlighted icon.
				int num = Integer.parseInt( count );
				num++;
				countView.setText( num + "" );
			}

			likeIcon.setBackground( activity.getResources().getDrawable( R.drawable.xihuan_gaoliang ) );
		}
	}
}
