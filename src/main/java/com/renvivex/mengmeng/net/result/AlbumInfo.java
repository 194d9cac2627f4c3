package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.team.StringConstants;

import java.util.List;

/**
 * title starts as VALUE_FALSE; photos is filled from the reply's JSON.
 */
public class AlbumInfo {
	private String title = StringConstants.VALUE_FALSE;

	public final String getTitle() {
		return title;
	}
	private List<Article> photos;

	public final List<Article> getPhotos() {
		return photos;
	}
}
