/*
 * Stand-in for the chat SDK's value callback: a(value) on success, a(error) on failure.
 */
package com.easemob;

public interface j {
	void a(Object value);

	void a(int error);
}
