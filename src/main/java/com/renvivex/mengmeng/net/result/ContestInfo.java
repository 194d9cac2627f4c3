package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.YingXiangItem;

import java.util.List;

/**
 * Both fields are filled from the reply's JSON; a missing key stays null.
 */
public class ContestInfo {
	private String title;

	public final String getTitle() {
		return title;
	}
	private List<YingXiangItem> contests;

	public final List<YingXiangItem> getContests() {
		return contests;
	}
}
