package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.TreeNode;
import com.renvivex.mengmeng.team.StringConstants;

/**
 * title starts as VALUE_FALSE; player is filled from the reply's JSON.
 */
public class PlayerInfo {
	private String title = StringConstants.VALUE_FALSE;

	public final String getTitle() {
		return title;
	}
	private TreeNode player;

	public final TreeNode getPlayer() {
		return player;
	}
}
