/*
 * Groups the like icon and two count views so LikeResponseCallback can pass them as one Message
 * payload.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.widget.ImageView;
import android.widget.TextView;

final class LikeViewHolder {
	ImageView imageView;
	TextView firstText;
	TextView secondText;

	public LikeViewHolder(HuoDongDetailActivity activity, ImageView imageView,
			TextView firstText, TextView secondText) {
		this.imageView = imageView;
		this.firstText = firstText;
		this.secondText = secondText;
	}
}
