package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Config;
import com.renvivex.mengmeng.team.StringConstants;

import java.util.List;

/**
 * title starts as VALUE_FALSE; getReplies always returns null.
 */
public class ReplyInfo {
	private String title = StringConstants.VALUE_FALSE;

	public final String getTitle() {
		return title;
	}
	public final List<Config> getReplies() {
		return null;
	}
}
