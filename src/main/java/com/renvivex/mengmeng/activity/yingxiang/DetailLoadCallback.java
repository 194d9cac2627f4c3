/*
 * Fills YingXiangDetailActivity from the detail reply: a VALUE_TRUE ContestInfo supplies the shown
 * item, which sets the images, the author badge (a level badge when verified, a plain level icon
 * otherwise), texts, counts and like state, builds the image URL list and wires the forward
 * button. Other titles and failed requests show a toast, and every path closes the progress
 * dialog.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.result.ContestInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class DetailLoadCallback extends ResponseCallback {
	
	private YingXiangDetailActivity	activity;
	
	DetailLoadCallback (YingXiangDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure () {
		ToastUtil.showShortToast (activity.mContext,
				"\u7f51\u7edc\u672a\u8fde\u63a5\u6216\u8005\u670d\u52a1\u5668\u51fa\u9519!");
		activity.stopProgressDialog ();
	}
	
	@Override
	public void onSuccess (byte[] response) {
		ContestInfo result = JsonUtil.fromJson (new String (response), ContestInfo.class);
		if (result.getTitle ().equals (StringConstants.VALUE_TRUE)) {
			// Only the first contest is used, so a successful reply must hold at least one.
			activity.yingXiang = result.getContests ().get (0);
			
			// ／******************初始化布局**********************／
			// 顶部的照片
			activity.imageLoader.displayImage (activity.yingXiang.getImage1 (), activity.ivImage, activity.optionsSquare);
			// 用户等级图标
			activity.levelImage.setBackground (activity.yingXiang.getAuthor ().isVerified () ? activity.getResources ()
					.getDrawable (LevelIconUtil.getLevelBadge (activity.yingXiang.getAuthor ().getLevel ()))
					: activity.getResources ()
							.getDrawable (LevelIconUtil.getLevelIcon (activity.yingXiang.getAuthor ()
									.getLevel ())));
			
			activity.tagText.setText (activity.yingXiang.getTitle ());
			// 用户头像
			activity.imageLoader.displayImage (activity.yingXiang.getAuthor ().getLastName (), activity.headImage,
					activity.optionsCircle);
			// The author's getEmail value is shown as the name, just as getLastName above is
			// loaded as the avatar image URL.
			activity.nameText.setText (activity.yingXiang.getAuthor ().getEmail ());
			// 动态内容
			activity.contentText.setText (activity.yingXiang.getContent ());
			// 动态转发人数
			activity.forwardCountText.setText (String.valueOf (activity.yingXiang.getForwardCount ()));
			// 动态点赞人数
			activity.praiseCountText.setText (String.valueOf (activity.yingXiang.getPraiseCount ()));
			// 赞的状态
			if (activity.yingXiang.isPraised ()) {
				// A praised item gets the highlighted xihuan_gaoliang drawable, the same one
				// LikeCallback sets, while UnlikeCallback restores xihuan.
				activity.praiseImage.setBackground (activity.getResources ().getDrawable (R.drawable.xihuan_gaoliang));
			} else {
				activity.praiseImage.setBackground (activity.getResources ().getDrawable (R.drawable.xihuan));
			}
			
			// 设置下方多图片显示
			YingXiangDetailActivity.initImageUrls (activity);
			
			// 转发操作按钮监听
			activity.forwardLayout.setOnClickListener (new ShareClickListener (activity, "zhuan_fa_type_ying_xiang",
					MainActivity.userId, String.valueOf (activity.yingXiang.getId ())));
		} else {
			ToastUtil.showShortToast (activity.mContext,
					"\u83b7\u53d6\u6280\u672f\u5e1d\u4fe1\u606f\u5931\u8d25\uff0c\u540e\u53f0\u51fa\u9519!");
		}
		
		// Reached after both branches, so the dialog closes whether or not the reply succeeded.
		activity.stopProgressDialog ();
	}
}
