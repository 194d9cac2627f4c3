package com.renvivex.mengmeng.activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.MyApp;
import com.renvivex.mengmeng.fragment.ConversationFragment;
import com.renvivex.mengmeng.fragment.GalleryFragment;
import com.renvivex.mengmeng.fragment.HuodongFragment;
import com.renvivex.mengmeng.fragment.JiZhanFragment;
import com.renvivex.mengmeng.fragment.ProfileFragment;
import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.easemob.chat.T;
import com.easemob.chat.af;
import com.easemob.chatuidemo.c.d_2;

/**
 * 主界面：底部标签栏切换五个页面（活动、聊天、基站、影像、个人），登录返回的用户信息放在静态字段里供各页面读取，
 * 并注册聊天的连接、好友和群组监听。
 */
public class MainActivity extends BaseActivity implements com.easemob.chat.m.MessageListener {

	/** 当前登录用户的 id */
	public static String userId;
	/** 登录返回的用户信息（intent 里的 "object"） */
	public static OwnerInfo currentContact;
	public static OwnerInfo app;
	/** 标签栏上的未读数 */
	public static TextView unreadLabel;

	/** 当前标签，1 为聊天 */
	int currentTab;
	ConversationFragment chatFragment;
	com.easemob.chatuidemo.b.d_2 contactModel;
	com.easemob.chatuidemo.b.c_2 inviteModel;
	/** 账号在别处登录 */
	public boolean isConflict;
	/** 账号被删除 */
	private boolean accountRemoved;
	AlertDialog.Builder conflictBuilder;
	AlertDialog.Builder accountRemovedBuilder;

