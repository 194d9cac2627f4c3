/*
 * Dials the activity's contact number: when a_2.j reports false for the phone, it starts an
 * ACTION_CALL intent with a tel: URI built from that phone.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.b.a_2;

final class PhoneCallClickListener implements View.OnClickListener {

    private DetailDataCallback owner;

    PhoneCallClickListener(DetailDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (!a_2.j(owner.activity.huoDongInfo
                .getPhone())) {
            Intent intent = new Intent();
            // ACTION_CALL places the call directly rather than opening the dialer, which on
            // Android requires the CALL_PHONE permission.
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:"
                    + owner.activity.huoDongInfo.getPhone()));
            owner.activity.startActivity(intent);
        }
    }

}
