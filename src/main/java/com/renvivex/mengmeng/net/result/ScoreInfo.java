package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.TreeNode;

import java.util.List;

/**
 * Both getters always return null, so callers must null-check before use.
 */
public class ScoreInfo {	
	public final String getTitle() {
		return null;
	}
	public final List<TreeNode> getScores() {
		return null;
	}
}
