/*
 * Click handler for one cn.sharesdk.framework.d.a_2 item in GSTPPingLunActivity. It opens the
 * operation popup at the bottom of mainLayout and stores the item's a() value as parentId and its
 * d() value as commentText. The delete option is hidden unless b() matches MainActivity.userId and
 * the g() list is empty.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.Gravity;
import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;

import java.util.List;

final class ShareClickListener2 implements View.OnClickListener {

    private GSTPPingLunActivity activity;

    /** 被点击的评论 */
    private final cn.sharesdk.framework.d.a_2 shareInfo;

    ShareClickListener2(GSTPPingLunActivity activity, cn.sharesdk.framework.d.a_2 shareInfo){
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public final void onClick(View v) {
        activity.operatePopup.showAtLocation(activity.mainLayout, Gravity.BOTTOM, 0, 0);
        activity.parentId = shareInfo.a();
        activity.commentText = shareInfo.d();
        // Concatenation gives the text form of b() for the String comparison; for example, 7
        // becomes "7".
        final String shareId = shareInfo.b()+"";
        if(!MainActivity.userId.equals(shareId)){
            activity.operateLine.setVisibility(View.GONE);
            activity.deleteView.setVisibility(View.GONE);
        }else{
            final List<cn.sharesdk.framework.d.a_2> replyList = shareInfo.g();
            // A g() list with one entry or more hides the delete line and button, even for the
            // viewer's own item.
            if(replyList.size()>0){ //若已被回复，无法删除
                activity.operateLine.setVisibility(View.GONE);
                activity.deleteView.setVisibility(View.GONE);
            }else{
                activity.operateLine.setVisibility(View.VISIBLE);
                activity.deleteView.setVisibility(View.VISIBLE);
            }
        }
    }
}
