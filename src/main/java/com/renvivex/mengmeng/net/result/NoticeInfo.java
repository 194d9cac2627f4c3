package com.renvivex.mengmeng.net.result;

import com.baidu.mapapi.map.g;
import com.renvivex.mengmeng.team.StringConstants;

import java.util.List;

/**
 * title starts as VALUE_FALSE; notices is filled from the reply.
 */
public class NoticeInfo {
	
	private String title = StringConstants.VALUE_FALSE;
	public final String getTitle() {
		return title;
	}
	private List<g> notices;

	public final List<g> getNotices() {
		return notices;
	}
}
