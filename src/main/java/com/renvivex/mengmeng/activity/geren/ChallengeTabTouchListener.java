/*
 * Switches the record screen between three tabs according to where a touch lands along the bar.
 * The activity flags autoRefresh, isPraising and isCancelling mark the selected tab, and each
 * switch leaves exactly one of them set; a touch in the band already selected does nothing. A
 * switch animates actionButton from the old position, changes its background, sets currentType,
 * which ChallengeListCallback checks before touching the adapter, and binds that tab's list to a
 * new DuiZhanJiLuAdapter.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.MotionEvent;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.easemob.b.a_2;

final class ChallengeTabTouchListener implements View.OnTouchListener{
	
	private DuiZhanJiLuActivity activity;
	
	ChallengeTabTouchListener(DuiZhanJiLuActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// the tab bar is split into three equal parts of the screen width
		float touchX = event.getX();
		// Bands come from integer division: with a value of 1080 they are 0..360, 360..720 and
		// 720..1080, since x/3<<1 parses as (x/3)<<1, giving 720. A touch at exactly 360 matches
		// the first two bands, runs both, and ends on the middle tab.
		if(0<=touchX && touchX <= a_2.c(activity)/3){
			if(!activity.autoRefresh){
				if(activity.isPraising){
					activity.actionButton.startAnimation(activity.animationFrom1To0());
				}else if(activity.isCancelling)
					activity.actionButton.startAnimation(activity.animationFrom2To0());
				
				activity.actionButton.setBackground(activity.getResources().getDrawable(R.drawable.tiaozhanyaoqing));
				activity.autoRefresh = true;
				activity.isPraising = false;
				activity.isCancelling = false;
				
				activity.currentType = "isTiaoZhanYaoQin";
				activity.adapter = new DuiZhanJiLuAdapter(activity);
				activity.adapter.setItems(activity.battleRecords);
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();		
			}				
		}
		if(a_2.c(activity)/3<=touchX && touchX<=a_2.c(activity)/3<<1){
			if(!activity.isPraising){
				if(activity.autoRefresh)
					activity.actionButton.startAnimation(activity.animationFrom0To1());
				else if(activity.isCancelling)
					activity.actionButton.startAnimation(activity.animationFrom2To1());
				
				activity.actionButton.setBackground(activity.getResources().getDrawable(R.drawable.tiaozhanzhong));
				activity.isPraising = true;
				activity.autoRefresh = false;
				activity.isCancelling = false;
				
				activity.currentType = "isTiaoZhanZhong";
				// The middle tab fetches a page only while hasMoreYaoQin is set and then clears
				// it, so later switches back here reuse ongoingRecords without a request.
				if(activity.hasMoreYaoQin){	
					activity.loadPage(activity.currentType, null, null);	
					activity.hasMoreYaoQin = false;
				}
				activity.adapter = new DuiZhanJiLuAdapter(activity);
				activity.adapter.setItems(activity.ongoingRecords);
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();			
			}
		}
		if(a_2.c(activity)/3<<1<=touchX && touchX<=a_2.c(activity)){
			if(!activity.isCancelling){
				if(activity.isPraising)
					activity.actionButton.startAnimation(activity.animationFrom1To2());
				else if(activity.autoRefresh)
					activity.actionButton.startAnimation(activity.animationFrom0To2());
				
				activity.actionButton.setBackground(activity.getResources().getDrawable(R.drawable.yijieshu));
				activity.isCancelling = true;
				activity.isPraising = false;
				activity.autoRefresh = false;
				
				activity.currentType = "isYiJieShu";
				if(activity.hasMoreZhong){
					activity.loadPage(activity.currentType, null, null);
					activity.hasMoreZhong = false;
				}
				activity.adapter = new DuiZhanJiLuAdapter(activity);
				activity.adapter.setItems(activity.finishedRecords);
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
			}
		}
		// Returning false leaves the event unconsumed; every motion event reaches here, and the
		// flag checks keep moves within one band from repeating the switch.
		return false;
	}
}
