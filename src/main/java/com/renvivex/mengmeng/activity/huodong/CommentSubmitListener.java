/*
 * Click handler for GSTPPingLunActivity. When com.easemob.b.a_2.j returns true for the comment box
 * text, it shows a prompt toast and returns; otherwise it sends the text through
 * GSTPPingLunActivity.addComment.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

import com.renvivex.mengmeng.team.ToastUtil;

final class CommentSubmitListener implements View.OnClickListener{

    private GSTPPingLunActivity activity;

    CommentSubmitListener(GSTPPingLunActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        final String content = activity.commentEdit.getText().toString();
        if(com.easemob.b.a_2.j(content)){
            ToastUtil.showShortToast(activity.mContext,"亲，请输入评论内容~");
            return;
        }
        GSTPPingLunActivity.addComment(activity, content);
    }
}
