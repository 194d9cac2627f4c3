/*
 * Orders contact objects by their k() strings with String.compareTo, which is case-sensitive, so
 * "Bob" sorts before "alice" because 'B' (66) is below 'a' (97).
 */
package com.renvivex.mengmeng.activity.liaotian;

import java.util.Comparator;

/**
 * 排序用
 * 
 */
final class ContactNameComparator implements Comparator {
	ContactNameComparator(ContactlistActivity activity) {
		super();
	}

	@Override
	public final int compare(Object arg0, Object arg1) {
		com.easemob.chatuidemo.c.d_2 user0 = (com.easemob.chatuidemo.c.d_2) arg0;
		com.easemob.chatuidemo.c.d_2 user1 = (com.easemob.chatuidemo.c.d_2) arg1;
		String username0 = user0.k();
		String username1 = user1.k();
		return username0.compareTo(username1);
	}
}
