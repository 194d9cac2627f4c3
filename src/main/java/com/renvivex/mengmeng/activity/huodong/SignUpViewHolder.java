/*
 * Holds the avatar, nickname and four contact views of one sign-up row; SignUpAdapter stores it as
 * the row's tag so recycled rows can reuse it.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.widget.ImageView;
import android.widget.TextView;

final class SignUpViewHolder {

	/**
	 * 头像
	 */
	ImageView avatarView;

	/**
	 * 昵称
	 */
	TextView nameView;

	/**
	 * 电话
	 */
	TextView phoneView;

	/**
	 * 微信
	 */
	TextView wechatView;

	/**
	 * QQ
	 */
	TextView qqView;

	/**
	 * 年龄
	 */
	TextView ageView;

	SignUpViewHolder(HuoDongDetailFaQiRenActivity activity) {
	}
}
