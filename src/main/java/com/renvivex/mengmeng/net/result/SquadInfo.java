package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Notice;

/**
 * Both fields are filled from the reply's JSON; a missing key stays null.
 */
public class SquadInfo {
	private String title;

	public final String getTitle() {
		return title;
	}
	private Notice squad;

	public final Notice getSquad() {
		return squad;
	}
}
