/*
 * Multi-choice toggle for vote option 3. Each click flips option3Checked and colors the text
 * #B6DA53 when checked and grey when unchecked. DetailPieChartHandler adds one to option 3's count
 * while the flag is set.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.graphics.Color;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

final class ToggleOption3ClickListener implements View.OnClickListener {

    private DetailDataCallback owner;

    ToggleOption3ClickListener(DetailDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (!owner.activity.option3Checked) {
            owner.activity.option3Text.setTextColor(Color.parseColor("#B6DA53"));
            owner.activity.option3Checked = true;
        } else {
            owner.activity.option3Text.setTextColor(owner.activity.getResources().getColor(
                    R.color.grey));
            owner.activity.option3Checked = false;
        }
    }

}
