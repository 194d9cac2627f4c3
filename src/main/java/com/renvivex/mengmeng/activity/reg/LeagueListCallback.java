/*
 * Handles the league-list reply for RegThirdActivity: it parses the body as LeagueInfo and, when
 * the title equals VALUE_TRUE, fills the activity's league fields and starts the football-team
 * request; any other title, or a failed request, ends in a toast.
 */
package com.renvivex.mengmeng.activity.reg;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.LeagueInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class LeagueListCallback extends ResponseCallback {
	
	private RegThirdActivity	activity;
	
	LeagueListCallback (RegThirdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure () {
		ToastUtil.showShortToast (activity.mContext, activity.getResources ().getString (R.string.exception));
	}
	
	@Override
	public void onSuccess (byte[] response) {
		LeagueInfo leagueInfo = JsonUtil.fromJson (new String (response), LeagueInfo.class);
		if (leagueInfo.getTitle ().equals (StringConstants.VALUE_TRUE)) {
			activity.leagues = leagueInfo.getTeams ();
			activity.teamNames = RegThirdActivity.toLeagueNames (activity, activity.leagues);
			// The league id is the getCount value of the third league, so the list must hold at
			// least three entries; it is assigned before loadFootballTeams(true) runs.
			activity.leagueId = String.valueOf (activity.leagues.get (2).getCount ());
			activity.loadFootballTeams (true);
		} else {
			ToastUtil.showShortToast (activity.mContext,
					"\u4eb2\uff0c\u83b7\u53d6\u8054\u8d5b\u5217\u8868\u5931\u8d25~");
		}
	}
}
