/*
 * Opens JiShuDiZhuYeActivity when the author's head image is tapped, passing the author id as a
 * decimal string, for example 15 becomes "15".
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;

final class AuthorClickListener implements View.OnClickListener {

    private JiZhanWenActivity activity;
    private int authorId;

    public AuthorClickListener(JiZhanWenActivity activity, int authorId) {
        this.activity = activity;
        this.authorId = authorId;
    }

    @Override
    public final void onClick(View v) {
        activity.launch(JiShuDiZhuYeActivity.class, String.valueOf(authorId));
    }

}
