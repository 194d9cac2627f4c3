/*
 * Handles the team-list reply for RegThirdActivity: a VALUE_TRUE MatchInfo replaces stars and
 * starNames, then refreshOnly chooses between rebuilding the team popup and refilling the wheel
 * with the first team selected; other titles and failed requests only show a toast.
 */
package com.renvivex.mengmeng.activity.reg;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.MatchInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.wheelview.ArrayWheelAdapter;

final class TeamListCallback extends ResponseCallback {
	
	private RegThirdActivity	activity;
	/**
	 * Fixed by the caller at construction and read only in onSuccess.
	 */
	private final boolean refreshOnly;
	
	TeamListCallback (RegThirdActivity activity, boolean refreshOnly) {
		this.activity = activity;
		this.refreshOnly = refreshOnly;
	}
	
	@Override
	public void onFailure () {
		ToastUtil.showShortToast (activity.mContext, activity.getResources ().getString (R.string.exception));
	}
	
	@Override
	public void onSuccess (byte[] response) {
		MatchInfo matchInfo = JsonUtil.fromJson (new String (response), MatchInfo.class);
		if (matchInfo.getTitle ().equals (StringConstants.VALUE_TRUE)) {
			activity.stars = matchInfo.getMatches ();
			activity.starNames = RegThirdActivity.toTeamNames (activity, activity.stars);
			
			if (refreshOnly) {
				RegThirdActivity.initTeamPopup (activity);
			} else {
				// The wheel path needs at least one team, since index 0 of both starNames and
				// stars is read; teamId comes from the first team's getSize value.
				activity.starWheel.setViewAdapter (new ArrayWheelAdapter<String> (activity.mContext, activity.starNames));
				activity.starWheel.setCurrentItem (0);
				activity.starName = activity.starNames [0];
				activity.teamId = String.valueOf (activity.stars.get (0).getSize ());
			}
		
		} else {
			ToastUtil.showShortToast (activity.mContext,
					"\u4eb2\uff0c\u83b7\u53d6\u7403\u961f\u5217\u8868\u5931\u8d25~");
		}
	}
}
