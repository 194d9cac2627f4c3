package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.TreeNode;
import com.renvivex.mengmeng.team.StringConstants;

/**
 * title starts as VALUE_FALSE; getPlayer always returns null.
 */
public class PlayerInfo {
	private String title = StringConstants.VALUE_FALSE;

	public final String getTitle() {
		return title;
	}
	public final TreeNode getPlayer() {
		return null;
	}
}
