package com.renvivex.mengmeng.net.result;

import cn.sharesdk.framework.d.a_2;

import java.util.List;

/**
 * Both getters always return null, so callers must check before iterating.
 */
public class FriendInfo {

	public final String getTitle() {
		return null;
	}
	public final List<a_2> getFriends() {
		return null;
	}
}
