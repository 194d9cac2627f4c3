package com.renvivex.mengmeng.net.result;

import java.util.List;

/**
 * Both getters always return null, so callers must check before iterating.
 */
public class NameList {

	public final String getTitle() {
		return null;
	}
	public final List<String> getNames() {
		return null;
	}
}
