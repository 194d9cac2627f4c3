package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.User;

import java.util.List;

/**
 * Both getters always return null, so callers must null-check before use.
 */
public class GoalInfo {
	public final String getTitle() {
		return null;
	}
	public final List<User> getGoals() {
		return null;
	}
}
