package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.UserStats;

import java.util.List;

/**
 * Both fields are filled from the reply's JSON; a missing key stays null.
 */
public class TeamInfo {
	private String title;

	public final String getTitle() {
		return title;
	}
	private List<UserStats> players;

	public final List<UserStats> getPlayers() {
		return players;
	}
}
