/*
 * Handles the response to the activity detail request made by HuodongFragment, working directly on
 * the owner's views, image options and handlers. On failure it shows an error toast. On success it
 * parses the bytes as JSON into a PhotoInfo. When the title equals StringConstants.VALUE_TRUE, it
 * fills three fixed UI slots from the first three image entries. Each slot gets a cover with a
 * click listener, a name, a "region | nickname" line, a state text built from a parsed date, and a
 * round avatar. The progress dialog is dismissed on every path that completes normally.
 */
package com.renvivex.mengmeng.fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.PhotoInfo;
import com.renvivex.mengmeng.model.Settings;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 读取活动信息响应
 */
final class ActivityDetailCallback extends ResponseCallback {
	
	private HuodongFragment owner;
	
	ActivityDetailCallback(HuodongFragment activityTabFragment) {
		this.owner = activityTabFragment;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(owner.context, owner.getResources().getString(R.string.exception));
		owner.dismissProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] data) {
		// The byte array is decoded with the platform's default charset.
		String json = new String(data);
		PhotoInfo photos = JsonUtil.fromJson(json, PhotoInfo.class);
		if(photos.getTitle().equals(StringConstants.VALUE_TRUE)){
			// Message 0 is posted before the size check, so slideHandler gets it even when too few
			// entries arrive to fill the slots.
			owner.slideHandler.sendEmptyMessage(0);
			List<Settings> imageList = photos.getImages();
			// The slots are filled by fixed index 0 to 2, so a null or shorter list stops here
			// with only the dialog closed. Entries past the third are ignored.
			if(imageList == null || imageList.size() < 3){
				owner.dismissProgressDialog();
				return;
			}
			owner.imageLoader.displayImage(imageList.get(0).getRingtone(), owner.wocanyuHuodong1Cover, owner.imageOptions);
			// Prefixing with "" turns the theme and font size into strings, whatever their type,
			// before they reach the listener.
			owner.wocanyuHuodong1Cover.setOnClickListener(new HuoDongItemClickListener(owner,""+imageList.get(0).getTheme(), ""+imageList.get(0).getFontSize()));
			owner.wocanyuHuodong1Name.setText(imageList.get(0).getAvatarPath());
			owner.wocanyuHuodong1TimeAddress.setText(imageList.get(0).getRegion() + "  |  " + imageList.get(0).getNickname());
			// One formatter serves all three slots. The parsed text is region, a space and then
			// phone, so region must hold the date part and phone the time part in this pattern.
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			Date date = null;
			// On a parse failure date stays null, since it is reset before each slot.
			try {
				date = format.parse(imageList.get(0).getRegion() + " " + imageList.get(0).getPhone());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// A null date from a failed parse is passed on unchanged.
			owner.wocanyuHuodong1State.setText(com.easemob.b.a_2.a(date));
			owner.imageLoader.displayImage(imageList.get(0).getAccount().getAvatarUrl(), owner.wocanyuHuodong1Head, owner.circleImageOptions);
			owner.imageLoader.displayImage(imageList.get(1).getRingtone(), owner.wocanyuHuodong2Cover, owner.imageOptions);
			owner.wocanyuHuodong2Cover.setOnClickListener(new HuoDongItemClickListener(owner,""+imageList.get(1).getTheme(), ""+imageList.get(1).getFontSize()));
			owner.wocanyuHuodong2Name.setText(imageList.get(1).getAvatarPath());
			owner.wocanyuHuodong2TimeAddress.setText(imageList.get(1).getRegion() + "  |  " + imageList.get(1).getNickname());
			date = null;
			try {
				date = format.parse(imageList.get(1).getRegion() + " " + imageList.get(1).getPhone());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			owner.wocanyuHuodong2State.setText(com.easemob.b.a_2.a(date));
			owner.imageLoader.displayImage(imageList.get(1).getAccount().getAvatarUrl(), owner.wocanyuHuodong2Head, owner.circleImageOptions);
			owner.imageLoader.displayImage(imageList.get(2).getRingtone(), owner.wocanyuHuodong3Cover, owner.imageOptions);
			owner.wocanyuHuodong3Cover.setOnClickListener(new HuoDongItemClickListener(owner,""+imageList.get(2).getTheme(), ""+imageList.get(2).getFontSize()));
			owner.wocanyuHuodong3Name.setText(imageList.get(2).getAvatarPath());
			owner.wocanyuHuodong3TimeAddress.setText(imageList.get(2).getRegion() + "  |  " + imageList.get(2).getNickname());
			owner.imageLoader.displayImage(imageList.get(2).getAccount().getAvatarUrl(), owner.wocanyuHuodong3Head, owner.circleImageOptions);
			date = null;
			try {
				date = format.parse(imageList.get(2).getRegion() + " " + imageList.get(2).getPhone());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			owner.wocanyuHuodong3State.setText(com.easemob.b.a_2.a(date));
			owner.imageLoader.displayImage(imageList.get(2).getAccount().getAvatarUrl(), owner.wocanyuHuodong3Head, owner.circleImageOptions);
		}else{
			ToastUtil.showShortToast(owner.context, "获取活动信息失败!");
		}
		// Closes the dialog on both the filled-slots path and the toast path.
		owner.dismissProgressDialog();
	}
}
