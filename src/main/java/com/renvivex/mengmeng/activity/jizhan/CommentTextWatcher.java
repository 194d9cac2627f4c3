/*
 * Rewrites the comment box text through PingLunActivity.filterContent whenever it changes, and
 * keeps the cursor at the end. The activity's enabled flag prevents re-entry: setText fires this
 * watcher again, and the nested onTextChanged sees enabled as false, so it skips the replacement
 * until afterTextChanged sets the flag back.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

/**
 * 	为评论editText添加一个键盘监听器,添加表情
 */
final class CommentTextWatcher implements TextWatcher {

	private PingLunActivity activity;
	
	CommentTextWatcher(PingLunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//表情替换
		if (activity.enabled) {
			activity.enabled = false;
			String text = activity.commentEdit.getText().toString();
			activity.commentEdit.setText(activity.filterContent(text));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.enabled = true;
		//光标始终聚集在最后的位置
		if (s instanceof Spannable) {
			Spannable spanText = (Spannable) s;
			Selection.setSelection(spanText, s.length());
		}
	}
}
