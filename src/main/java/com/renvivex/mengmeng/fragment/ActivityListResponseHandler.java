/*
 * Handles the response to the request for the first three activities. The JSON body is parsed into
 * a PhotoInfo, and a title equal to StringConstants.VALUE_TRUE lets the first three Settings
 * entries fill the fragment's three wofaqiHuodong slots: cover, name, place line, state text and
 * head image. A true title also sends message 0 to the fragment's timerHandler. Both callbacks end
 * by dismissing the fragment's progress dialog.
 */
package com.renvivex.mengmeng.fragment;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.Settings;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.PhotoInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.easemob.b.a_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 获取活动列表前三个的网络请求的响应类
 * 
 *
 */
final class ActivityListResponseHandler extends ResponseCallback {

	// 活动界面
	private HuodongFragment activity;
	
	// 构造方法
	ActivityListResponseHandler (HuodongFragment fragment) {
		activity = fragment;
	}

	@Override
	public final void onFailure() {
		// A network or server failure shows the generic exception string and leaves the three
		// slots as they were.
		ToastUtil.showToastOnUi(activity.getActivity(),
				activity.getResources().getString(R.string.exception));
		activity.dismissProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] response) {
		// new String(response) decodes the bytes with the platform default charset before the JSON
		// is parsed.
		PhotoInfo info = JsonUtil.fromJson(new String(response), PhotoInfo.class);
		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
			// The message is sent before the list is checked, so it goes out for any true title,
			// even one that draws nothing.
			activity.timerHandler.sendEmptyMessage(0);
			List<Settings> list = info.getImages();
			if (list != null) {
				// Only indexes 0 to 2 are read, so extra entries are ignored. A list of two or
				// fewer leaves all three slots untouched instead of filling some of them.
				if (list.size() >= 3) {
					// 第一个活动
					activity.imageLoader.displayImage(list.get(0).getRingtone(), activity.wofaqiHuodong1Cover, activity.imageOptions);
					activity.wofaqiHuodong1Cover.setOnClickListener(new HuoDongItemClickListener(activity, list.get(0).getTheme() + "", list.get(0).getFontSize() + ""));
					activity.wofaqiHuodong1Name.setText(list.get(0).getAvatarPath());
					// The place line joins getRegion() and getNickname() with two spaces, a bar
					// and two spaces. A region R and a nickname N give "R  |  N".
					activity.wofaqiHuodong1TimeAddress.setText(list.get(0).getRegion() + "  |  " + list.get(0).getNickname());
					// 解析活动的日期和时间
				    SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy/MM/dd HH:mm");   
				    Date date = null ;
				    // A parse error leaves date unassigned. It stays null for the first item, and
				    // later items are reset to null.
				    try {
						// The text parsed is getRegion(), a space, then getPhone(), and it must
						// begin with text matching yyyy/MM/dd HH:mm. SimpleDateFormat is lenient
						// by default, so a field out of range rolls over: minute 75 becomes the
						// next hour plus 15 minutes.
						date = dateformat1.parse(list.get(0).getRegion() + " " + list.get(0).getPhone());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					activity.wofaqiHuodong1State.setText(a_2.a(date));
					// Head images use circleImageOptions and covers use imageOptions. Both option
					// sets belong to the fragment.
					activity.imageLoader.displayImage(list.get(0).getAccount().getAvatarUrl(), activity.wofaqiHuodong1Head, activity.circleImageOptions);
					// 第二个活动
					activity.imageLoader.displayImage(list.get(1).getRingtone(), activity.wofaqiHuodong2Cover, activity.imageOptions);
					activity.wofaqiHuodong2Cover.setOnClickListener(new HuoDongItemClickListener(activity, list.get(1).getTheme() + "", list.get(1).getFontSize() + ""));
					activity.wofaqiHuodong2Name.setText(list.get(1).getAvatarPath());
					activity.wofaqiHuodong2TimeAddress.setText(list.get(1).getRegion() + "  |  " + list.get(1).getNickname());
					// 解析活动的日期和时间
					try {
						date = dateformat1.parse(list.get(1).getRegion() + " " + list.get(1).getPhone());
					} catch (ParseException e) {
						date = null;
						e.printStackTrace();
					}
					// Each slot reuses the same formatter and the same date variable, so the three
					// state texts come from three separate parses.
					activity.wofaqiHuodong2State.setText(a_2.a(date));
					activity.imageLoader.displayImage(list.get(1).getAccount().getAvatarUrl(), activity.wofaqiHuodong2Head, activity.circleImageOptions);
					// 第三个活动
					activity.imageLoader.displayImage(list.get(2).getRingtone(), activity.wofaqiHuodong3Cover, activity.imageOptions);
					activity.wofaqiHuodong3Cover.setOnClickListener(new HuoDongItemClickListener(activity, list.get(2).getTheme() + "", list.get(2).getFontSize() + ""));
					activity.wofaqiHuodong3Name.setText(list.get(2).getAvatarPath());
					activity.wofaqiHuodong3TimeAddress.setText(list.get(2).getRegion() + "  |  " + list.get(2).getNickname());
					// 解析活动的日期和时间
					try {
						date = dateformat1.parse(list.get(2).getRegion() + " " + list.get(2).getPhone());
					} catch (ParseException e) {
						date = null;
						e.printStackTrace();
					}
					activity.wofaqiHuodong3State.setText(a_2.a(date));
					activity.imageLoader.displayImage(list.get(2).getAccount().getAvatarUrl(), activity.wofaqiHuodong3Head, activity.circleImageOptions);
				}
			}
			
		} else {
			// A title other than VALUE_TRUE shows a fixed failure toast. No slot changes and
			// timerHandler gets no message.
			ToastUtil.showToastOnUi(activity.getActivity(), "获取活动信息失败!");
		}
		// Both branches reach this line, so the dialog closes even when the list was null or too
		// short to draw.
		activity.dismissProgressDialog();
	}
	
}
