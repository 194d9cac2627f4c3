/*
 * Requests one challenge's detail when a row is tapped. It shows the activity's progress dialog,
 * posts the action, the user id and the stored duiZhanId to the duel URL, and hands the reply to a
 * DetailResponseCallback, which dismisses the dialog.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;

final class DetailClickListener
        implements View.OnClickListener
{
    /**
     * Package-visible so that the callback can reach the activity through this listener.
     */
    DuiZhanJiLuActivity activity;
    private String duiZhanId;

    public DetailClickListener(DuiZhanJiLuActivity activity, String duiZhanId)
    {
        this.activity = activity;
        this.duiZhanId = duiZhanId;
    }

    @Override
    public final void onClick(View view)
    {
        activity.startProgressDialog("");
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "get_dui_zhan_detail");
        params.put("userid", MainActivity.userId);
        params.put("duiZhanId", this.duiZhanId);
        httpClient.post(AppUrls.duelUrl, params, new DetailResponseCallback(this));
    }
}
