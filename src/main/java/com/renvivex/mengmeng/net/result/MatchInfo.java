package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Avatar;

import java.util.List;

/**
 * Both getters always return null, so callers must null-check before use.
 */
public class MatchInfo {
	public final String getTitle() {
		return null;
	}
	public final List<Avatar> getMatches() {
		return null;
	}
}
