/*
 * Updates a follow button after a server reply. When the reply title equals VALUE_TRUE, the button
 * gets the followed background, grey text and followed label, the same style FavoriteListAdapter
 * uses for online users. A failure only shows the exception toast, and neither path stops a
 * progress dialog. A reply with any other title leaves the button as it was.
 */
package com.renvivex.mengmeng.activity.geren;

import android.graphics.Color;
import android.widget.Button;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class FollowedButtonCallback extends ResponseCallback
{
	private final Button followButton;
	
	private ShouCangActivity activity;

	FollowedButtonCallback( ShouCangActivity activity, Button followButton )
	{
		this.activity = activity;
		this.followButton = followButton;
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
			followButton.setBackground( activity.getResources().getDrawable( R.drawable.yiguanzhu ) );
			followButton.setTextColor( Color.parseColor( "#cccccc" ) );
			followButton.setText( "已关注" );
		}
	}
}
