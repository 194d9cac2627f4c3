/*
 * Lets the user set a start and an end date for an activity and hands both back to the screen that
 * started it. initView gives each date text view its own click listener. loadData and
 * registerListener do nothing here. Closing through finish returns the two texts as the result.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;

public class HuoDongDateActivity extends BaseActivity {
    private TextView startLabel;   //开始时间
    private TextView endLabel; //结束时间
    TextView startDateView; //开始日期
    TextView endDateView; //结束日期选择器
    String selectedDate = null;

    @Override
    public void finish() {
        // Whatever the two views show, even an empty text, is returned with RESULT_OK, so the
        // caller gets a result even if no date was picked. setResult runs before super.finish, so
        // the result is delivered.
        Intent intent = new Intent(HuoDongDateActivity.this, FaQiHuoDongActivity.class);
        intent.putExtra("startDate", startDateView.getText().toString());
        intent.putExtra("endDate", endDateView.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void initView(View contentView) {
        setLeftImageButtonTitleBarBack(contentView);
        setLeftImageButtonTitleBarLine(contentView); //左分割线
        setLeftCustomTextViewTitleBarBack(contentView, "活动日期");
        startLabel = (TextView) contentView.findViewById(R.id.tv_start_date);
        endLabel = (TextView) contentView.findViewById(R.id.tv_end_date);
        this.startDateView = (TextView) contentView.findViewById(R.id.et_start_date);
        this.endDateView = (TextView) contentView.findViewById(R.id.et_end_date);
        startLabel.setTypeface(typeFace);
        endLabel.setTypeface(typeFace);
        startDateView.setOnClickListener(new StartDateClickListener(this));
        endDateView.setOnClickListener(new EndDateClickListener(this));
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
        View contentView = layoutInflater.inflate(R.layout.activity_huo_dong_date, null);
        setContentView(contentView);
        initView(contentView);
    }
}
