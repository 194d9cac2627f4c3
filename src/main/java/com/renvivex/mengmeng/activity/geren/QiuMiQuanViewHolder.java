/*
 * Holds the views of one QiuMiQuanActivity row, including its time and content text. The
 * constructor sets nothing, so callers fill each field.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class QiuMiQuanViewHolder {
    ImageView avatar;
    ImageView picture;
    TextView nickname;
    TextView time;
    TextView content;
    TextView praiseCount;
    TextView commentCount;
    RelativeLayout container;

    QiuMiQuanViewHolder(QiuMiQuanActivity activity) {}
}