	private Fragment[] fragments;
	private TextView[] tabs;
	private MainConnectionListener connectionListener;
	private GroupEventListener groupListener;
	private Handler handler = new NoOpHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentContact = (OwnerInfo) getIntent().getSerializableExtra(SER_KEY);
		app = currentContact;
		userId = currentContact.getOwner().getRank() + "";
		View view = layoutInflater.inflate(R.layout.activity_main, null, false);
		setContentView(view);
		initView(view);
		registerListener();
		loadData();
	}

	@Override
	protected void initView(View view) {
		unreadLabel = (TextView) view.findViewById(R.id.unread_label);
		tabs = new TextView[] { (TextView) view.findViewById(R.id.tab_huodong),
				(TextView) view.findViewById(R.id.tab_chat),
				(TextView) view.findViewById(R.id.tab_jizhan),
				(TextView) view.findViewById(R.id.tab_yingxiang),
				(TextView) view.findViewById(R.id.tab_geren) };
		chatFragment = new ConversationFragment();
		fragments = new Fragment[] { new HuodongFragment(), chatFragment,
				new JiZhanFragment(), new GalleryFragment(), new ProfileFragment() };
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			transaction.add(R.id.fragment_container, fragments[i]);
			if (i != currentTab) {
				transaction.hide(fragments[i]);
			}
		}
		transaction.commit();
		tabs[currentTab].setSelected(true);
	}

	@Override
	protected void registerListener() {
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
	}

	@Override
	protected void loadData() {
		contactModel = new com.easemob.chatuidemo.b.d_2(this);
		inviteModel = new com.easemob.chatuidemo.b.c_2(this);
		connectionListener = new MainConnectionListener(this);
		groupListener = new GroupEventListener(this);
		com.easemob.chat.m.b().addConnectionListener(connectionListener);
		T.a().setContactListener(new FriendEventListener(this));
		af.a().addGroupChangeListener(groupListener);
		com.easemob.chat.m.b().addMessageListener(this);
		refreshUnreadCount();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v && i != currentTab) {
				getFragmentManager().beginTransaction().hide(fragments[currentTab])
						.show(fragments[i]).commit();
				tabs[currentTab].setSelected(false);
				tabs[i].setSelected(true);
				currentTab = i;
			}
		}
	}

	/** 回到主界面时刷新未读数（在聊天界面读过的消息不再计入） */
	@Override
	protected void onResume() {
		super.onResume();
		if (!isConflict && !accountRemoved) {
			refreshUnreadCount();
		}
	}

	@Override
	protected void onDestroy() {
		com.easemob.chat.m.b().removeConnectionListener(connectionListener);
		af.a().removeGroupChangeListener(groupListener);
		com.easemob.chat.m.b().removeMessageListener(this);
		super.onDestroy();
	}

	/** 新消息：通知并刷新 */
	public void onMessage(com.easemob.chat.aq message) {
		com.easemob.c.a.a_2.a().h().b(message);
		runOnUiThread(new MainRefreshTask(this));
	}

	/** 标签栏显示所有会话的未读消息数加上未读的申请与通知 */
	public void refreshUnreadCount() {
		int count = com.easemob.chat.m.b().getUnreadMsgsCount()
				+ MyApp.getContacts().get("item_new_friends").b();
		unreadLabel.setText(count + "");
		unreadLabel.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	public boolean isAccountRemoved() {
		return accountRemoved;
	}

	/** 账号在别处登录 */
	void showConflictDialog() {
		isConflict = true;
		MyApp.getInstance().logout(null);
		if (!isFinishing()) {
			if (conflictBuilder == null) {
				conflictBuilder = new AlertDialog.Builder(this);
			}
			conflictBuilder.setTitle(R.string.Logoff_notification);
			conflictBuilder.setMessage(R.string.connect_conflict);
			conflictBuilder.setPositiveButton(R.string.ok, new LogoutConfirmListener(this));
			conflictBuilder.setCancelable(false);
			conflictBuilder.create().show();
		}
	}

	/** 账号被删除 */
	void showRemovedDialog() {
		accountRemoved = true;
		MyApp.getInstance().logout(null);
		if (!isFinishing()) {
			if (accountRemovedBuilder == null) {
				accountRemovedBuilder = new AlertDialog.Builder(this);
			}
			accountRemovedBuilder.setTitle(R.string.Remove_the_notification);
			accountRemovedBuilder.setMessage(R.string.em_user_remove);
			accountRemovedBuilder.setPositiveButton(R.string.ok, new ReloginConfirmListener(this));
			accountRemovedBuilder.setCancelable(false);
			accountRemovedBuilder.create().show();
		}
	}

	/** 保存邀请消息，申请与通知的未读数加一，并刷新未读数 */
	static void notifyNewInviteMessage(MainActivity activity, com.easemob.chatuidemo.c.a_2 invite) {
		com.easemob.chatuidemo.b.b_2.a().a(invite);
		d_2 newFriends = MyApp.getContacts().get("item_new_friends");
		newFriends.a(newFriends.b() + 1);
		activity.runOnUiThread(new MainRefreshTask(activity));
	}

	/** 新建联系人并设置首字母 */
	static d_2 buildContactInitial(String username) {
		d_2 user = new d_2();
		user.g(username);
		setUserHeader(username, user);
		return user;
	}

	/** 首字母：昵称（没有则用户名）的拼音首字母，数字或非字母归入 "#" */
	static void setUserHeader(String username, d_2 user) {
		String displayName = !TextUtils.isEmpty(user.l()) ? user.l() : user.k();
		if (username.equals("item_new_friends")) {
			user.a("");
		} else if (Character.isDigit(displayName.charAt(0))) {
			user.a("#");
		} else {
			user.a(((com.easemob.i.n) com.easemob.i.m.a().a(displayName.substring(0, 1)).get(0)).c
					.substring(0, 1).toUpperCase());
			char first = user.a().toLowerCase().charAt(0);
			if (first < 'a' || first > 'z') {
				user.a("#");
			}
		}
	}

	/** 从服务器取群组 */
	static void registerGroupListener() {
		af.a().asyncGetGroupsFromServer(new ChatLoginListener());
	}

	/** 从服务器取联系人 */
	static void registerNewFriendListener() {
		T.a().asyncFetchContactsFromServer(new ContactsLoadListener());
	}

	/** 从服务器取黑名单 */
	static void unregisterNewFriendListener() {
		T.a().asyncFetchBlackListFromServer(new ContactsSyncListener());
	}
}
