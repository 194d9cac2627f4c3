/*
 * Shows the video recording screen. The title bar's back image, line image and back text each get
 * a listener class that receives this activity, and RecordTouchListener drives the shoot button
 * through touch events. All setup happens in onCreate, so loadData, initView and registerListener
 * stay empty.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.view.MovieRecorderView;

public class RecordVideoActivity extends BaseActivity {

	MovieRecorderView recorderView;
	private Button shootButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = layoutInflater.inflate(
				R.layout.activity_record_video, null);
		setContentView(contentView);
		setLeftImageButtonTitleBarBack(contentView);
		setLeftImageButtonTitleBarLine(contentView);
		setLeftCustomTextViewTitleBarBack(contentView, "返回");
		ib_title_bar_back.setOnClickListener(new SubmitEmptyVideoListener(this));
		ib_title_bar_line.setOnClickListener(new SubmitEmptyVideoOnClickListener(this));
		tv_title_bar_back.setOnClickListener(new SubmitEmptyVideoButtonListener(this));
		
		// recorderView is package-private, so the listener classes of this package that hold this
		// activity can reach it.
		recorderView = (MovieRecorderView) findViewById(R.id.movieRecorderView);
		shootButton = (Button) findViewById(R.id.shoot_button);
		//为按钮添加触摸事件
		shootButton.setOnTouchListener(new RecordTouchListener(this));
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void initView(View contentView) {
	}

	@Override
	protected void registerListener() {
		
	}
}
