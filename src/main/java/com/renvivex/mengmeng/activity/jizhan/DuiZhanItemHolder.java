package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 对战文条目视图持有类
 */
final class DuiZhanItemHolder {
	ImageView jiaAvatar;//挑战队长头像
	TextView jiaName;	//挑战队长昵称
	TextView jiaLikeCount;//挑战队长点赞数
	ImageView jiaCommentAvatar;
	TextView jiaCommentCount;//挑战队长评论数
	ImageView yiAvatar;//受类队长头像
	TextView yiName;	//受类队长昵称
	TextView yiLikeCount;	//受类队长点赞数
	ImageView yiCommentAvatar;
	TextView yiCommentCount;	//受类队长评论数
	TextView timeView;	//对战时间
	TextView lunView;	//一轮
	TextView vsView;		//挑战队 vs 受类队
	TextView typeView;	//已接受
	ProgressBar progressBar;//胜负进度

	/**
	 * The activity argument is not kept. The holder only caches row views so getView skips
	 * repeated lookups.
	 */
	DuiZhanItemHolder(TiaoZhanActivity activity) {
	}
}
