/*
 * Tags queued offline group application events; copyValues returns a fresh array.
 */
package com.easemob.chat;

enum GroupApplyType {
	Invitate,
	Apply,
	ApplicationAccept,
	ApplicationDeclind;

	public static GroupApplyType[] copyValues() {
		return values().clone();
	}
}
