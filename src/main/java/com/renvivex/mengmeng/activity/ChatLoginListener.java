/*
 * Passes false to the shared a_2 instance from b, true from the no-argument a, then calls s
 * whenever q returns true.
 */
package com.renvivex.mengmeng.activity;

final class ChatLoginListener implements com.easemob.a_2 {
	@Override
	public void b(int code, String message) {
		com.easemob.c.a.a_2.a().a(false);
	}

	@Override
	public void a(int code, String message) {
	}

	@Override
	public void a() {
		com.easemob.c.a.a_2.a().a(true);
		if (com.easemob.c.a.a_2.a().q()) {
			com.easemob.c.a.a_2.a().s();
		}
	}
}
