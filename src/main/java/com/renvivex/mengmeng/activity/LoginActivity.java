/*
 * Credential login screen. Both fields are pre-filled from stored preferences. Tapping tv_login
 * validates the input, stores the username in MyApp and starts com.easemob.chat.m.b().login with a
 * LoginListener. initContacts and loginToServer repeat IndexActivity's helpers for this activity,
 * and ConfirmClickListener receives the server reply.
 */
package com.renvivex.mengmeng.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.MyApp;
import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.easemob.b.a_2;
import com.easemob.chat.T;
import com.easemob.chat.af;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {

	private EditText phoneEdit;

	private EditText passwordEdit;
	private TextView loginText;
	 RelativeLayout rootLayout;
	@Override
	protected void initView(View view) {

		phoneEdit = (EditText) view.findViewById(R.id.et_phone);
		passwordEdit = (EditText) view.findViewById(R.id.et_pwd);
		// The saved username and password preferences, default "", fill the inputs so a returning
		// user can tap login directly.
		phoneEdit.setText((String) AppManager.getPreference(mContext,
				StringConstants.KEY_USERNAME, ""));
		passwordEdit.setText((String) AppManager.getPreference(mContext,
				StringConstants.KEY_PASSWORD, ""));
		loginText = (TextView) view.findViewById(R.id.tv_login);
		rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
		// The inherited mShowActionSetToDown animation starts on the root layout, and the layout
		// is made visible right after.
		rootLayout.startAnimation(mShowActionSetToDown);
		rootLayout.setVisibility(View.VISIBLE);

	}

	@Override
	protected void loadData() {
		
	}

	@Override
	protected void registerListener() {
		
		// The activity itself is the click listener, and onClick reacts only to tv_login.
		loginText.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View viewCreate = layoutInflater.inflate(R.layout.activity_login, null,
				false);
		// Here setContentView runs before initView, the reverse of IndexActivity. The lookups go
		// through the inflated view either way, so the order does not affect them.
		setContentView(viewCreate);
		initView(viewCreate);
		registerListener();
	}

	OwnerInfo user;

	String username;
	String password;

	Handler handler = new LoginHandler(this);

	static void initContacts(LoginActivity activity) throws com.easemob.g.f {
		List<String> usernames = T.a().c();
		com.easemob.i.c_2.a("roster", "contacts size: " + usernames.size());
		Map<String, com.easemob.chatuidemo.c.d_2> users = new HashMap<String, com.easemob.chatuidemo.c.d_2>();
		// The section headers follow the same rules as IndexActivity.initContacts: "" for
		// item_new_friends, "#" for a leading digit or a non a-z result, otherwise an upper-cased
		// letter.
		for (String name : usernames) {
			com.easemob.chatuidemo.c.d_2 contact = new com.easemob.chatuidemo.c.d_2();
			contact.g(name);
			String displayName;
			if (!TextUtils.isEmpty(contact.l())) {
				displayName = contact.l();
			} else {
				displayName = contact.k();
			}
			// 首字符为数字或不是字母时归入 "#"
			if (name.equals("item_new_friends")) {
				contact.a("");
			} else if (!Character.isDigit(displayName.charAt(0))) {
				contact.a(((com.easemob.i.n) com.easemob.i.m.a()
						.a(displayName.substring(0, 1)).get(0)).c
						.substring(0, 1).toUpperCase());
				char first = contact.a().toLowerCase().charAt(0);
				if (first < 'a' || first > 'z') {
					contact.a("#");
				}
			} else {
				contact.a("#");
			}
			users.put(name, contact);
		}
		// The fixed item_new_friends and item_groups entries overwrite any roster name that uses
		// the same key.
		com.easemob.chatuidemo.c.d_2 newFriends = new com.easemob.chatuidemo.c.d_2();
		newFriends.g("item_new_friends");
		newFriends.h(activity.getResources().getString(
				R.string.Application_and_notify));
		users.put("item_new_friends", newFriends);
		com.easemob.chatuidemo.c.d_2 groups = new com.easemob.chatuidemo.c.d_2();
		String groupChat = activity.getResources().getString(R.string.group_chat);
		groups.g("item_groups");
		groups.h(groupChat);
		groups.a("");
		users.put("item_groups", groups);
		MyApp.getInstance();
		// The map replaces MyApp's contacts before the list is passed on to b_2.a().a.
		MyApp.setContacts(users);
		System.out.println("----------------" + users.values().toString());
		new com.easemob.chatuidemo.b.d_2(activity.mContext);
		ArrayList<com.easemob.chatuidemo.c.d_2> userList = new ArrayList<com.easemob.chatuidemo.c.d_2>(
				users.values());
		com.easemob.chatuidemo.b.b_2.a().a(userList);
		List<String> names = T.a().e();
		T.a().a(names);
		af.a().d();
	}

	static void loginToServer(LoginActivity activity) {
		activity.startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams rp = new RequestParams();
		rp.put("action", "login");
		rp.put("username", activity.username);
		rp.put("password", activity.password);
		// Posts action=login with the username and password captured in onClick, and
		// ConfirmClickListener handles the reply.
		httpClient.post(AppUrls.userUrl, rp, new ConfirmClickListener(activity));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_login:
			// Both fields are read again on every tap, overwriting the values from the previous
			// attempt.
			username = phoneEdit.getText().toString();
			password = passwordEdit.getText().toString();
			// When either value fails the a_2.j check, a toast is shown and the method returns
			// before the progress dialog, so no login starts.
			if (a_2.j(username)|| a_2.j(password)) {
				ToastUtil.showShortToast(mContext,"亲，手机号或者密码不能为空哦~");
				return;
			}
			
			startProgressDialog("");
			// The username goes into MyApp before the login call, so it is already set while the
			// LoginListener waits for the result.
			MyApp.username = username;
			com.easemob.chat.m.b().login(username, password,
					new LoginListener(this));
			break;
		default:
			break;
		}
	}

}
