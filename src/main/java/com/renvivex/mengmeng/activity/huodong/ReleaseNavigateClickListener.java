/*
 * Opens ReleaseTouPiaoActivity through the vote list screen's launch method when the view it is
 * attached to is clicked, passing no extra data.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

/**
 * @ClassName ReleaseNavigateClickListener
 * @Description 发布导航的点击监听器
 */
final class ReleaseNavigateClickListener implements View.OnClickListener {
	
	private TouPiaoTinBuXiaLaiActivity activity;

	ReleaseNavigateClickListener(TouPiaoTinBuXiaLaiActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public void onClick(View v) {
		activity.launch(ReleaseTouPiaoActivity.class);
	}
	
}
