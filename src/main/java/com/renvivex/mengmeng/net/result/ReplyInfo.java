package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Config;
import com.renvivex.mengmeng.team.StringConstants;

import java.util.List;

/**
 * title starts as VALUE_FALSE; replies is filled from the reply.
 */
public class ReplyInfo {
	private String title = StringConstants.VALUE_FALSE;

	public final String getTitle() {
		return title;
	}
	private List<Config> replies;

	public final List<Config> getReplies() {
		return replies;
	}
}
