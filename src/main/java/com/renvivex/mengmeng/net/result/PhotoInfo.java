package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Settings;
import com.renvivex.mengmeng.team.StringConstants;

import java.util.List;

/**
 * title starts as VALUE_FALSE; getImages always returns null.
 */
public class PhotoInfo {

	private String title = StringConstants.VALUE_FALSE;

	public final String getTitle() {
		return title;
	}

	public final List<Settings> getImages() {
		return null;
	}
}
