/*
 * Holds the avatar, name, picture and praise/comment views of one QiuMiQuanActivity row. The
 * constructor sets nothing, so callers fill each field.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class QiuMiQuanItemHolder {
    ImageView avatar;
    TextView nickname;
    ImageView picture;
    RelativeLayout container;
    ImageView praiseIcon;
    ImageView commentIcon;
    TextView praiseCount;
    TextView commentCount;

    QiuMiQuanItemHolder(QiuMiQuanActivity activity) {}
}
