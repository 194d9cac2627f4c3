/*
 * Stand-in for the chat SDK helper's sync listener: a(success) when a contact or blacklist sync
 * has finished.
 */
package com.easemob.c.a;

public interface g {
	void a(boolean success);
}
