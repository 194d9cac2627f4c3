/*
 * Activity using the alert layout. Its cancel and confirm buttons get DialogCloseListener and
 * DialogExchangeListener, each holding this activity. A touch that no view inside handles finishes
 * it.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;

public class DuiHuanAlertDialog extends BaseActivity {

	
	private Button cancelButton;
	private Button confirmButton;
	
	
	
	@Override
	protected void initView(View view) {
		
	}

	@Override
	protected void loadData() {
		
	}

	@Override
	protected void registerListener() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_dui_huan_alert_dialog);
		findViewById(R.id.tv_pinpai_jiage);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		
		cancelButton.setOnClickListener(new DialogCloseListener(this));
		confirmButton.setOnClickListener(new DialogExchangeListener(this));
		
	}

	

	/**
	 * Touches consumed by the buttons never reach this method. Any other touch closes the activity
	 * and is reported as handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.finish();
		return true;
	}
	
	
}
