/*
 * A Handler built from a JiZhanWenActivity whose handleMessage tests message.what against 0.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Handler;
import android.os.Message;

final class JiZhanWenHandler extends Handler {
	JiZhanWenHandler(JiZhanWenActivity aty) {
		
	}

	@Override
	public final void handleMessage(Message message) {
		if(message.what == 0){
		} else{
		}
	}
}
