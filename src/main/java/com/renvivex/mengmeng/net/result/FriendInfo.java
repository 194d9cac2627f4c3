package com.renvivex.mengmeng.net.result;

import cn.sharesdk.framework.d.a_2;

import java.util.List;

/**
 * Both fields are filled from the reply.
 */
public class FriendInfo {

	private String title;
	private List<a_2> friends;

	public final String getTitle() {
		return title;
	}
	public final List<a_2> getFriends() {
		return friends;
	}
}
