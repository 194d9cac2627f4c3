/*
 * Holds a title and a list of Badge items. Both start as null and can only be read through the
 * getters here.
 */
package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Badge;

import java.util.List;

public class LeagueInfo {
	private String title;
	private List<Badge> teams;

	public final String getTitle() {
		return title;
	}
	public final List<Badge> getTeams() {
		return teams;
	}
}
