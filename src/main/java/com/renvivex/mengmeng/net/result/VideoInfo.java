package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.NearbyUser;
import com.renvivex.mengmeng.team.StringConstants;

import java.util.List;

/**
 * title starts as VALUE_FALSE; getVideos always returns null.
 */
public class VideoInfo {

	private String title = StringConstants.VALUE_FALSE;
	public final String getTitle() {
		return title;
	}
	public final List<NearbyUser> getVideos() {
		return null;
	}
}
