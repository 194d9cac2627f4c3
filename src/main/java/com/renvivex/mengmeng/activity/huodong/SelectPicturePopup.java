/*
 * Bottom popup offering camera, album or cancel for the vote release screen. Constructing it both
 * configures and shows it at the bottom of the given view, so each new instance appears at once.
 * Every entry gets a listener holding this popup; the camera entry reaches the screen through the
 * popup's activity field, and dismissing it runs the PopupDismissListener set here.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.PopupDismissListener;

/**
 * 选择拍照或从相册获取图片的窗口类
 * 
 */
public final class SelectPicturePopup extends PopupWindow {

	ReleaseTouPiaoActivity activity;

	public SelectPicturePopup(ReleaseTouPiaoActivity _activity, Context context, View view) {
		this.activity = _activity;
		View contentView = View.inflate(context, R.layout.popup_select_tu_pian, null);
		this.setAnimationStyle(R.style.popwin_anim_style);
		this.setOnDismissListener(new PopupDismissListener(activity));
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable is set so the focusable popup dismisses itself on outside touches
		// and the back key.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(contentView);
		this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		this.update();

		TextView takePhotoView = (TextView) contentView.findViewById(R.id.tv_paizhao);
		TextView photoFromPhotoAlbumView = (TextView) contentView.findViewById(R.id.tv_xiangce);
		TextView cancelButton = (TextView) contentView.findViewById(R.id.tv_quxiao);
		takePhotoView.setOnClickListener(new TakePhotoClickListener(this));
		photoFromPhotoAlbumView.setOnClickListener(new ZhuanFaDetailListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));

	}
}
