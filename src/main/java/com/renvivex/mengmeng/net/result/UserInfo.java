package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.team.StringConstants;

/**
 * name starts as VALUE_FALSE; profile is filled from the reply's JSON.
 */
public class UserInfo {

	private String name = StringConstants.VALUE_FALSE;
	
	public final String getName() {
		return name;
	}
	private Article profile;

	public final Article getProfile() {
		return profile;
	}
}
