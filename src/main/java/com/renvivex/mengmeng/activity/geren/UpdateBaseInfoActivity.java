/*
 * Edits one basic profile field, chosen by a string in the launch intent such as 性别, 地区, 收货地址 or
 * 行业. For 性别 the text box is hidden and two toggle labels set content. For the other types the
 * text box is shown and prefilled. Tapping the title bar's right button posts update_base_info
 * with the type and content to AppUrls.userUrl, and UpdateInfoCallback handles the reply.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;

/**
 * 修改基本信息
 */
public class UpdateBaseInfoActivity extends BaseActivity {

	String type,content;
	private EditText input;
	private RelativeLayout sexLayout;
	private TextView maleText,femaleText;
	/**
	 * user is read when the activity object is created, so MainActivity.currentContact must
	 * already be set before this screen is launched.
	 */
	User user = MainActivity.currentContact.getOwner();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = layoutInflater.inflate(R.layout.activity_update_baseinfo,
				null);
		setContentView(view);
		// initView must run before registerListener, which dereferences the views that initView
		// finds.
		initView(view);
		registerListener();
	}

	@Override
	protected void registerListener() {
		tv_title_bar_right.setOnClickListener(this);
		maleText.setOnClickListener(this);
		femaleText.setOnClickListener(this);
	}

	@Override
	protected void initView(View view) {
		input = (EditText) view.findViewById(R.id.et);
		sexLayout = (RelativeLayout) view.findViewById(R.id.rl_update_sex);
		maleText = (TextView) view.findViewById(R.id.tv_male);
		femaleText = (TextView) view.findViewById(R.id.tv_female);
		
		type = (String) getIntent().getSerializableExtra(SER_KEY);
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view,"修改"+type);
		setRightCustomImageTitleBar(view, getResources().getDrawable(R.drawable.checked));
		// Only one input mode is visible: the sex toggles for 性别, or the text box for every other
		// type.
		if(!type.equals("性别")){
			sexLayout.setVisibility(View.GONE);
		}else{
			input.setVisibility(View.GONE);
		}
		
		if(type.equals("性别")){
				// The stored sex is read through getPhone. When a_2.j returns true for it, neither
				// label is highlighted and content stays null until a toggle is tapped. Any value
				// other than 女 highlights 男.
				String sex = user.getPhone();
				if(!com.easemob.b.a_2.j(sex)){
					if(sex.equals("女")){
						maleText.setTextColor(getResources().getColor(R.color.black));
						femaleText.setTextColor(getResources().getColor(R.color.green1));
						content = "女";
					}else{
						maleText.setTextColor(getResources().getColor(R.color.green1));
						femaleText.setTextColor(getResources().getColor(R.color.black));
						content = "男";
					}
				}
			
		}else if(type.equals("地区")){
			input.setText(user.getZipCode());
		}else if(type.equals("收货地址")){
			input.setText(user.getNickname());
		}else if(type.equals("行业")){
			input.setText(user.getCity());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_bar_right:
			
			// For 性别, content was already set by initView or by a toggle. Every other type sends
			// the box's current text, which may be empty.
			if(!type.equals("性别")){
				content = input.getText().toString();
			}
			startProgressDialog("");
			HttpClient httpClient = HttpClientFactory.getClient();
			RequestParams param = new RequestParams();
			param.put("action", "update_base_info");
			param.put("id", MainActivity.userId);
			param.put("type", type);
			param.put("content", content);
			httpClient.post(AppUrls.userUrl, param, new UpdateInfoCallback(this));

			break;
		// The toggles only change the label colors and content; nothing is sent until the right
		// title button is tapped.
		case R.id.tv_male:
			maleText.setTextColor(getResources().getColor(R.color.green1));
			femaleText.setTextColor(getResources().getColor(R.color.black));
			content = "男";
			break;
		case R.id.tv_female:
			maleText.setTextColor(getResources().getColor(R.color.black));
			femaleText.setTextColor(getResources().getColor(R.color.green1));
			content = "女";
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadData() {
	}
	

}
