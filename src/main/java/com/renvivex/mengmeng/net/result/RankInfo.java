package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Chat;
import com.renvivex.mengmeng.team.StringConstants;

import java.util.List;

/**
 * title starts as VALUE_FALSE; getRanks always returns null.
 */
public class RankInfo {

	private String title = StringConstants.VALUE_FALSE;

	public final String getTitle() {
		return title;
	}

	public final List<Chat> getRanks() {
		return null;
	}
}
