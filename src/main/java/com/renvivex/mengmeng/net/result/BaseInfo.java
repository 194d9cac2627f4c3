package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.team.StringConstants;

/**
 * name starts as VALUE_FALSE; name and valid are filled from the reply's JSON.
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
