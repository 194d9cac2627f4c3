/*
 * Copies each string the RichEditor reports into activity.contentHtml, which
 * UploadContentImagesTask later rewrites before publishing.
 */
package com.renvivex.mengmeng.activity.huodong;

import com.renvivex.mengmeng.view.RichEditor;

final class EditorTextChangeListener implements RichEditor.OnTextChangeListener {

    private FaQiHuoDongActivity activity;

    EditorTextChangeListener(FaQiHuoDongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChange(String s) {
        activity.contentHtml = s;
    }
}
