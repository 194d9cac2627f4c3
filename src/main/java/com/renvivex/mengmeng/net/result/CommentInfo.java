package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.CommentBean;

import java.util.List;

/**
 * Both getters always return null, so callers must null-check before use.
 */
public class CommentInfo {

	public final String getTitle() {
		return null;
	}
	public final List<CommentBean> getComments() {
		return null;
	}
}
