/*
 * Value object sent as a Message's obj by FollowCallback, carrying the target author id and the
 * button to update. The activity argument is not stored.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.Button;

/**
 * 关注执行结果包含作者Id及按钮等信息
 */
final class FollowResult {

	public FollowResult(GuanZhuActivity guanZhuActivity, int authorId,
			Button button) {
		this.authorId = authorId;
		this.button = button;
	}

	private int authorId;
	private Button button;

	public int getAuthorId() {
		return authorId;
	}

	public Button getButton() {
		return button;
	}

}
