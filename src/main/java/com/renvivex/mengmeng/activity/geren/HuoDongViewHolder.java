/*
 * Holds the views of a type-2 row in QiuMiQuanAdapter. The adapter fills each field after
 * inflating item_qiu_mi_quan_huo_dong.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HuoDongViewHolder {
		ImageView headImage;
		TextView nameText;
		RelativeLayout contentLayout;
		ImageView coverImage;
		TextView titleText;
		TextView timeText;
		TextView stateText;

		HuoDongViewHolder(QiuMiQuanActivity activity) {
		}
		
}
