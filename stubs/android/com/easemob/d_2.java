/*
 * Stand-in for the chat SDK's connection listener: a() when connected, a(error) when the
 * connection is lost (-1014 logged in elsewhere, -1023 account removed).
 */
package com.easemob;

public interface d_2 {
	void a();

	void a(int error);
}
