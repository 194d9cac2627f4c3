/*
 * Timer task that recomputes host.sectionTitles from teamData's start and end times on the timer
 * thread, then posts message 0 to praiseHandler for the follow-up on that handler's thread.
 */
package com.renvivex.mengmeng.fragment;

import java.util.TimerTask;

/**
 * 更新数据任务
 */
final class DistanceRefreshTask extends TimerTask {
	
	private JiZhanFragment host;
	
	DistanceRefreshTask(JiZhanFragment host) {
		this.host = host;
	}
	
	@Override
	public final void run() {
		host.sectionTitles = com.easemob.b.a_2.a(host.teamData.getStartTime(), host.teamData.getEndTime());
		host.praiseHandler.sendEmptyMessage(0);
	}
}
