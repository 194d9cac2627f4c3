/*
 * Callback for IndexActivity's chat login. a() stores username and password in MyApp, runs contact
 * setup, then posts IndexLoginSuccessRunnable; b() posts IndexLoginErrorRunnable; progress reports
 * are ignored.
 */
package com.renvivex.mengmeng.activity;

import android.util.Log;

import com.renvivex.mengmeng.MyApp;
import com.easemob.chat.af;

final class IndexLoginListener implements com.easemob.a_2 {
	IndexActivity activity;
	
	IndexLoginListener(IndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void a() {
		MyApp.getInstance().setUsername(activity.username);
		MyApp.getInstance().setPassword(activity.password);

		// Any exception here posts IndexLoginFailRunnable and returns, so the success runnable is
		// not posted. A false result from h only logs, and the success runnable is still posted.
		try {
			af.a().c();
			com.easemob.chat.m.b().n();
			IndexActivity.initContacts(activity);
		} catch (Exception e) {
			e.printStackTrace();
			activity.runOnUiThread(new IndexLoginFailRunnable(this));
			return;
		}
		if (!com.easemob.chat.m.b().h(MyApp.username.trim())) 
			Log.e("LoginActivity", "update current user nick fail");
		activity.runOnUiThread(new IndexLoginSuccessRunnable(this));
	}
	
	@Override
	public final void b(int code, String message) {
		activity.runOnUiThread(new IndexLoginErrorRunnable(this));
	}
	
	@Override
	public final void a(int progress, String status) {
	}
}
