/*
 * Stand-in for the chat SDK's contact listener: contacts added / deleted, an invitation agreed,
 * an invitation received (user, reason), an invitation refused.
 */
package com.easemob.chat;

import java.util.List;

public interface S {
	void a(List<String> usernames);

	void b(List<String> usernames);

	void a(String username);

	void a(String username, String reason);

	void b(String username);
}
