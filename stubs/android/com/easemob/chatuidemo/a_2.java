/*
 * Stand-in for the chat demo's app helper (MyApp's chatHelper): init with the application
 * context, the logged-in user's name and password, the contacts, and logout.
 */
package com.easemob.chatuidemo;

import android.app.Application;
import android.content.Context;

import com.easemob.chat.ChatClient;
import com.easemob.chat.m;
import com.easemob.chatuidemo.b.b_2;
import com.easemob.chatuidemo.c.d_2;

import java.util.Map;

public class a_2 extends com.easemob.c.a.a_2 {
	private String username;
	private String password;
	private Map<String, d_2> contacts;

	/** init, with the chat SDK's client */
	public void a(Context context) {
		this.context = context;
		ChatClient.getInstance().init(context);
		((Application) context.getApplicationContext())
				.registerActivityLifecycleCallbacks(new com.easemob.chatuidemo.f.b_2());
	}

	public void a(String username) {
		this.username = username;
	}

	public void b(String password) {
		this.password = password;
	}

	public String d() {
		return password;
	}

	public void b(Map<String, d_2> contacts) {
		this.contacts = contacts;
	}

	/** the contacts, from the database when not set */
	public Map<String, d_2> u() {
		if (contacts == null) {
			contacts = b_2.a().c();
		}
		return contacts;
	}

	public void logout(final com.easemob.a_2 callback) {
		m.b().logout(new com.easemob.a_2() {
			public void a() {
				reset();
				username = null;
				password = null;
				contacts = null;
				b_2.a().d();
				if (callback != null) {
					callback.a();
				}
			}

			public void b(int code, String message) {
				if (callback != null) {
					callback.b(code, message);
				}
			}

			public void a(int progress, String status) {
			}
		});
	}
}
