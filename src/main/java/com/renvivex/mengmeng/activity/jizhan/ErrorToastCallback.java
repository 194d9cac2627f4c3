/*
 * Response callback for requests whose reply needs no handling. A failure shows the shared
 * exception string as a short toast, and a success is ignored. It never touches the progress
 * dialog.
 */
package com.renvivex.mengmeng.activity.jizhan;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.ToastUtil;

final class ErrorToastCallback extends ResponseCallback {

    private JiZhanWenActivity activity;

    ErrorToastCallback(JiZhanWenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(
                R.string.exception));
    }

    @Override
    public final void onSuccess(byte[] response) {
        // The response is not used.
    }

}
