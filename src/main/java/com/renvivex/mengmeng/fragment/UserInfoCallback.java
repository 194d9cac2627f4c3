/*
 * Loads one user's profile for the conversation list. The response is read as OwnerInfo, and on a
 * title equal to StringConstants.VALUE_TRUE the user is cached in userInfoMap under userId and
 * three fields are saved as preferences before the list is redrawn.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class UserInfoCallback extends ResponseCallback {
	private ConversationFragment fragment;
	private final String userId;

	UserInfoCallback(ConversationFragment fragment, String userId) {
		this.fragment = fragment;
		this.userId = userId;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(this.fragment.getActivity(), "");
	}

	@Override
	public final void onSuccess(byte[] response) {
		OwnerInfo ownerInfo = JsonUtil.fromJson(new String(
				response), OwnerInfo.class);
		if (ownerInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			User user = ownerInfo.getOwner();
			// A success without an owner does nothing, not even a toast.
			if (user != null) {
				this.fragment.userInfoMap.put(this.userId, user);
				// Each key is a fixed prefix plus userId, so every user gets separate entries; id
				// 42 gives niCheng42, imageHead42 and sex42.
				String prefUser = "niCheng"
						+ this.userId;
				String prefUserImg = "imageHead"
						+ this.userId;
				String prefUserGender = "sex"
						+ this.userId;
				// The stored values come from getEmail, getLastName and getPhone, in that key
				// order.
				AppManager.putPreference(this.fragment.getActivity(),
						prefUser, user.getEmail());
				AppManager.putPreference(this.fragment.getActivity(),
						prefUserImg, user.getLastName());
				AppManager.putPreference(this.fragment.getActivity(),
						prefUserGender, user.getPhone());
				// Redraws the list so its rows pick up the newly cached user.
				this.fragment.adapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.showShortToast(this.fragment.getActivity(),
					"\u83b7\u53d6\u6635\u79f0\u548c\u5934\u50cf\u4fe1\u606f\u5931\u8d25\uff0c\u540e\u53f0\u51fa\u9519!");
		}
	}
}
