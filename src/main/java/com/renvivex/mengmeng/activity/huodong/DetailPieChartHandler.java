/*
 * Shows vote results after the user votes. Any message, whatever its content, rebuilds the four
 * option counts from huoDongInfo and adds one for each option the user checked. It then adds a pie
 * chart of those counts, reveals the counts of the options in use, and makes every option layout
 * unclickable.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.renvivex.mengmeng.view.xclchart.PieChartView;
import com.easemob.b.a_2;

final class DetailPieChartHandler extends Handler {

    private HuoDongDetailActivity activity;

    DetailPieChartHandler(HuoDongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        int[] percent = new int[] { activity.huoDongInfo.getOption1Num(),
                activity.huoDongInfo.getOption2Num(), activity.huoDongInfo.getOption3Num(),
                activity.huoDongInfo.getOption4Num() };
        // number of vote options shown
        int base;
        // Same rule as the detail load: two options if option 3 is a_2.j-true, else three or four
        // depending on option 4.
        if (a_2.j(activity.huoDongInfo.getOption3Text())) {
            base = 2;
        } else if (a_2.j(activity.huoDongInfo.getOption4Text())) {
            base = 3;
        } else {
            base = 4;
        }
        // The user's own choices are counted locally rather than reloaded. For example, option1Num
        // 4 with option1Checked true shows 5.
        if (activity.option1Checked) {
            percent[0]++;
        }
        if (activity.option2Checked) {
            percent[1]++;
        }
        if (activity.option3Checked) {
            percent[2]++;
        }
        if (activity.option4Checked) {
            percent[3]++;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                750, 750);
        params.topMargin = 30;
        activity.voteResultLayout.addView(new PieChartView(activity.mContext, percent, base), params);
        activity.voteButton.setVisibility(View.GONE);
        activity.option1NumText.setVisibility(View.VISIBLE);
        activity.option2NumText.setVisibility(View.VISIBLE);
        if (base == 3) {
            activity.option3NumText.setVisibility(View.VISIBLE);
        } else if (base == 4) {
            activity.option3NumText.setVisibility(View.VISIBLE);
            activity.option4NumText.setVisibility(View.VISIBLE);
        }
        activity.option1NumText.setText("" + percent[0]);
        activity.option2NumText.setText("" + percent[1]);
        // Counts are written for all four options, but those of unused options stay hidden.
        activity.option3NumText.setText("" + percent[2]);
        activity.option4NumText.setText("" + percent[3]);
        // Disabling the option layouts stops the checked flags from changing once the result is
        // shown.
        activity.option1Layout.setClickable(false);
        activity.option2Layout.setClickable(false);
        activity.option3Layout.setClickable(false);
        activity.option4Layout.setClickable(false);
    }

}
