/*
 * Drives the write-article button and the polling timer from touches on a view. While a finger
 * moves, the button slides in and polling stops; any other touch action restarts polling.
 * Returning false leaves the event to the view's own handling.
 */
package com.renvivex.mengmeng.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.Timer;
import java.util.TimerTask;

import cn.sharesdk.demo.tpl.R;

// 滚动提示
	@SuppressLint("ClickableViewAccessibility")
	final class ScrollHintTouchListener implements View.OnTouchListener {
		
		private JiZhanFragment activity;
		
		ScrollHintTouchListener(JiZhanFragment activity){
			this.activity = activity;
		}

		@SuppressWarnings("deprecation")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_MOVE:
				// The slide-in animation restarts on every move event, not just the first.
				activity.writeArticleButton.startAnimation(
						AnimationUtils.loadAnimation(
								activity.context, R.anim.slow_right_in));
				activity.writeArticleButton.setVisibility(View.VISIBLE);
				if (activity.pollingTimer != null) {
					activity.pollingTimer.cancel();
					activity.pollingTimer = null;
				}
				break;
			default:
				// Cancelling first keeps a single polling timer. The new RefreshTask starts two
				// seconds after the event, repeats each second, and is kept in sectionAdapter.
				if (activity.pollingTimer != null) {
					activity.pollingTimer.cancel();
					activity.pollingTimer = null;
				}
				Timer timer = new Timer();
				activity.pollingTimer = timer;
				RefreshTask task = new RefreshTask(activity);
				activity.sectionAdapter = task;
				timer.schedule(activity.sectionAdapter, 2000, 1000);
				break;
			}
			return false;
		}

	}
