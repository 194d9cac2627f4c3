/*
 * Keeps WriteJiZhanWenActivity.articleContent in step with the RichEditor by copying the whole
 * text on each change reported to it.
 */
package com.renvivex.mengmeng.activity.jizhan;

import com.renvivex.mengmeng.view.RichEditor;

/**
 * 文本内容改变监听器
 */
final class ContentChangeListener implements RichEditor.OnTextChangeListener {

	private WriteJiZhanWenActivity activity;

	ContentChangeListener(WriteJiZhanWenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChange(String content) {
		activity.articleContent = content;
	}

}
