package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.NearbyUser;
import com.renvivex.mengmeng.team.StringConstants;

import java.util.List;

/**
 * title starts as VALUE_FALSE; videos is filled from the reply's JSON.
 */
public class VideoInfo {

	private String title = StringConstants.VALUE_FALSE;
	public final String getTitle() {
		return title;
	}
	private List<NearbyUser> videos;

	public final List<NearbyUser> getVideos() {
		return videos;
	}
}
