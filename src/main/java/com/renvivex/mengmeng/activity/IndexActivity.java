/*
 * Entry screen offering register, login and third-party sign-in. onCreate first tries login() with
 * stored credentials. The two platform icons start a showUser authorization, and its callbacks
 * come back as handler messages 2, 3 and 4. Message 4 extracts nickname, openId and gender, then
 * posts a server login keyed on openId. The static helpers take the activity as an argument and
 * read the fields that earlier steps filled in.
 */
package com.renvivex.mengmeng.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.demo.tpl.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.renvivex.mengmeng.MyApp;
import com.renvivex.mengmeng.activity.reg.RegFirstActivity;
import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.StringConstants;
import com.easemob.b.a_2;
import com.easemob.chat.T;
import com.easemob.chat.af;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexActivity extends BaseActivity implements Handler.Callback,
		OnClickListener, PlatformActionListener {

	private Button regButton;
	private Button loginButton;
	private ImageView weiboIcon;
	private ImageView weixinIcon;
	private ImageView suibianIcon;
	private Handler handler;
	String username;
	String password;

	OwnerInfo user;

	String nickname = null;
	String openId = null;
	String gender = null;
	/**
	 * teamId is sent unchanged as tieFengFootballTeam_id by registerToServer.
	 */
	String teamId = "131";
	boolean registering = true;
	Handler indexHandler = new IndexHandler(this);

	@Override
	protected void initView(View view) {

		regButton = (Button) view.findViewById(R.id.btn_reg);
		loginButton = (Button) view.findViewById(R.id.btn_login);
		weiboIcon = (ImageView) view.findViewById(R.id.iv_weibo);
		weixinIcon = (ImageView) view.findViewById(R.id.iv_weixin);
		suibianIcon = (ImageView) view.findViewById(R.id.iv_suibian);
		// Built with this activity as the Callback, so messages are handled in handleMessage on
		// the thread that ran initView, which is the main thread during onCreate.
		handler = new Handler(this);

	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onCancel(Platform plat, int action) {
		// Only callbacks with action 8 are reported. Any other action is ignored silently.
		if (action == 8) {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reg:
			// Both buttons call finish after launch, so pressing back on the next screen does not
			// return here.
			launch(RegFirstActivity.class);
			finish();
			break;
		case R.id.btn_login:
			launch(LoginActivity.class);
			finish();
			break;
		case R.id.iv_weibo:
			Platform testsina = ShareSDK.getPlatform(SinaWeibo.NAME);
			authorizePlatform(testsina);
			break;
		case R.id.iv_weixin:
			Platform testwechat = ShareSDK.getPlatform(cn.sharesdk.a.a.a_2.a);
			authorizePlatform(testwechat);
			break;
		case R.id.iv_suibian:
			launch(LoginActivity.class);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {

		if (action == 8) {
			Message msg = new Message();
			msg.what = 4;
			// The platform name goes at index 0 and the result map at index 1. handleMessage casts
			// them back in that same order.
			msg.obj = new Object[] { plat.getName(), res };
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// login() runs before the view is inflated, so the stored-credential login and its
		// progress dialog start before the index screen is set.
		login();
		View viewnew = View.inflate(this, R.layout.activity_index, null);

		// The inflated view fades in from 10% to full opacity over 2000 ms.
		AlphaAnimation alphaAnim = new AlphaAnimation(0.1f, 1.0f);
		alphaAnim.setDuration(2000);
		viewnew.setAnimation(alphaAnim);

		// initView must run before registerListener, because registerListener dereferences the
		// buttons that initView assigns.
		initView(viewnew);
		registerListener();
		setContentView(viewnew);

	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		if (action == 8) {
			handler.sendEmptyMessage(3);
		}

		// The stack trace is printed for every action, not only for action 8.
		t.printStackTrace();
	}

	@Override
	protected void registerListener() {
		regButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		weiboIcon.setOnClickListener(this);
		weixinIcon.setOnClickListener(this);
		suibianIcon.setOnClickListener(this);

	}

	private void authorizePlatform(Platform plat) {
		if (plat != null) {
			plat.setPlatformActionListener(this);
			plat.SSOSetting(true);

			// Because this activity is the platform's listener, the outcome of showUser(null)
			// comes back through onComplete, onError or onCancel.
			plat.showUser(null);
		}
	}

	static void initContacts(IndexActivity activity) throws com.easemob.g.f {
		// Each roster name becomes a contact with a section header. item_new_friends gets "". A
		// display name starting with a digit gets "#". Otherwise the first character is passed to
		// com.easemob.i.m.a().a, and the upper-cased first letter of field c of its first result
		// becomes the header, falling back to "#" when it is outside a-z. Example: "7up" gives
		// "#".
		List<String> usernames = T.a().c();
		com.easemob.i.c_2.a("roster", "contacts size: " + usernames.size());
		Map<String, com.easemob.chatuidemo.c.d_2> users = new HashMap<String, com.easemob.chatuidemo.c.d_2>();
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
		// Two fixed entries, item_new_friends and item_groups, are added after the loop. They
		// overwrite any roster entry stored under the same key.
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
		// The built map is installed with MyApp.setContacts, and FriendEventListener later reads
		// contacts back through MyApp.getContacts.
		MyApp.setContacts(users);
		System.out.println("----------------" + users.values().toString());
		new com.easemob.chatuidemo.b.d_2(activity.mContext);
		ArrayList<com.easemob.chatuidemo.c.d_2> userList = new ArrayList<com.easemob.chatuidemo.c.d_2>(
				users.values());
		// Every map value, including the two fixed entries, is copied into a list and passed to
		// b_2.a().a.
		com.easemob.chatuidemo.b.b_2.a().a(userList);
		List<String> names = T.a().e();
		T.a().a(names);
		af.a().d();
	}

	static void loginToServer(IndexActivity activity) {
		activity.startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams rp = new RequestParams();
		// Posts action=login with the activity's username and password to AppUrls.userUrl.
		// IndexLoginCallback receives the reply.
		rp.put("action", "login");
		rp.put("username", activity.username);
		rp.put("password", activity.password);
		httpClient.post(AppUrls.userUrl, rp,
				new IndexLoginCallback(activity));
	}

	static void registerToServer(IndexActivity activity) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams rp = new RequestParams();
		rp.put("action", "reg");
		// For a third-party account, openId fills both phone and password, and tieFengFootballStar
		// is sent as null.
		rp.put("phone", activity.openId);
		rp.put("password", activity.openId);
		rp.put("niCheng", activity.nickname);
		rp.put("sex", activity.gender);
		rp.put("tieFengFootballStar", null);
		rp.put("tieFengFootballTeam_id", activity.teamId);
		httpClient.post(AppUrls.userUrl, rp,
				new RegisterCallback(activity));
	}

	final void login() {

		username = (String) AppManager.getPreference(mContext,
				StringConstants.KEY_USERNAME, "");
		password = (String) AppManager.getPreference(mContext,
				StringConstants.KEY_PASSWORD, "");

		// Preferences default to "", and login starts only when a_2.j is false for both stored
		// values.
		if (!a_2.j(username)
				&& !a_2.j(password)) {
			startProgressDialog("");
			// MyApp.username is set before the chat login call, so it already holds the name while
			// that login is in progress.
			MyApp.username = username;
			com.easemob.chat.m.b().login(username, password,
					new IndexLoginListener(this));

		}
	}

	final void register() {
		startProgressDialog("");
		String networkError = getResources().getString(R.string.network_anomalies);
		String noPermission = getResources().getString(
				R.string.registration_failed_without_permission);
		String registrationFailed = getResources().getString(R.string.Registration_failed);
		registering = true;
		// The three resource strings are resolved here, before the worker thread starts, and
		// passed into EaseMobLoginRunnable.
		new Thread(new EaseMobLoginRunnable(this, networkError, noPermission, registrationFailed)).start();
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 2: {
			// 取消
			Toast.makeText(mContext, R.string.auth_cancel, Toast.LENGTH_SHORT)
					.show();
		}
			break;
		case 3: {
			// 错误
			Toast.makeText(mContext, R.string.auth_error, Toast.LENGTH_SHORT)
					.show();
		}
			break;
		case 4: {
			// 成功
			Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();
			Object[] objs = (Object[]) msg.obj;
			String platform = (String) objs[0];

			HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
			// The platform name decides which keys are read. Wechat uses nickname, unionid, and an
			// Integer sex, where 1 maps to 男 and anything else to 女. SinaWeibo uses name, the
			// numeric id turned into a string, and gender, where "m" maps to 男 and anything else
			// to 女. Any other platform name leaves the three fields unchanged but still posts the
			// login.
			if (!a_2.j(platform)) {

				if (platform.equals("Wechat")) {
					nickname = (String) res.get("nickname");
					openId = (String) res.get("unionid");
					Integer sex = (Integer) res.get("sex");
					if (sex == 1) {
						gender = "男";
					} else {
						gender = "女";
					}
				} else if (platform.equals("SinaWeibo")) {
					nickname = (String) res.get("name");
					openId = (Long) res.get("id") + "";
					gender = (String) res.get("gender") + "";

					if (gender.equals("m")) {
						gender = "男";
					} else {
						gender = "女";
					}
				}

				// The login request uses openId as both username and password, and
				// IndexRegisterCallback handles the reply.
				HttpClient httpClient = HttpClientFactory.getClient();
				RequestParams rp = new RequestParams();
				rp.put("action", "login");
				rp.put("username", openId);
				rp.put("password", openId);
				httpClient.post(
						AppUrls.userUrl,
						rp,
						new IndexRegisterCallback(this));

			}

		}
			break;
		}
		// Returning false lets the Handler also run its own handleMessage, which a plain Handler
		// leaves empty.
		return false;
	}
}
