/*
 * Turns the reply to a like request into a message for activity.praiseHandler, built from the
 * tapped LikeClickListener's article, segment and views. It closes the progress dialog on both
 * outcomes.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class LikeResultCallback extends ResponseCallback
{
	private LikeClickListener owner;

	LikeResultCallback( LikeClickListener owner )
	{
		this.owner = owner;
	}

	@Override
	public final void onFailure()
	{
		ToastUtil.showShortToast( owner.activity.mContext, owner.activity.getResources().getString( R.string.exception ) );
		owner.activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] body)
	{
		String fetched = new String( body );

		BaseInfo data = JsonUtil.fromJson( fetched, BaseInfo.class );

		String title = data.getName();
		// Only a name equal to VALUE_TRUE sends a message; otherwise the dialog closes with no
		// toast.
		if ( title.equals( StringConstants.VALUE_TRUE ) )
		{
			Message msg = new Message();
			msg.obj = new LikeMessageData( owner.activity, owner.article, owner.segment.getPosition(),
					owner.segment.getImageUrl(), owner.likeCountView, owner.likeIcon );
			// what is 0 when isValid() holds and 1 otherwise.
			msg.what = data.isValid() ? 0 : 1;

			owner.activity.praiseHandler.sendMessage( msg );
		}

		owner.activity.stopProgressDialog();
	}
}
