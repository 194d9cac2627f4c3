/*
 * Watches the HdPingLunActivity comment box. Each change is rewritten through
 * HdPingLunActivity.filterText, and the cursor is then moved to the end of the text.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

/**
 * 评论输入框文本输入监听器
 */
final class CommentTextWatcher implements TextWatcher {

    /** 当前页面引用 */
    private HdPingLunActivity activity;
    CommentTextWatcher(HdPingLunActivity activity){
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        //这里不用处理
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The activity's enabled flag stops recursion: setText fires onTextChanged again, and
        // because enabled is false at that point the nested call does nothing. afterTextChanged
        // then sets the flag back to true.
        if (activity.enabled) {
            activity.enabled = false;
            final String stringUrl = activity.commentEdit.getText().toString();
            activity.commentEdit.setText(HdPingLunActivity.filterText(activity, stringUrl));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        activity.enabled = true;
        // After the rewrite, the selection is placed after the last character so typing continues
        // at the end.
        if (editable instanceof Spannable) {
            Selection.setSelection(editable,editable.length());
        }
    }
}
