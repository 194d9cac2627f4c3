package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Chat;
import com.renvivex.mengmeng.team.StringConstants;

import java.util.List;

/**
 * title starts as VALUE_FALSE; ranks is filled from the reply.
 */
public class RankInfo {

	private String title = StringConstants.VALUE_FALSE;

	public final String getTitle() {
		return title;
	}

	private List<Chat> ranks;

	public final List<Chat> getRanks() {
		return ranks;
	}
}
