package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.User;

import java.util.List;

/**
 * Both fields are filled from the reply's JSON; a missing key stays null.
 */
public class ForumInfo {

	private String title;

	public final String getTitle() {
		return title;
	}
	private List<User> posts;

	public final List<User> getPosts() {
		return posts;
	}
}
