package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.team.StringConstants;

/**
 * name starts as VALUE_FALSE and has no setter here; valid is filled from the reply.
 */
public class BaseInfo {

	private String name = StringConstants.VALUE_FALSE;

	private boolean valid;

	public final boolean isValid() {
		return valid;
	}

	public final String getName() {
		return this.name;
	}

}
