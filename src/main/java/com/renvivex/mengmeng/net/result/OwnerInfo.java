/*
 * Pairs a title with one User as owner on top of whatever BaseBean carries. It offers getters
 * only, with no setters.
 */
package com.renvivex.mengmeng.net.result;

import com.renvivex.mengmeng.model.BaseBean;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.team.StringConstants;

/**
 * title starts as VALUE_FALSE.
 */
public class OwnerInfo extends BaseBean {

	private String title = StringConstants.VALUE_FALSE;

	public final String getTitle() {
		return title;
	}
	/**
	 * owner has no default, so getOwner returns null until the field is filled.
	 */
	private User owner;

	public final User getOwner() {
		return owner;
	}
}
