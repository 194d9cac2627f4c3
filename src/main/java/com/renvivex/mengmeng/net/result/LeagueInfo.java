package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Badge;

import java.util.List;

/**
 * Both getters always return null, so callers must null-check before use.
 */
public class LeagueInfo {
	public final String getTitle() {
		return null;
	}
	public final List<Badge> getTeams() {
		return null;
	}
}
