/*
 * Switches the host's pager to a fixed tab, closes any open popup, sets the centre title, then
 * loads that tab's data. Indices outside 0 to 3 only move the pager and dismiss the popup.
 */
package com.renvivex.mengmeng.fragment;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	
	private HuodongFragment host;
	private int tabIndex = 0;
	
	public TabClickListener(HuodongFragment host, int index){
		this.host = host;
		tabIndex = index;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(View v) {
		host.tabPager.setCurrentItem(tabIndex);
		if(host.operatePopup != null) host.operatePopup.dismiss();
		switch (tabIndex) {	            
            case 0:
            	host.titleCenterView.setText("活动");
            	host.loadTop2Huodong();
				break;
			case 1:
				host.titleCenterView.setText("我发起的");
				host.loadWoFaQiTop3();
				break;
			case 2:
				host.titleCenterView.setText("我参与的");
				host.loadWoCanYuTop3();
				break;
			case 3:
				host.titleCenterView.setText("历史");
				// Each time the history tab is chosen, pageNum is reset to 1 before loadHistory
				// runs with two null arguments.
				host.pageNum = 1;
				host.loadHistory(null, null);
				break;
			default:
				break;
		}
	}

}
