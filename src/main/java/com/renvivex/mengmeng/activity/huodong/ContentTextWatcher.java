/*
 * Rewrites the comment box of GSTPPingLunActivity through GSTPPingLunActivity.filterText on each
 * edit. It uses the activity's shared enabled flag so that the rewrite's own text change does not
 * start another rewrite.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

/**
 * 内容监听
 */
final class ContentTextWatcher implements TextWatcher {

        private GSTPPingLunActivity activity;

        ContentTextWatcher(GSTPPingLunActivity activity) {
            this.activity = activity;
        }

        @Override
        public void afterTextChanged(Editable content) {
            activity.enabled = true;
            // 监听文本框内容变化，如当前所在位置非结尾处，则跳转到结尾
            if (content instanceof Spannable) {
                Selection.setSelection(content, content.length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setText below re-enters this watcher. The nested onTextChanged sees enabled false
            // and skips, then afterTextChanged sets it true again and moves the cursor to the end.
            if (activity.enabled) {
                activity.enabled = false;
                String emojiContent = activity.commentEdit.getText().toString();
                activity.commentEdit.setText(GSTPPingLunActivity.filterText(activity, emojiContent));
            }
        }

}
