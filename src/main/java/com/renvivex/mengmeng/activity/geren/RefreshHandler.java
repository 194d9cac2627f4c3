/*
 * Handler that ends the pull-to-refresh animation with result 0 on every message it receives. Only
 * the layout argument is kept, not the activity.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Handler;
import android.os.Message;

import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

final class RefreshHandler extends Handler {
	private final PullToRefreshLayout refreshLayout;

	RefreshHandler(PinPaiActivity activity,
			final PullToRefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
	}

	@Override
	public void handleMessage(final Message msg) {
		refreshLayout.refreshFinish(0);
	}
}
