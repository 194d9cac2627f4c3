package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Avatar;

import java.util.List;

/**
 * The fields carry the keys of the team list's JSON (see TeamData.teamJson).
 */
public class MatchInfo {
	private String status;
	private List<Avatar> data;

	public final String getTitle() {
		return status;
	}
	public final List<Avatar> getMatches() {
		return data;
	}
}
