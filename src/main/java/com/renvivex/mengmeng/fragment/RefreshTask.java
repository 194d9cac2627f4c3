/*
 * Timer task that does no work on the timer thread itself. It only posts message 0 to
 * host.loadHandler, so the refresh happens on that handler's thread.
 */
package com.renvivex.mengmeng.fragment;

import java.util.TimerTask;

/**
 * 刷新任务
 */
final class RefreshTask extends TimerTask {
	
	private JiZhanFragment host;
	
	RefreshTask(JiZhanFragment host) {
		this.host = host;
	}
	
	@Override
	public final void run() {
		host.loadHandler.sendEmptyMessage(0);
	}
}
