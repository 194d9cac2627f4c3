/*
 * Turns the reply to a follow request into a message for activity.actionHandler and closes the
 * progress dialog that FollowClickListener opened, on failure and on success alike.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Message;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class FollowResultCallback extends ResponseCallback
{
	private FollowClickListener owner;

	FollowResultCallback( FollowClickListener owner )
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

		// Only a name equal to VALUE_TRUE sends a message; any other reply just closes the dialog,
		// with no toast.
		if ( data.getName().equals( StringConstants.VALUE_TRUE ) )
		{
			Message msg = new Message();
			msg.obj = new FollowMessageData( owner.activity, owner.authorId, owner.button );
			// what is 0 when isValid() holds and 1 otherwise.
			msg.what = data.isValid() ? 0 : 1;

			owner.activity.actionHandler.sendMessage( msg );
		}

		owner.activity.stopProgressDialog();
	}
}
