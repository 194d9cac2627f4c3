package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Notice;

/**
 * Both getters always return null, so callers must null-check before use.
 */
public class SquadInfo {
	public final String getTitle() {
		return null;
	}
	public final Notice getSquad() {
		return null;
	}
}
