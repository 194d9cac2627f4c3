/*
 * Stand-in for the chat SDK's operation callback (login, logout, send): a() on success,
 * b(code, message) on error, a(progress, status) while it runs.
 */
package com.easemob;

public interface a_2 {
	void a();

	void b(int code, String message);

	void a(int progress, String status);
}
