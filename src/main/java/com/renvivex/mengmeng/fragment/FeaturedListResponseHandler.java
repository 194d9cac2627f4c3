/*
 * Handles the featured-activity response. The body is parsed into a PhotoInfo, and on a title
 * equal to StringConstants.VALUE_TRUE its images become the fragment's huodongList. When that list
 * has at least five entries, entries 0 to 4 are drawn into the huodong1 to huodong5 slots. Each
 * slot gets a cover with a click listener, a name, a place line, a state text from a_2.a on the
 * parsed date, a round head image and a level background. Both callbacks end by closing the
 * progress dialog.
 */
package com.renvivex.mengmeng.fragment;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.PhotoInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.easemob.b.a_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fills the five home activity slots from the featured list and keeps that list on the fragment as
 * huodongList.
 */
final class FeaturedListResponseHandler extends ResponseCallback {

	// 活动界面
	private HuodongFragment activity;
	
	// 构造方法
	FeaturedListResponseHandler (HuodongFragment fragment) {
		activity = fragment;
	}
	
	@Override
	public final void onFailure() {
		// On failure, huodongList and the five slots stay as they were and the generic exception
		// string is shown.
		ToastUtil.showToastOnUi(activity.getActivity(),
				activity.getResources().getString(R.string.exception));
		activity.dismissProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] response) {
		// The bytes are decoded with the platform default charset. getTitle() carries the status
		// that is compared with VALUE_TRUE.
		PhotoInfo info = JsonUtil.fromJson(new String(response), PhotoInfo.class);
		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
			// The list is stored on the fragment before the size check. It replaces the previous
			// huodongList even when it is null or has fewer than five items and nothing is
			// drawn.
			activity.huodongList = info.getImages();
			if (activity.huodongList != null) {
				// There are exactly five slots. Entries from index 5 on stay in huodongList but
				// are not drawn, and a list of four or fewer draws nothing.
				if (activity.huodongList.size() >= 5) {
					// 第一个活动
					activity.imageLoader.displayImage(activity.huodongList.get(0).getRingtone(), activity.huodong1Cover, activity.imageOptions);
					// The listener goes on the cover only. The + "" turns getTheme() and
					// getFontSize() into the strings HuoDongItemClickListener takes.
					activity.huodong1Cover.setOnClickListener(new HuoDongItemClickListener(activity, activity.huodongList.get(0).getTheme() + "", activity.huodongList.get(0).getFontSize() + ""));
					// The slot's name text comes from getAvatarPath().
					activity.huodong1Name.setText(activity.huodongList.get(0).getAvatarPath());
					// The place line joins getRegion() and getNickname() with "  |  ", so a region
					// R and a nickname N show as "R  |  N".
					activity.huodong1TimeAddress.setText(activity.huodongList.get(0).getRegion() + "  |  " + activity.huodongList.get(0).getNickname());
					// 解析活动的日期和时间
				    SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy/MM/dd HH:mm");   
				    Date date = null;
				    // date is shared by all five items. A parse error leaves it null for the first
				    // item and sets it back to null for later ones.
				    try {
				    	// getRegion(), a space and getPhone() are joined. Parsing succeeds only if
				    	// the result begins with text matching yyyy/MM/dd HH:mm, and any text
				    	// after that match is ignored.
				    	date = dateformat1.parse(activity.huodongList.get(0).getRegion() + " " + activity.huodongList.get(0).getPhone());
				    	} catch (ParseException e) {
				    		e.printStackTrace();
				    		}
				    activity.huodong1State.setText(a_2.a(date));
					// Heads load with circleImageOptions and covers with imageOptions. Both option
					// sets are shared on the fragment.
					activity.imageLoader.displayImage(activity.huodongList.get(0).getAccount().getAvatarUrl(), activity.huodong1Head, activity.circleImageOptions);
					// A verified account gets the drawable from LevelIconUtil.getLevelBadge for
					// its level, and any other account gets the one from getLevelIcon. The same
					// getLevel() value chooses both. View.setBackground needs API level 16 or
					// higher.
					activity.huodong1Level.setBackground(activity.huodongList.get(0).getAccount().isVerified() ?
							activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(activity.huodongList.get(0).getAccount().getLevel()))
							: activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(activity.huodongList.get(0).getAccount().getLevel())));
					// 第二个活动
					activity.imageLoader.displayImage(activity.huodongList.get(1).getRingtone(), activity.huodong2Cover, activity.imageOptions);
					// Slots 2 to 5 repeat slot 1's steps with the next index, so a change to one
					// slot's fields has to be made in all five.
					activity.huodong2Cover.setOnClickListener(new HuoDongItemClickListener(activity, activity.huodongList.get(1).getTheme() + "", activity.huodongList.get(1).getFontSize() + ""));
					activity.huodong2Name.setText(activity.huodongList.get(1).getAvatarPath());
					activity.huodong2TimeAddress.setText(activity.huodongList.get(1).getRegion() + "  |  " + activity.huodongList.get(1).getNickname());
					// 解析活动的日期和时间
					try {
						date = dateformat1.parse(activity.huodongList.get(1).getRegion() + " " + activity.huodongList.get(1).getPhone());
						} catch (ParseException e) {
							date = null;
							e.printStackTrace();
							}
					activity.huodong2State.setText(a_2.a(date));
					// getAccount() is read for the head image and twice more for the level, so
					// every drawn entry must carry an account.
					activity.imageLoader.displayImage(activity.huodongList.get(1).getAccount().getAvatarUrl(), activity.huodong2Head, activity.circleImageOptions);
					activity.huodong2Level.setBackground(activity.huodongList.get(1).getAccount().isVerified() ?
							activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(activity.huodongList.get(1).getAccount().getLevel()))
							: activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(activity.huodongList.get(1).getAccount().getLevel())));
					// 第三个活动
					activity.imageLoader.displayImage(activity.huodongList.get(2).getRingtone(), activity.huodong3Cover, activity.imageOptions);
					activity.huodong3Cover.setOnClickListener(new HuoDongItemClickListener(activity, activity.huodongList.get(2).getTheme() + "", activity.huodongList.get(2).getFontSize() + ""));
					activity.huodong3Name.setText(activity.huodongList.get(2).getAvatarPath());
					activity.huodong3TimeAddress.setText(activity.huodongList.get(2).getRegion() + "  |  " + activity.huodongList.get(2).getNickname());
					// 解析活动的日期和时间
					try {
						date = dateformat1.parse(activity.huodongList.get(2).getRegion() + " " + activity.huodongList.get(2).getPhone());
						} catch (ParseException e) {
							date = null;
							e.printStackTrace();
							}
					activity.huodong3State.setText(a_2.a(date));
					activity.imageLoader.displayImage(activity.huodongList.get(2).getAccount().getAvatarUrl(), activity.huodong3Head, activity.circleImageOptions);
					activity.huodong3Level.setBackground(activity.huodongList.get(2).getAccount().isVerified() ?
							activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(activity.huodongList.get(2).getAccount().getLevel()))
							: activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(activity.huodongList.get(2).getAccount().getLevel())));
					// 第四个活动
					activity.imageLoader.displayImage(activity.huodongList.get(3).getRingtone(), activity.huodong4Cover, activity.imageOptions);
					// Slot 4 follows the same order as the others: cover, listener, name, place
					// line, state, head image, level.
					activity.huodong4Cover.setOnClickListener(new HuoDongItemClickListener(activity, activity.huodongList.get(3).getTheme() + "", activity.huodongList.get(3).getFontSize() + ""));
					activity.huodong4Name.setText(activity.huodongList.get(3).getAvatarPath());
					activity.huodong4TimeAddress.setText(activity.huodongList.get(3).getRegion() + "  |  " + activity.huodongList.get(3).getNickname());
					// 解析活动的日期和时间
					try {
						date = dateformat1.parse(activity.huodongList.get(3).getRegion() + " " + activity.huodongList.get(3).getPhone());
						} catch (ParseException e) {
							date = null;
							e.printStackTrace();
							}
					activity.huodong4State.setText(a_2.a(date));
					activity.imageLoader.displayImage(activity.huodongList.get(3).getAccount().getAvatarUrl(), activity.huodong4Head, activity.circleImageOptions);
					activity.huodong4Level.setBackground(activity.huodongList.get(3).getAccount().isVerified() ?
							activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(activity.huodongList.get(3).getAccount().getLevel()))
							: activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(activity.huodongList.get(3).getAccount().getLevel())));
					// 第五个活动
					activity.imageLoader.displayImage(activity.huodongList.get(4).getRingtone(), activity.huodong5Cover, activity.imageOptions);
					activity.huodong5Cover.setOnClickListener(new HuoDongItemClickListener(activity, activity.huodongList.get(4).getTheme() + "", activity.huodongList.get(4).getFontSize() + ""));
					activity.huodong5Name.setText(activity.huodongList.get(4).getAvatarPath());
					activity.huodong5TimeAddress.setText(activity.huodongList.get(4).getRegion() + "  |  " + activity.huodongList.get(4).getNickname());
					// 解析活动的日期和时间
					try {
						date = dateformat1.parse(activity.huodongList.get(4).getRegion() + " " + activity.huodongList.get(4).getPhone());
						} catch (ParseException e) {
							date = null;
							e.printStackTrace();
							}
					activity.huodong5State.setText(a_2.a(date));
					activity.imageLoader.displayImage(activity.huodongList.get(4).getAccount().getAvatarUrl(), activity.huodong5Head, activity.circleImageOptions);
					// Slot 5 reads index 4, the highest index the size check above guarantees.
					activity.huodong5Level.setBackground(activity.huodongList.get(4).getAccount().isVerified() ?
							activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(activity.huodongList.get(4).getAccount().getLevel()))
							: activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(activity.huodongList.get(4).getAccount().getLevel())));
				}
			}
			
		} else {
			// A title other than VALUE_TRUE keeps the previous huodongList. A true title with an
			// empty list replaces it.
			ToastUtil.showToastOnUi(activity.getActivity(), "获取活动信息失败!");
		}
		// Both branches reach this line, so the dialog closes even when nothing was drawn.
		activity.dismissProgressDialog();
	}
	
}
