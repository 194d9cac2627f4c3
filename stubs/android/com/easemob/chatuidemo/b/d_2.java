/*
 * Stand-in for the chat demo's user DAO: the callers build it and then go to the database b_2
 * for the data.
 */
package com.easemob.chatuidemo.b;

import android.content.Context;

public class d_2 {
	public d_2(Context context) {
	}
}
