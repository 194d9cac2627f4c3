/*
 * Handles the server reply for one page of a GuanZhuActivity follow list, writing into the
 * activity's shared followList, pageNum and adapter. Page 1 replaces the list and later pages
 * append to it. refreshType names the PullToRefreshLayout gesture to finish, "refresh" or
 * "loadMore". It is read only when the layout is non-null, so an initial load may pass null for
 * both. Every outcome ends by stopping the activity's progress dialog.
 */
package com.renvivex.mengmeng.activity.geren;

import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.ForumInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.List;

final class FollowListCallback extends ResponseCallback {
    private final String refreshType;
    private GuanZhuActivity activity;
    private final PullToRefreshLayout refreshLayout;

    FollowListCallback(GuanZhuActivity activity, PullToRefreshLayout refreshLayout,
                       String refreshType) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
        this.refreshType = refreshType;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast( activity.mContext,"网络未连接或者服务器出错!");
        finishLayout(1);
        // A failed load-more rolls pageNum back, for example from 3 to 2, so the next pull asks
        // for page 3 again. A failed refresh leaves pageNum unchanged.
        if (refreshLayout != null && refreshType.equals("loadMore")) {
            activity.pageNum--;
        }
        activity.stopProgressDialog();
    }

    /**
     * Finishes whichever gesture started the request with the given code: this class passes 0 on
     * success paths and 1 on failure paths. A null layout or any other refreshType does nothing.
     */
    private void finishLayout(int result) {
        if (refreshLayout != null) {
            if (refreshType.equals("refresh")) {
                refreshLayout.refreshFinish(result);
            } else if (refreshType.equals("loadMore")) {
                refreshLayout.loadmoreFinish(result);
            }
        }
    }

    @Override
    public final void onSuccess(byte[] data) {
        String json = new String(data);
        // The bytes are decoded with the platform default charset. The reply counts as a success
        // only when its title equals StringConstants.VALUE_TRUE.
        ForumInfo result = JsonUtil.fromJson(json, ForumInfo.class);
        if (result.getTitle().equals(StringConstants.VALUE_TRUE)) {
            List<User> articles = result.getPosts();
            if (articles.size() > 0) {
                if (activity.pageNum == 1) {
                    activity.followList.clear();
                    activity.followList.addAll(articles);
                } else {
                    activity.followList.addAll(articles);
                }

                if (refreshLayout != null) {
                    if (refreshType.equals("refresh")) {
                        refreshLayout.refreshFinish(0);
                    } else if (refreshType.equals("loadMore")) {
                        refreshLayout.loadmoreFinish(0);
                    }
                }
            } else {
                // An empty first page clears the existing rows; the layout finishes according
                // to the request type.
                if (activity.pageNum == 1) {
                    activity.followList.clear();
                }
                ToastUtil.showShortToast( activity.mContext,"亲，暂无更多内容哦~");
                finishLayout(0);
            }
            // The adapter is reattached on every successful page 1, including an empty one.
            activity.adapter.setItems(activity.followList);
            if (activity.pageNum == 1) {
                // Page 1 sets the adapter again and invalidates it, which rebuilds the list from
                // the top. Later pages only notify a change, so the appended rows appear below the
                // existing ones.
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetInvalidated();
            } else {
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showShortToast(activity.mContext,"获取关注信息失败,后台出错!");
            // The request reached the server but the title was not VALUE_TRUE, so the gesture
            // finishes with code 1. pageNum is not rolled back here.
            finishLayout(1);
        }
        activity.stopProgressDialog();
    }
}
