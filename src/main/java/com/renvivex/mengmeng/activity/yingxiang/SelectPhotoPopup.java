/*
 * Bottom popup for ReleaseActivity that offers camera, album and cancel choices. The constructor
 * both builds it and shows it at the bottom of the window holding the given view, and each
 * choice's listener reaches back to the activity through the activity field.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvivex.mengmeng.activity.PopupDismissListener;

import cn.sharesdk.demo.tpl.R;

public final class SelectPhotoPopup extends PopupWindow {
    ReleaseActivity activity;

    public SelectPhotoPopup(ReleaseActivity releaseActivity, Context context, View view) {
	this.activity = releaseActivity;
	View contentView = View.inflate(context, R.layout.popup_select_tu_pian, null);
	setAnimationStyle(R.style.popwin_anim_style);
	PopupDismissListener popupDismissListener = new PopupDismissListener(releaseActivity);
	setOnDismissListener(popupDismissListener);
	// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height fitted to the
	// content.
	setWidth(-1);
	setHeight(-2);
	// A background drawable is needed for outside touches and the back key to dismiss a
	// PopupWindow.
	setBackgroundDrawable(new BitmapDrawable());
	setFocusable(true);
	setOutsideTouchable(true);
	setContentView(contentView);
	// 80 is Gravity.BOTTOM, so the popup sits at the bottom edge with no offset.
	showAtLocation(view, 80, 0, 0);
	update();
	contentView.findViewById(R.id.tv_xiaoshipin);
	TextView cameraView = (TextView) contentView.findViewById(R.id.tv_paizhao);
	TextView photoAlbumView = (TextView) contentView.findViewById(R.id.tv_xiangce);

	TextView cancelView = (TextView) contentView.findViewById(R.id.tv_quxiao);
	cameraView.setOnClickListener(new TakePhotoClickListener(this));
	photoAlbumView.setOnClickListener(new PickAlbumClickListener(this));
	cancelView.setOnClickListener(new DialogCloseListener(this));
    }
}
