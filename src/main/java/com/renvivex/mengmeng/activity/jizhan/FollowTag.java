/*
 * A small value holder that carries an id and a button in Message.obj to the list activity's
 * handler. The activity argument is not kept.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.widget.Button;

final class FollowTag {

	private int position;
	private Button button;

	public FollowTag(final JiShuDiLieBiaoActivity activity, final int position,
			final Button button) {
		this.position = position;
		this.button = button;
	}

	public final int getPosition() {
		return position;
	}

	public final Button getButton() {
		return button;
	}

}
