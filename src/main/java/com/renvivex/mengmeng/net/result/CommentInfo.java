package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.CommentBean;

import java.util.List;

/**
 * Both fields are filled from the reply.
 */
public class CommentInfo {

	private String title;
	private List<CommentBean> comments;

	public final String getTitle() {
		return title;
	}
	public final List<CommentBean> getComments() {
		return comments;
	}
}
