package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.team.StringConstants;

/**
 * name starts as VALUE_FALSE and has no setter here; isValid always returns false.
 */
public class BaseInfo {

	private String name = StringConstants.VALUE_FALSE;

	public final boolean isValid() {
		return false;
	}

	public final String getName() {
		return this.name;
	}

}
