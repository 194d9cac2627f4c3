package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.YingXiangItem;

import java.util.List;

/**
 * Both getters always return null, so callers must null-check before use.
 */
public class ContestInfo {

	public final String getTitle() {
		return null;
	}
	public final List<YingXiangItem> getContests() {
		return null;
	}
}
