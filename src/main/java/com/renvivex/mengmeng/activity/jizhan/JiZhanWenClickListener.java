/*
 * Opens JiZhanWenActivity for the forwarded article on the profile page, reaching the activity
 * through the parent ZhuYeInfoCallback.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

import com.renvivex.mengmeng.model.Article;

final class JiZhanWenClickListener implements View.OnClickListener {

	JiZhanWenClickListener(final ZhuYeInfoCallback parent,
			final Article article) {
		this.parent = parent;
		this.article = article;
	}

	private ZhuYeInfoCallback parent;
	private final Article article;

	@Override
	public final void onClick(View view) {
		parent.activity.launch(JiZhanWenActivity.class, article);
	}
}
