/*
 * Collects feedback text and posts it, with the current user id and action add, to
 * AppUrls.suggestUrl. initView wires the confirm button to a FeedbackClickListener that holds this
 * activity. submitFeedback opens a progress dialog, sends the request and leaves the reply to
 * FeedbackCallback.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;

/**
 * 意见反馈界面
 */
public class YiJianFanKuiActivity extends BaseActivity {
    private Button confirmButton;
    /**
     * This field is package-visible, unlike the button, so classes in this package can read the
     * typed text.
     */
    EditText feedbackInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = layoutInflater.inflate(R.layout.activity_yi_jian_fan_kui, null);
        setContentView(view);
        // registerListener is not called here; the confirm button's listener is set inside
        // initView instead.
        initView(view);
    }

    @Override
    protected void registerListener() {


    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View view) {
        setLeftImageButtonTitleBarBack(view);
        setLeftImageButtonTitleBarLine(view);
        setLeftCustomTextViewTitleBarBack(view, "意见反馈");
        feedbackInput = (EditText) view.findViewById(R.id.et_yijian);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);//确定按钮
        confirmButton.setOnClickListener(new FeedbackClickListener(this));//确定按钮

    }



    /**
     * 提交意见反馈
     */
    protected final void submitFeedback(String content) {
        startProgressDialog("");
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams param = new RequestParams();
        param.put("userid",MainActivity.userId);
        param.put("action", "add");
        param.put("content", content);
        httpClient.post(AppUrls.suggestUrl, param, new FeedbackCallback(this));
    }
}
