/*
 * Applies a confirmed unlike to one item's views. After a reply whose title is VALUE_TRUE it
 * lowers the shown count, sets the icon to R.drawable.xihuan and shrinks the progress bar by one.
 * A failed request only shows a toast and leaves the views unchanged.
 */
package com.renvivex.mengmeng.activity.geren;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.result.TagInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

final class LikeCountDecrementCallback extends ResponseCallback{
	
	private DuiZhanJiLuActivity activity;
	private final ImageView iconView;
	private final TextView countView;
	private final ProgressBar progressBar;
	private final boolean increase;
	
	LikeCountDecrementCallback(DuiZhanJiLuActivity activity,TextView countView,ImageView iconView,ProgressBar progressBar,boolean increase){
		this.activity = activity;
		this.countView = countView;
		this.iconView = iconView;
		this.progressBar = progressBar;
		this.increase = increase;
	}

	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.mContext, activity.getResources().getString(R.string.exception));
	}

	@Override
	public void onSuccess(byte[] data) {
		TagInfo baseInfo = JsonUtil.fromJson(new String(data),TagInfo.class);
		if(baseInfo.getTitle().equals(StringConstants.VALUE_TRUE)){
			String countString = countView.getText().toString();
			// counts shown in units of ten thousand are not updated
			if(!countString.endsWith("万")){
				// Any other non-numeric text makes Integer.parseInt throw; "12" becomes "11".
				int count = Integer.parseInt(countString)-1;
				countView.setText(count+"");
			}
			iconView.setBackground(activity.getResources().getDrawable(R.drawable.xihuan));
			
			int totalNumber = progressBar.getMax();
			int now = progressBar.getProgress();
			// Max always drops by one, and progress drops too only when increase is true, e.g. max
			// 10 and progress 4 become 9 and 3, or 9 and 4.
			if(increase){
				progressBar.setMax(totalNumber-1);
				progressBar.setProgress(now-1);
			}else{
				progressBar.setMax(totalNumber-1);
				progressBar.setProgress(now);
			}
		}
	}

}
