package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.team.StringConstants;

import java.util.List;

/**
 * title starts as VALUE_FALSE; getPhotos always returns null.
 */
public class AlbumInfo {
	private String title = StringConstants.VALUE_FALSE;

	public final String getTitle() {
		return title;
	}
	public final List<Article> getPhotos() {
		return null;
	}
}
