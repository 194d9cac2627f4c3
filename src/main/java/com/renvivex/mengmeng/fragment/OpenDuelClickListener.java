/*
 * Opens DuiZhanWenActivity for two users fixed when the listener is created, sending them as the
 * extras "shouleiUser" and "tiaoZhanUser". The receiving screen must read those same keys. The
 * launch goes through host.startActivity, so BaseFragment's transition applies.
 */
package com.renvivex.mengmeng.fragment;

import android.content.Intent;
import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.DuiZhanWenActivity;
import com.renvivex.mengmeng.model.User;

/**
 * 打开对战文页面事件
 */
final class OpenDuelClickListener implements View.OnClickListener {
	
	private User defenderUser;
	private User challengerUser;
	private JiZhanFragment host;
	
	public OpenDuelClickListener(JiZhanFragment host, User defenderUser, User challengerUser) {
		this.host = host;
		this.defenderUser = defenderUser;
		this.challengerUser = challengerUser;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(host.context, DuiZhanWenActivity.class);
		intent.putExtra("shouleiUser", defenderUser);
		intent.putExtra("tiaoZhanUser", challengerUser);
		host.startActivity(intent);
	}
}
