/*
 * Handles the server reply after UpdateBaseInfoActivity submits one edited profile field. On a
 * VALUE_TRUE name it shows a success toast, copies activity.content into the User field chosen by
 * activity.type and finishes the screen. Otherwise it shows a failure toast and the screen stays
 * open. The progress dialog is stopped on every outcome.
 */
package com.renvivex.mengmeng.activity.geren;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.BaseInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class UpdateInfoCallback extends ResponseCallback
{
	private UpdateBaseInfoActivity activity;
	
	UpdateInfoCallback( UpdateBaseInfoActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onFailure()
	{
		ToastUtil.showShortToast( activity.mContext, activity.getResources().getString( R.string.exception ) );
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] body)
	{
		String fetched = new String( body );

		BaseInfo data = JsonUtil.fromJson( fetched, BaseInfo.class );

		String title = data.getName();
		if ( title.equals( StringConstants.VALUE_TRUE ) )
		{
			ToastUtil.showShortToast( activity.mContext, "修改成功" );
			// Each of the four type labels maps to one setter; for example, the first stores the
			// content through setPhone. A type that matches none still finishes the screen without
			// changing the user.
			if ( activity.type.equals( "性别" ) )
			{
				activity.user.setPhone( activity.content );
			}
			else if ( activity.type.equals( "地区" ) )
			{
				activity.user.setZipCode( activity.content );
			}
			else if ( activity.type.equals( "收货地址" ) )
			{
				activity.user.setNickname( activity.content );
			}
			else if ( activity.type.equals( "行业" ) )
			{
				activity.user.setCity( activity.content );
			}

			activity.finish();
		}
		else
		{
			ToastUtil.showShortToast( activity.mContext, "修改失败" );
		}

		activity.stopProgressDialog();
	}
}
