/*
 * Runnable that shows a long toast saying the image save failed, using the application context of
 * the QrCodeTask's activity.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.Toast;

/**
 * 显示失败消息
 */
final class ImageSaveFailToast implements Runnable {
	
	private QrCodeTask host;
	
	ImageSaveFailToast(QrCodeTask host) {
		this.host = host;
	}
	
	@Override
	public final void run() {
		Toast.makeText(host.activity.getApplicationContext(), "图片保存失败！", Toast.LENGTH_LONG)
				.show();
	}
}
