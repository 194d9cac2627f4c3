/*
 * Starts a phone call to the activity's current phone number when the bound view is clicked.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallPhoneClickListener implements View.OnClickListener {

	private DetailLoadCallback owner;

	CallPhoneClickListener(DetailLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The number is read through owner.activity at click time, so it follows the latest
		// huoDongInfo; the call is made only when com.easemob.b.a_2.j returns false for it.
		if (!com.easemob.b.a_2.j(owner.activity.huoDongInfo.getPhone())) {
			// ACTION_CALL dials at once without the dialer step, and Android allows it only to
			// apps holding the CALL_PHONE permission.
			Intent i = new Intent();  
	          //设置Action属性  
	        i.setAction(Intent.ACTION_CALL);  
	         //设置拨打电话的号码  
	        i.setData(Uri.parse("tel:" + owner.activity.huoDongInfo.getPhone()));  
	         //开始执行该Intent  
	        owner.activity.startActivity(i);
		}

		
	}

}
