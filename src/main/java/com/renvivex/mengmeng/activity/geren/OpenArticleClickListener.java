/*
 * Opens JiZhanWenActivity through activity.launch for the Article captured when the row was bound,
 * on a tap of the row's read-full button.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

import com.renvivex.mengmeng.activity.jizhan.JiZhanWenActivity;
import com.renvivex.mengmeng.model.Article;

final class OpenArticleClickListener implements View.OnClickListener
{
	private Article article;

	private ShouCangActivity activity;

	public OpenArticleClickListener( ShouCangActivity activity, Article article )
	{
		this.activity = activity;
		this.article = article;
	}

	@Override
	public final void onClick(View v)
	{
		activity.launch(JiZhanWenActivity.class, article);
	}

}
