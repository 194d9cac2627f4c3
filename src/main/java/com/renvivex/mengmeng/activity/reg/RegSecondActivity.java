/*
 * Second registration step: collects a nickname, password with confirmation, and sex. It receives
 * the User from the previous step through the intent. When that User already carries values, for
 * example after coming back from step three, the fields and sex choice are filled in again.
 * Navigation waits for the hide animation: a delayed message goes to SecondStepHandler, which
 * writes the entries into the User and launches the next or previous step.
 */
package com.renvivex.mengmeng.activity.reg;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 注册第2步
 * 
 */
public class RegSecondActivity extends BaseActivity {
	private ImageView maleSelect;
	private ImageView maleIcon;
	private ImageView femaleSelect;
	private ImageView femaleIcon;
	/**
	 * Defaults to male. It is changed by the sex taps and by pre-fill, and SecondStepHandler turns
	 * it into the sex marker on the User.
	 */
	boolean isMale = true;
	private EditText nicknameEdit;
	String nickname;
	String password;

	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private String confirmPassword;
	private TextView lastStepText;
	private TextView nextStepText;
	private Drawable unselectedDrawable;
	private Drawable selectedDrawable;

	private Handler handler = new SecondStepHandler(this);
	private RelativeLayout rootLayout;
	User user;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = layoutInflater.inflate(R.layout.activity_reg_second, null,
				false);
		setContentView(view);
		// loadData must run before initView, because initView reads user to pre-fill the form.
		loadData();
		initView(view);
		registerListener();
	}

	protected void loadData() {
		// This is null when the intent carries no User; initView checks for that before
		// pre-filling.
		user = (User) getIntent().getSerializableExtra(SER_KEY);
	}

	@Override
	protected void initView(View view) {
		selectedDrawable = getResources().getDrawable(R.drawable.xuankuang_yixuan);
		unselectedDrawable = getResources().getDrawable(R.drawable.xuankuang_weixuan);

		maleSelect = (ImageView) view.findViewById(R.id.iv_nan_select);
		maleIcon = (ImageView) view.findViewById(R.id.iv_nan);
		femaleSelect = (ImageView) view.findViewById(R.id.iv_nv_select);
		femaleIcon = (ImageView) view.findViewById(R.id.iv_nv);
		nicknameEdit = (EditText) view.findViewById(R.id.et_nicheng);
		passwordEdit = (EditText) view.findViewById(R.id.et_pwd);
		confirmPasswordEdit = (EditText) view.findViewById(R.id.et_confirm_pwd);

		// The User field names do not match what is stored in them: the phone holds the sex marker
		// "男" or "女", the email holds the nickname, and the first name holds the password.
		// SecondStepHandler writes them this way.
		if (user != null) {
			// A fresh User from step one has only a username, so none of these branches match and
			// the default male selection stays.
			if (!com.easemob.b.a_2.j(user.getPhone())
					&& user.getPhone().equals("男")) {
				isMale = true;
				maleSelect.setBackground(selectedDrawable);
				femaleSelect.setBackground(unselectedDrawable);
			} else if (!com.easemob.b.a_2.j(user.getPhone())
					&& user.getPhone().equals("女")) {
				isMale = false;
				maleSelect.setBackground(unselectedDrawable);
				femaleSelect.setBackground(selectedDrawable);
			}
			if (!com.easemob.b.a_2.j(user.getEmail())) {
				nicknameEdit.setText(user.getEmail());
			}
			if (!com.easemob.b.a_2.j(user.getFirstName())) {
				// The stored password fills both boxes, so going back and then forward again
				// passes the match check without retyping.
				passwordEdit.setText(user.getFirstName());
				confirmPasswordEdit.setText(user.getFirstName());
			}
		}

		lastStepText = (TextView) view.findViewById(R.id.tv_laststep);
		nextStepText = (TextView) view.findViewById(R.id.tv_nextstep);
		rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
		rootLayout.startAnimation(mShowActionSetToDown);
		rootLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void registerListener() {
		lastStepText.setOnClickListener(this);
		nextStepText.setOnClickListener(this);
		maleSelect.setOnClickListener(this);
		maleIcon.setOnClickListener(this);
		femaleSelect.setOnClickListener(this);
		femaleIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Message msg = null;
		switch (v.getId()) {
		case R.id.tv_nextstep:
			password = passwordEdit.getText().toString();
			confirmPassword = confirmPasswordEdit.getText().toString();
			nickname = nicknameEdit.getText().toString();
			// Checks run in this order: nickname, password, confirmation, then the match. Only the
			// first failing check shows a toast.
			if (nickname.equals("")) {
				ToastUtil.showShortToast(mContext, "请输入昵称");
			} else {
				if (!password.equals("")) {
					if (!confirmPassword.equals("")) {
						if (!password.equals(confirmPassword)) {
							ToastUtil.showShortToast(mContext, "两次密码输入不一致");
						} else {
							// The layout is hidden and the message is delayed 500 ms, so the exit
							// animation can play before the handler launches the next screen and
							// finishes this one.
							rootLayout.startAnimation(mHiddenActionSetToDown);
							rootLayout.setVisibility(View.INVISIBLE);
							msg = new Message();
							msg.what = -1;
							handler.sendMessageDelayed(msg, 500);
						}
					} else {
						ToastUtil.showShortToast(mContext, "请再次确认密码");
					}
				} else {
					ToastUtil.showShortToast(mContext, "请输入密码");
				}
			}
			break;
		case R.id.tv_laststep:
			rootLayout.startAnimation(mHiddenActionSetToDown);
			rootLayout.setVisibility(View.INVISIBLE);
			msg = new Message();
			// Message 0 sends the current User back to step one without saving the edits on this
			// screen.
			msg.what = 0;
			handler.sendMessageDelayed(msg, 500);
			break;
		// The checkbox image and the icon share one case, so a tap on either selects male.
		case R.id.iv_nan_select:
		case R.id.iv_nan:
			isMale = true;
			maleSelect.setBackground(selectedDrawable);
			femaleSelect.setBackground(unselectedDrawable);
			break;
		case R.id.iv_nv_select:
		case R.id.iv_nv:
			isMale = false;
			maleSelect.setBackground(unselectedDrawable);
			femaleSelect.setBackground(selectedDrawable);
			break;
		default:
			break;
		}
	}
}
