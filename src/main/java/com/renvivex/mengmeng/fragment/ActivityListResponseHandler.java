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
		ToastUtil.showToastOnUi(activity.context,
				activity.getResources().getString(R.string.exception));
		activity.dismissProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] response) {
		// The body is decoded with the platform default charset. Only a title equal to
		// StringConstants.VALUE_TRUE is treated as success.
		PhotoInfo info = (PhotoInfo) JsonUtil.fromJson(new String(response), PhotoInfo.class);
		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
			// The timer message is sent for every successful reply before the list is checked. It
			// still fires when the list is null or has fewer than three items.
			activity.timerHandler.sendEmptyMessage(0);
			List<Settings> list = info.getImages();
			if (list != null) {
				// The three top slots are filled together. A shorter list leaves all of them as
				// they were.
				if (list.size() >= 3) {
					// 第一个活动
					activity.imageLoader.displayImage(list.get(0).getRingtone(), activity.top1Cover, activity.imageOptions);
					activity.top1Cover.setOnClickListener(new ActivityClickListener(activity, list.get(0).getTheme() + "", list.get(0).getFontSize() + ""));
					activity.top1Name.setText(list.get(0).getAvatarPath());
					activity.top1TimeAddress.setText(list.get(0).getRegion() + "  |  " + list.get(0).getNickname());
					// 解析活动的日期和时间
				    SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy/MM/dd HH:mm");   
				    Date date = null ;
				    // A parse error leaves date unassigned. It stays null for the first item, and
				    // later items keep the previous item's value.
				    try {
						date = dateformat1.parse(list.get(0).getRegion() + " " + list.get(0).getPhone());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					activity.top1State.setText(a_2.a(date));
					// The head image comes from the item's account and uses the circular image
					// options.
					activity.imageLoader.displayImage(list.get(0).getAccount().getPhone(), activity.top1Head, activity.circleImageOptions);
					// 第二个活动
					activity.imageLoader.displayImage(list.get(1).getRingtone(), activity.top2Cover, activity.imageOptions);
					activity.top2Cover.setOnClickListener(new ActivityClickListener(activity, list.get(1).getTheme() + "", list.get(1).getFontSize() + ""));
					activity.top2Name.setText(list.get(1).getAvatarPath());
					activity.top2TimeAddress.setText(list.get(1).getRegion() + "  |  " + list.get(1).getNickname());
					// 解析活动的日期和时间
					try {
						date = dateformat1.parse(list.get(1).getRegion() + " " + list.get(1).getPhone());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					activity.top2State.setText(a_2.a(date));
					activity.imageLoader.displayImage(list.get(1).getAccount().getPhone(), activity.top2Head, activity.circleImageOptions);
					// 第三个活动
					activity.imageLoader.displayImage(list.get(2).getRingtone(), activity.top3Cover, activity.imageOptions);
					activity.top3Cover.setOnClickListener(new ActivityClickListener(activity, list.get(2).getTheme() + "", list.get(2).getFontSize() + ""));
					activity.top3Name.setText(list.get(2).getAvatarPath());
					activity.top3TimeAddress.setText(list.get(2).getRegion() + "  |  " + list.get(2).getNickname());
					// 解析活动的日期和时间
					try {
						date = dateformat1.parse(list.get(2).getRegion() + " " + list.get(2).getPhone());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					activity.top3State.setText(a_2.a(date));
					activity.imageLoader.displayImage(list.get(2).getAccount().getPhone(), activity.top3Head, activity.circleImageOptions);
				}
			}
			
		} else {
			ToastUtil.showToastOnUi(activity.context, "获取活动信息失败!");
		}
		activity.dismissProgressDialog();
	}
	
}
