package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.UserStats;

import java.util.List;

/**
 * Both getters always return null, so callers must null-check before use.
 */
public class TeamInfo {
	public final String getTitle() {
		return null;
	}
	public final List<UserStats> getPlayers() {
		return null;
	}
}
