/*
 * Handles the response for the two featured entries of one section, chosen by mode: "wofaqi" fills
 * the wofaqiJingxuan views and "wocanyu" fills the wocanyuJingxuan views. The body is parsed into
 * a PhotoInfo. On a VALUE_TRUE title with at least two images, entries 0 and 1 each get a cover
 * image, a click listener on the whole entry layout, a name and a sign-up count line. Both
 * callbacks end by closing the fragment's progress dialog.
 */
package com.renvivex.mengmeng.fragment;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.Settings;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.PhotoInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

import java.util.List;

/**
 * 
 * 精选活动（我发起 / 我参与）网络请求的响应类
 * 
 *
 */
final class SignUpResponseHandler extends ResponseCallback {
	
	// 活动界面
	private HuodongFragment	activity;
	
	// 请求模式
	private final String mode;
	
	// 构造方法
	SignUpResponseHandler (HuodongFragment fragment, String mode) {
		activity = fragment;
		// mode is compared case-sensitively with "wofaqi" and "wocanyu". Any other value parses
		// the response but draws nothing.
		this.mode = mode;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showToastOnUi(activity.getActivity(),
				activity.getResources().getString(R.string.exception));
		// A failure leaves both sections' views as they were.
		activity.dismissProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] response) {
		PhotoInfo info = JsonUtil.fromJson(new String(response), PhotoInfo.class);
		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
			List<Settings> list = info.getImages();
			if (list != null) {
				// Only two entries are shown. Extra ones are ignored, and one or none leaves both
				// slots unchanged.
				if (list.size() >= 2) {
					if (mode.equals("wofaqi")) {
						// 活动界面我发起的精选第一个活动
						activity.imageLoader.displayImage(list.get(0).getRingtone(), activity.wofaqiJingxuan1Cover, activity.imageOptions);
						// The listener goes on the whole layout rather than the cover, so a tap
						// anywhere in the entry reaches HuoDongItemClickListener.
						activity.wofaqiJingxuan1Layout.setOnClickListener(new HuoDongItemClickListener(activity, list.get(0).getTheme() + "", list.get(0).getFontSize() + ""));
						activity.wofaqiJingxuan1Name.setText(list.get(0).getAvatarPath());
						// The count line puts getTimeout() inside fixed text, so a value of 12
						// shows "已经有 12 人报名".
						activity.wofaqiJingxuan1Signup.setText("已经有 " + list.get(0).getTimeout() + " 人报名");
						// 活动界面我发起的精选第二个活动
						activity.imageLoader.displayImage(list.get(1).getRingtone(), activity.wofaqiJingxuan2Cover, activity.imageOptions);
						activity.wofaqiJingxuan2Layout.setOnClickListener(new HuoDongItemClickListener(activity, list.get(1).getTheme() + "", list.get(1).getFontSize() + ""));
						activity.wofaqiJingxuan2Name.setText(list.get(1).getAvatarPath());
						activity.wofaqiJingxuan2Signup.setText("已经有 " + list.get(1).getTimeout() + " 人报名");
					} else if (mode.equals("wocanyu")) {
						// 活动界面我参与的精选第一个活动
						activity.imageLoader.displayImage(list.get(0).getRingtone(), activity.wocanyuJingxuan1Cover, activity.imageOptions);
						// This branch mirrors the wofaqi branch with the same indexes and only the
						// target views changed, so edits to one branch belong in the other.
						activity.wocanyuJingxuan1Layout.setOnClickListener(new HuoDongItemClickListener(activity, list.get(0).getTheme() + "", list.get(0).getFontSize() + ""));
						activity.wocanyuJingxuan1Name.setText(list.get(0).getAvatarPath());
						activity.wocanyuJingxuan1Signup.setText("已经有 " + list.get(0).getTimeout() + " 人报名");
						// 活动界面我参与的精选第二个活动
						activity.imageLoader.displayImage(list.get(1).getRingtone(), activity.wocanyuJingxuan2Cover, activity.imageOptions);
						activity.wocanyuJingxuan2Layout.setOnClickListener(new HuoDongItemClickListener(activity, list.get(1).getTheme() + "", list.get(1).getFontSize() + ""));
						activity.wocanyuJingxuan2Name.setText(list.get(1).getAvatarPath());
						activity.wocanyuJingxuan2Signup.setText("已经有 " + list.get(1).getTimeout() + " 人报名");
					}
				}
			}
		} else {
			// A false title shows a fixed failure toast and leaves both sections' views unchanged.
			ToastUtil.showToastOnUi(activity.getActivity(), "获取活动信息失败!");
		}
		// Both branches reach this line, including an unknown mode or a list too short to draw, so
		// the dialog always closes after a response.
		activity.dismissProgressDialog();
	}
	
}
