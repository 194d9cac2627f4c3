/*
 * Stand-in for the chat demo's invite-message DAO: the callers build it and then go to the
 * database b_2 for the data.
 */
package com.easemob.chatuidemo.b;

import android.content.Context;

public class c_2 {
	public c_2(Context context) {
	}
}
