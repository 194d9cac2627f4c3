/*
 * Handles the user-info response for one userId by parsing the bytes as JSON into OwnerInfo. When
 * the title equals StringConstants.VALUE_TRUE and an owner is present, it caches the owner in
 * userInfoMap, saves four of its fields as preferences, and redraws the contact adapter. Any other
 * title shows a short toast (failed to get nickname and avatar, server error).
 */
package com.renvivex.mengmeng.activity.liaotian;

import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class UserInfoCallback extends ResponseCallback {
	private final String userId;
	private ContactlistActivity activity;

	UserInfoCallback(ContactlistActivity activity, String userId) {
		super();
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext,
				"");
	}

	@Override
	public final void onSuccess(byte[] bytes) {
		OwnerInfo result = JsonUtil.fromJson(new String(bytes),
				OwnerInfo.class);
		if (result.getTitle().equals(StringConstants.VALUE_TRUE)) {
			User owner = result.getOwner();

			// With a true title but a null owner, nothing changes and no toast appears.
			if (owner != null) {
					activity.userInfoMap.put(userId, owner);
					// Each key is its prefix plus userId, so userId "42" gives niCheng42
					// (getEmail), imageHead42 (getLastName), sex42 (getPhone) and rank42 (getRank
					// as text).
					String key = "niCheng" + userId;
					String name = "imageHead" + userId;
					String phoneNum = "sex" + userId;
					String rankNum = "rank" + userId;
					AppManager.putPreference(activity.mContext, key,
							owner.getEmail());
					AppManager.putPreference(activity.mContext, name,
							owner.getLastName());
					AppManager.putPreference(activity.mContext, phoneNum,
							owner.getPhone());
					AppManager.putPreference(activity.mContext, rankNum,
							owner.getRank() + "");
					activity.contactAdapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.showShortToast(activity.mContext,
					"获取昵称和头像信息失败，后台出错!");
		}
	}
}
