/*
 * Slides a row's time layout in when a clock-hand animation starts and out when it ends.
 * ArticleListAdapter attaches it to each row's minute-hand animation, so the layout is shown while
 * the hands turn.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import cn.sharesdk.demo.tpl.R;

final class SlideAnimationListener implements Animation.AnimationListener {

	private JiShuDiArticleListActivity activity;
	private RelativeLayout layout;

	public SlideAnimationListener(JiShuDiArticleListActivity activity, RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}
	@Override
	public final void onAnimationStart(Animation animation) {
		layout.startAnimation(AnimationUtils.loadAnimation(activity.mContext, R.anim.slow_right_in));
		// The layout becomes visible as it starts sliding in from the right.
		layout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		layout.startAnimation(AnimationUtils.loadAnimation(activity.mContext, R.anim.slow_right_out));
		// Once the minute hand stops, the layout is left GONE.
		layout.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
}
