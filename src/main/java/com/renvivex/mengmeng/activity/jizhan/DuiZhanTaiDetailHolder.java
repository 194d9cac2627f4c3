package com.renvivex.mengmeng.activity.jizhan;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 对战台列表行控件
 *
 */
final class DuiZhanTaiDetailHolder{
	/**
	 * Field holder for one detail row (the hot duel); detailProgressBar is the tv_6 text. The
	 * constructor ignores the activity it receives.
	 */
	TextView text1;
    TextView jiaNameText;
    ImageView jiaIcon;
    ImageView yiIcon;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView text5;
    TextView timeText;
    TextView vsText;
    ImageView jiaLevelIcon;
    TextView yiNameText;
    ImageView likeJiaIcon;
    TextView likeJiaCount;
    TextView duelTypeText;
    ProgressBar progressBar;
    ImageView yiLevelIcon;
    ImageView likeYiIcon;
    TextView likeYiCount;
    TextView detailProgressBar;
    ImageView commentJiaIcon;
    TextView commentJiaCount;
    ImageView commentYiIcon;
    TextView commentYiCount;

    DuiZhanTaiDetailHolder(DuiZhanTaiActivity activity) {}
}
