/*
 * Activity that shows the exit dialog layout. Its cancel and confirm buttons get listeners built
 * with this activity, and any touch that reaches the activity itself closes it.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;

public class ExitAlertDialog extends BaseActivity {

    private Button confirmButton, cancelButton;

    @Override
    protected void registerListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        cancelButton.setOnClickListener(new ExitCancelListener(this));
        confirmButton.setOnClickListener(new ExitConfirmListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumes, such as taps beside the buttons, finish the activity.
        // Returning true marks the event as handled.
        super.finish();

        return true;
    }

}
