package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Settings;
import com.renvivex.mengmeng.team.StringConstants;

/**
 * title starts as VALUE_FALSE; content is filled from the reply.
 */
public class ArticleInfo {
	
	private String title = StringConstants.VALUE_FALSE;

	public final String getTitle() {
		return title;
	}
	private Settings content;

	public final Settings getContent() {
		return content;
	}
}
