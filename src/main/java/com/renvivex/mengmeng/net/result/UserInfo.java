package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.team.StringConstants;

/**
 * name starts as VALUE_FALSE; getProfile always returns null.
 */
public class UserInfo {

	private String name = StringConstants.VALUE_FALSE;
	
	public final String getName() {
		return name;
	}
	public final Article getProfile() {
		return null;
	}
}
