package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Settings;
import com.renvivex.mengmeng.team.StringConstants;

import java.util.List;

/**
 * title starts as VALUE_FALSE; images is filled from the reply.
 */
public class PhotoInfo {

	private String title = StringConstants.VALUE_FALSE;

	public final String getTitle() {
		return title;
	}

	private List<Settings> images;

	public final List<Settings> getImages() {
		return images;
	}
}
