package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.User;

import java.util.List;

/**
 * Both fields are filled from the reply's JSON; a missing key stays null.
 */
public class GoalInfo {
	private String title;

	public final String getTitle() {
		return title;
	}
	private List<User> goals;

	public final List<User> getGoals() {
		return goals;
	}
}
