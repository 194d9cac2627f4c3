package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.TreeNode;

import java.util.List;

/**
 * Both fields are filled from the reply's JSON; a missing key stays null.
 */
public class ScoreInfo {	
	private String title;

	public final String getTitle() {
		return title;
	}
	private List<TreeNode> scores;

	public final List<TreeNode> getScores() {
		return scores;
	}
}
