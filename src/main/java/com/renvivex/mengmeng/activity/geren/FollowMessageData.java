/*
 * Carries one row's author id and follow button as the obj of the message FollowResultCallback
 * sends to the activity's action handler.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.Button;

final class FollowMessageData
{
	private int userId;

	private Button button;

	public FollowMessageData( ShouCangActivity activity, int userId, Button button )
	{
		this.userId = userId;
		this.button = button;
	}

	public final int getUserId()
	{
		return userId;
	}

	public final Button getButton()
	{
		return button;
	}

}
