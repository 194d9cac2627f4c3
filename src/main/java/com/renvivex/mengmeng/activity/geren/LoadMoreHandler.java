/*
 * Handler that ends the load-more animation with result 0 on every message, whatever its what
 * value. The PinPaiActivity argument is not kept.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Handler;
import android.os.Message;

import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

final class LoadMoreHandler extends Handler {

	private final PullToRefreshLayout loadMoreLayout;

	LoadMoreHandler(PinPaiActivity activity,
			final PullToRefreshLayout loadMoreLayout) {
		this.loadMoreLayout = loadMoreLayout;
	}

	@Override
	public void handleMessage(final Message msg) {
		loadMoreLayout.loadmoreFinish(0);
	}
}
