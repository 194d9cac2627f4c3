/*
 * Handles the server reply to a vote sent by VoteOptionClickListener, reading and changing that
 * listener's package-visible fields. On a network failure, or a reply whose title differs from
 * StringConstants.VALUE_TRUE, it only shows a toast. On a matching reply it adds one to the chosen
 * option in the shared counts array and in the row item, and recomputes each option's percentage
 * text and bar width. It then hides the slots past optionCount, disables the option views and
 * bumps the shown vote total. Every path ends by closing the progress dialog that onClick opened.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;
import android.widget.RelativeLayout;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.easemob.b.a_2;

/**
 * Holds only the listener; the views, counts array and item it changes all belong to the row that
 * listener was built for in VoteListAdapter.getView.
 */
final class VoteCallback extends ResponseCallback {
    private VoteOptionClickListener optionListener;

    VoteCallback(VoteOptionClickListener optionListener2) {
        optionListener = optionListener2;
    }

    @Override
    public final void onFailure() {
        // A failure leaves the counts, item and views untouched and the options still clickable,
        // so the user can tap again.
        ToastUtil.showShortToast(optionListener.activity.mContext, optionListener.activity.getResources().getString(R.string.exception));
        optionListener.activity.stopProgressDialog();
    }

    @Override
    public final void onSuccess(byte[] responseBody) {
        // The reply body is parsed as JSON into TagInfo, and success means its title equals
        // StringConstants.VALUE_TRUE; any other title goes to the error toast in the else branch.
        if ((JsonUtil.fromJson(new String(responseBody), TagInfo.class)).getTitle().equals(StringConstants.VALUE_TRUE)) {
            ToastUtil.showShortToast(optionListener.activity.mContext, "");
            // Count the vote locally, then reveal the results and lock the options
            if (optionListener.option1Selected) {
                // counts is the same int[] as the row's Nums from getView, so this in-place
                // increment is seen by every option listener of that row; as VoteListAdapter
                // builds them, only one of the five flags is true per listener.
                optionListener.counts[0] = optionListener.counts[0] + 1;
                // The item gets the same +1 on the value getView reads into Nums[0], so a row
                // rebuilt later from the item shows the new count as well.
                optionListener.item.b(optionListener.item.j() + 1);
            }
            if (optionListener.option2Selected) {
                optionListener.counts[1] = optionListener.counts[1] + 1;
                optionListener.item.c(optionListener.item.k() + 1);
            }
            if (optionListener.option3Selected) {
                optionListener.counts[2] = optionListener.counts[2] + 1;
                optionListener.item.d(optionListener.item.l() + 1);
            }
            if (optionListener.option4Selected) {
                optionListener.counts[3] = optionListener.counts[3] + 1;
                optionListener.item.e(optionListener.item.m() + 1);
            }
            if (optionListener.option5Selected) {
                optionListener.counts[4] = optionListener.counts[4] + 1;
                optionListener.item.f(optionListener.item.n() + 1);
            }
            optionListener.item.a(true);
            // The int overload of a adds one to c(), the value getView writes into the vote total
            // view.
            optionListener.item.a(optionListener.item.c() + 1);
            // total sums all five slots, unused ones included; for a two-option poll with counts
            // {3, 1, 0, 0, 0} it is 4.
            int total = 0;
            for (int i : optionListener.counts) {
                total += i;
            }
            String A = a_2.a(optionListener.counts[0], total);
            String B = a_2.a(optionListener.counts[1], total);
            String C = a_2.a(optionListener.counts[2], total);
            String D = a_2.a(optionListener.counts[3], total);
            String E = a_2.a(optionListener.counts[4], total);
            float A2 = a_2.c(optionListener.counts[0], total);
            float B2 = a_2.c(optionListener.counts[1], total);
            float C2 = a_2.c(optionListener.counts[2], total);
            float D2 = a_2.c(optionListener.counts[3], total);
            float E2 = a_2.c(optionListener.counts[4], total);
            // All five result slots are shown first and the extra ones are hidden by the
            // optionCount checks afterwards, so the showing must stay before the hiding.
            optionListener.percent1View.setVisibility(View.VISIBLE);
            optionListener.percent2View.setVisibility(View.VISIBLE);
            optionListener.percent3View.setVisibility(View.VISIBLE);
            optionListener.percent4View.setVisibility(View.VISIBLE);
            optionListener.percent5View.setVisibility(View.VISIBLE);
            optionListener.bar1.setVisibility(View.VISIBLE);
            optionListener.bar2.setVisibility(View.VISIBLE);
            optionListener.bar3.setVisibility(View.VISIBLE);
            optionListener.bar4.setVisibility(View.VISIBLE);
            optionListener.bar5.setVisibility(View.VISIBLE);
            optionListener.percent1View.setText(A);
            optionListener.percent2View.setText(B);
            optionListener.percent3View.setText(C);
            optionListener.percent4View.setText(D);
            optionListener.percent5View.setText(E);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) optionListener.bar1.getLayoutParams();
            // The width is defaultId times the a_2.c value, truncated to int; if a_2.c returned
            // 0.75 and defaultId were 400, the bar would be 300 px wide. getView uses the same
            // formula, so both stay in step.
            layoutParams.width = (int) (optionListener.activity.defaultId * A2);
            optionListener.bar1.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) optionListener.bar2.getLayoutParams();
            layoutParams2.width = (int) (optionListener.activity.defaultId * B2);
            optionListener.bar2.setLayoutParams(layoutParams2);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) optionListener.bar3.getLayoutParams();
            layoutParams3.width = (int) (optionListener.activity.defaultId * C2);
            optionListener.bar3.setLayoutParams(layoutParams3);
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) optionListener.bar4.getLayoutParams();
            layoutParams4.width = (int) (optionListener.activity.defaultId * D2);
            optionListener.bar4.setLayoutParams(layoutParams4);
            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) optionListener.bar5.getLayoutParams();
            layoutParams5.width = (int) (optionListener.activity.defaultId * E2);
            optionListener.bar5.setLayoutParams(layoutParams5);
            // optionCount is 2, 3, 4 or 5 as set by the adapter; with 3, slots 4 and 5 are hidden
            // and slots 1 to 3 stay shown, and with 5 none of these blocks runs.
            if (optionListener.optionCount == 2) {
                optionListener.percent3View.setVisibility(View.GONE);
                optionListener.bar3.setVisibility(View.GONE);
                optionListener.percent4View.setVisibility(View.GONE);
                optionListener.bar4.setVisibility(View.GONE);
                optionListener.percent5View.setVisibility(View.GONE);
                optionListener.bar5.setVisibility(View.GONE);
            }
            if (optionListener.optionCount == 3) {
                optionListener.percent4View.setVisibility(View.GONE);
                optionListener.bar4.setVisibility(View.GONE);
                optionListener.percent5View.setVisibility(View.GONE);
                optionListener.bar5.setVisibility(View.GONE);
            }
            if (optionListener.optionCount == 4) {
                optionListener.percent5View.setVisibility(View.GONE);
                optionListener.bar5.setVisibility(View.GONE);
            }
            // Making all five option views unclickable stops a second vote from these views after
            // a successful one.
            optionListener.option1View.setClickable(false);
            optionListener.option2View.setClickable(false);
            optionListener.option3View.setClickable(false);
            optionListener.option4View.setClickable(false);
            optionListener.option5View.setClickable(false);
            // The shown total is read back from the view and raised by one; a_2.j guards the
            // parse, and text that is not a plain integer would make Integer.parseInt throw
            // NumberFormatException.
            String countStr = optionListener.voteCountView.getText().toString();
            if (!a_2.j(countStr)) {
                optionListener.voteCountView.setText(new StringBuilder(String.valueOf(Integer.parseInt(countStr) + 1)).toString());
            }
        } else {
            // A reply that parsed but did not report success only shows this error toast; counts,
            // item and views stay as they were.
            ToastUtil.showShortToast(optionListener.activity.mContext, "投票失败，后台出错");
        }
        // Runs after either branch above, closing the dialog opened in
        // VoteOptionClickListener.onClick.
        optionListener.activity.stopProgressDialog();
    }
}
