/*
 * Handles the server's reply to the avatar-change post made by ProfileFragment.uploadAvatar. A
 * parsed TagInfo whose title equals VALUE_TRUE clears temp files and shows the image at avatarPath
 * in the owner's round avatar view. Any other title, or a network failure, shows an error toast.
 * All three paths then close the owner's progress dialog.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.FileUtil;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class AvatarUploadCallback extends ResponseCallback {
	private ProfileFragment owner;
	private final String avatarPath;

	AvatarUploadCallback(final ProfileFragment outer, final String filePath) {
		this.owner = outer;
		this.avatarPath = filePath;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(owner.context, "网络未连接或者服务器出错!");
		owner.dismissProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] result) {
		// The raw bytes are decoded with the platform's default charset before JSON parsing.
		TagInfo tagInfo = JsonUtil.fromJson(new String(result),
				TagInfo.class);
		if (tagInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			FileUtil.clearTempFiles();
			owner.imageLoader.displayImage(avatarPath, owner.avatarView,
					owner.circleImageOptions);
		} else {
			ToastUtil.showShortToast(owner.context,
					"修改用户头像失败，后台出错!");
		}
		owner.dismissProgressDialog();
	}
}
