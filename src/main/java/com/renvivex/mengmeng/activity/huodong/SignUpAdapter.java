/*
 * Lists sign-up entries on the creator's detail screen, one item_bao_ming_xinxi row per entry in
 * activity.commentList. Each row shows the entrant's avatar and nickname, then up to four contact
 * fields. The flags on activity.huoDongInfo decide which fields appear, so huoDongInfo must be set
 * before the first row is drawn.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.HuoDongComment;

/**
 * Reads commentList live on every call, so whoever changes the list must notify this adapter
 * afterwards.
 */
public final class SignUpAdapter extends BaseAdapter {

	private HuoDongDetailFaQiRenActivity activity;

	public SignUpAdapter(HuoDongDetailFaQiRenActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.commentList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SignUpViewHolder signUpViewHolder = null;
		// A fresh row inflates the layout without a parent and stores its six views in a
		// SignUpViewHolder tag; a recycled row reuses that holder.
		if (convertView == null) {
			signUpViewHolder = new SignUpViewHolder(activity);
			convertView = activity.layoutInflater.inflate(R.layout.item_bao_ming_xinxi, null);
			signUpViewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_baoming_head);
			signUpViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_baoming_name);
			signUpViewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_baoming_phone);
			signUpViewHolder.wechatView = (TextView) convertView.findViewById(R.id.tv_baoming_wechat);
			signUpViewHolder.qqView = (TextView) convertView.findViewById(R.id.tv_baoming_qq);
			signUpViewHolder.ageView = (TextView) convertView.findViewById(R.id.tv_baoming_age);
			convertView.setTag(signUpViewHolder);
		} else {
			signUpViewHolder = (SignUpViewHolder) convertView.getTag();
		}

		// Each row comes from commentList at this position; user supplies avatar and nickname.
		HuoDongComment huoDongComment = activity.commentList.get(position);
		// The avatar URL goes to the activity's imageLoader with optionsCircle, and the nickname
		// comes from the same user object.
		activity.imageLoader.displayImage(huoDongComment.getUser().getAvatarUrl(), signUpViewHolder.avatarView, activity.optionsCircle);
		signUpViewHolder.nameView.setText(huoDongComment.getUser().getNickname());

		// The phone, WeChat, QQ and age fields all follow the same rule. When huoDongInfo does not
		// require a field, its view is set GONE. Otherwise the view shows a label and the entry's
		// value, so a phone of 123 gives "电话: 123".
		if (!activity.huoDongInfo.isPhoneRequired()) {
			signUpViewHolder.phoneView.setVisibility(View.GONE);
		} else {
			signUpViewHolder.phoneView.setText("电话: " + huoDongComment.getPhone());
		}

		if (!activity.huoDongInfo.isWechatRequired()) {
			signUpViewHolder.wechatView.setVisibility(View.GONE);
		} else {
			signUpViewHolder.wechatView.setText("微信: " + huoDongComment.getWechat());
		}

		if (!activity.huoDongInfo.isQqRequired()) {
			signUpViewHolder.qqView.setVisibility(View.GONE);
		} else {
			signUpViewHolder.qqView.setText("QQ: " + huoDongComment.getQq());
		}

		if (!activity.huoDongInfo.isAgeRequired()) {
			signUpViewHolder.ageView.setVisibility(View.GONE);
		} else {
			signUpViewHolder.ageView.setText("年龄: " + huoDongComment.getAge());
		}

		return convertView;
	}
}
