/*
 * Plain container of view references for one row used with MengZhuLieBiaoActivity. It has no
 * behaviour of its own, and every field stays null until the code that fills the row assigns it.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ListViewHolder {
    ImageView markImage;
    LinearLayout contentLayout;
    ImageView photoImage;

    Button secondaryButton;
    Button actionButton;
    ImageView iconImage;
    ImageView badgeImage;
    ImageView firstImage;
    ImageView secondImage;
    ImageView photoImage2;
    TextView nameText;
    TextView countText;
    TextView detailText;
    TextView dateText;

    ListViewHolder(MengZhuLieBiaoActivity mengZhuLieBiaoActivity) {
	}
}
