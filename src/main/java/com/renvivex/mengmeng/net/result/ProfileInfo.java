package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.team.StringConstants;

/**
 * title starts as VALUE_FALSE; summary is filled from the reply.
 */
public class ProfileInfo {
	
	private String title = StringConstants.VALUE_FALSE;
	public final String getTitle() {
		return title;
	}
	private String summary;

	public final String getSummary() {
		return summary;
	}
}
