/*
 * Shows the chat contact list with search, a letter sidebar and a context menu. onCreate reads the
 * hidden-user list, builds contactList with loadContacts, wraps it in adapter g and attaches the
 * search, clear, click and touch listeners. It then registers two listeners with
 * com.easemob.c.a.a_2.a(), which onDestroy removes. loadContacts sorts the ordinary contacts under
 * pinned entry rows and fills userInfoMap from stored preferences. Delete and blacklist actions
 * run on background threads behind a progress dialog, and onResume refreshes the list.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.MyApp;
import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.AppUrls;
import com.easemob.chat.T;
import com.easemob.chatuidemo.a.g;
import com.easemob.chatuidemo.c.d_2;
import com.easemob.chatuidemo.widget.Sidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人列表页
 * 
 */
public class ContactlistActivity extends BaseActivity{

	/** 显示联系人的列表 */
	private ListView listView;
	/** 联系人列表 */
	private List<d_2> contactList;
	/** 联系人列表的adapter */
	g contactAdapter;
	/** 黑名单 */
	List<String> hiddenUsernames;
	/** 侧边栏 */
	private Sidebar sidebar;
	/** 点击项 */
	private String selectedUsername;
	/**
	 * Added in onCreate through a_2.a().e() and removed in onDestroy through f().
	 */
	private ContactSyncCallback contactListener;
	/**
	 * Added in onCreate through a_2.a().c() and removed in onDestroy through d(), after which it
	 * is set to null.
	 */
	private ContactSyncSuccessListener connectionListener;

	/** 搜索框 */
	EditText searchEditText;
	/** 输入法 */
	InputMethodManager inputMethodManager;
	/** 搜索框叉叉，点它清空内容 */
	ImageButton clearButton;
	/** 菊花转 */
	View progressView;

	/** 用户的nick和头像url和性别显示在列表里，缓存手机号码与其对应的nick和头像URL和性别 */
	Map<String, User> userInfoMap = new HashMap<String, User>();
	/** 选中的联系人 */
	private d_2 selectedContact;

	public ContactlistActivity() {
		new Handler();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = layoutInflater.inflate(
				R.layout.fragment_contact_list, null);
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view, "通讯录");
		setContentView(view);

		// With isConflict true in the saved state, onCreate stops after setting the layout, so the
		// views, lists and adapter stay unset and no listeners are registered.
		if (savedInstanceState != null
				&& savedInstanceState.getBoolean("isConflict", false))
			return;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		listView = (ListView) findViewById(R.id.list);
		sidebar = (Sidebar) findViewById(R.id.sidebar);
		sidebar.a(listView);
		// 黑名单列表
		hiddenUsernames = T.a().d();
		// 获取设置contactlist
		contactList = new ArrayList<d_2>();
		// loadContacts reads hiddenUsernames and fills contactList, so it must come after both are
		// assigned and before the adapter is built from contactList.
		loadContacts();

		// 搜索相关
		searchEditText = (EditText) findViewById(R.id.query);
		searchEditText.setHint(R.string.search);
		clearButton = (ImageButton) findViewById(R.id.search_clear);
		// 搜索框改变监听
		searchEditText.addTextChangedListener(new ContactSearchWatcher(this));
		// 叉叉点击监听
		clearButton.setOnClickListener(new SearchClearListener(this));

		contactAdapter = new g(ContactlistActivity.this, R.layout.row_contact,
				contactList,userInfoMap, imageLoader, optionsCircle);
		listView.setAdapter(contactAdapter);
		// 点击listview item时跳转
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		// 点击listview先让键盘消失
		listView.setOnTouchListener(new HideKeyboardOnTouchListener(this));

		// 注册context menu
		registerForContextMenu(listView);

		// 进度条、
		progressView = findViewById(R.id.progress_bar);

		// 监听
		connectionListener = new ContactSyncSuccessListener(this);
		com.easemob.c.a.a_2.a().c(connectionListener);

		contactListener = new ContactSyncCallback(this);
		com.easemob.c.a.a_2.a().e(contactListener);

		if (!com.easemob.c.a.a_2.a().q()) {
			progressView.setVisibility(View.VISIBLE);
		} else {
			progressView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void registerListener() {
		
	}
	
	@Override
	protected void initView(View view) {
		
	}

	@Override
	protected void loadData() {
		
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// selectedContact and selectedUsername are kept for onContextItemSelected; the menu is
		// inflated only for ordinary contacts, so the four entry rows offer no delete or blacklist
		// items.
		selectedContact = contactAdapter.a(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
		selectedUsername = selectedContact.k();
		// 选中的不是新的朋友item或者群聊item
		if (!selectedUsername.equals("item_new_friends")
				&& !selectedUsername.equals("item_groups")
				&& !selectedUsername.equals("item_robots")
				&& !selectedUsername.equals("item_chatroom")) {
			getMenuInflater().inflate(R.menu.context_contact_list, menu);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean isFlag = false;
		// Delete starts deleteContact's thread and then calls b_2.a().b(username) on this thread;
		// an exception there is only printed, and the item is still reported as handled.
		if (item.getItemId() == R.id.delete_contact) {
			try {
				// 删除此联系人
				deleteContact(selectedContact);
				new com.easemob.chatuidemo.b.c_2(ContactlistActivity.this);
				String username = selectedContact.k();
				com.easemob.chatuidemo.b.b_2.a().b(username);
			} catch (Exception e) {
				e.printStackTrace();
			}
			isFlag = true;
		} else if (item.getItemId() == R.id.add_to_blacklist) {// 移入黑名单
			// 按userid移入黑名单
			moveToBlacklist(selectedUsername);
			isFlag = true;
		} else {
			isFlag = super.onContextItemSelected(item);
		}
		return isFlag;
	}

	/**
	 * 删除联系人
	 */
	private void deleteContact(final d_2 tobeDeleteUser) {
		// The dialog is shown, then handed with the failure text to ContactDeleteTask on a new
		// thread; nothing in this method closes it.
		String deletingText = getResources().getString(R.string.deleting);
		String deleteFailedText = getResources().getString(R.string.Delete_failed);
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(deletingText);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		new Thread(new ContactDeleteTask(this,tobeDeleteUser, progressDialog, 
				deleteFailedText)).start();
	}

	/**
	 * 把user移入到黑名单
	 */
	private void moveToBlacklist(final String userId) {
		// Same pattern as deleteContact: AddContactTask gets userId, the dialog and both result
		// texts on a new thread, and nothing here closes the dialog.
		ProgressDialog pd = new ProgressDialog(this);
		String movingText = getResources().getString(
				R.string.Is_moved_into_blacklist);
		String successText = getResources().getString(
				R.string.Move_into_blacklist_success);
		String failureText = getResources().getString(
				R.string.Move_into_blacklist_failure);
		pd.setMessage(movingText);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new AddContactTask(this, userId, pd, 
				successText, failureText)).start();
	}

	/**
	 * 刷新界面
	 */
	public void refreshContacts() {
		// runOnUiThread runs the task at once when already on the UI thread, as from onResume, and
		// posts it otherwise; exceptions are printed, not thrown.
		try {
			runOnUiThread(new RefreshContactListTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void loadContacts() {
		// Clearing first makes each call rebuild the list instead of appending to it.
		contactList.clear();
		// 获取设置contactlist(通讯录所有的昵称，头像等信息)
		MyApp.getInstance();
		Map<String, d_2> users = MyApp.getContacts();
		for (Map.Entry<String, d_2> entry : users.entrySet()) {
			if (!entry.getKey().equals("item_new_friends")
					&& !entry.getKey().equals("item_groups")
					&& !entry.getKey().equals("item_chatroom")
					&& !entry.getKey().equals("item_robots")
					&& !hiddenUsernames.contains(entry.getKey()))
				contactList.add(entry.getValue());
		}
		// 排序
		Collections.sort(contactList, new ContactNameComparator(this));
		// 加入添加新好友和群聊、聊天室入口
		if (users.get("item_robots") != null) {
			// Each present entry goes to index 0, so the last inserted ends on top. With all four
			// present, the order is new friends, groups, chat room, robots, then the sorted
			// contacts.
			contactList.add(0, users.get("item_robots"));
		}
		if (users.get("item_chatroom") != null) {
			contactList.add(0, users.get("item_chatroom"));
		}
		if (users.get("item_groups") != null) {
			contactList.add(0, users.get("item_groups"));
		}
		if (users.get("item_new_friends") != null) {
			contactList.add(0, users.get("item_new_friends"));
		}

		// 从本地缓存读取昵称、头像和性别，没有昵称时向服务器请求
		for (d_2 contactEntry : contactList) {
			String phone = contactEntry.k();
			// 过滤出用户phone;
			if(phone.startsWith("item"))continue;
			
			// Preference keys join a prefix with the phone, so phone 123 gives niCheng123,
			// imageHead123 and sex123.
			String nickKey = "niCheng" + phone;
			String imageHeadKey = "imageHead" + phone;
			String sexKey = "sex" + phone;
			
			String nick = (String) AppManager
					.getPreference(mContext, nickKey, "");
			String imageHead = (String) AppManager.getPreference(mContext,
					imageHeadKey, "");
			String sex = (String) AppManager
					.getPreference(mContext, sexKey, "");

			User user = new User();
			// User fields are reused: email holds the nickname, lastName the avatar and phone the
			// sex, and anything reading userInfoMap must follow the same mapping.
			user.setEmail(nick);
			user.setLastName(imageHead);
			user.setPhone(sex);
			
			// 以下是正对列表ab条
			Map<String, String> pinyinFirst = new HashMap<String, String>();
			pinyinFirst.put("A", "A");
			pinyinFirst.put("B", "B");
			pinyinFirst.put("C", "C");
			pinyinFirst.put("D", "D");
			pinyinFirst.put("E", "E");
			pinyinFirst.put("F", "F");
			pinyinFirst.put("G", "G");
			pinyinFirst.put("H", "H");
			pinyinFirst.put("I", "I");
			pinyinFirst.put("J", "J");
			pinyinFirst.put("K", "K");
			pinyinFirst.put("L", "L");
			pinyinFirst.put("M", "M");
			pinyinFirst.put("N", "N");
			pinyinFirst.put("O", "O");
			pinyinFirst.put("P", "P");
			pinyinFirst.put("Q", "Q");
			pinyinFirst.put("R", "R");
			pinyinFirst.put("S", "S");
			pinyinFirst.put("T", "T");
			pinyinFirst.put("U", "U");
			pinyinFirst.put("V", "V");
			pinyinFirst.put("W", "W");
			pinyinFirst.put("X", "X");
			pinyinFirst.put("Y", "Y");
			pinyinFirst.put("Z", "Z");
			
			// pinyin stays null unless a_2.j(nick) is false, and contactEntry.a() is called only
			// when a_2.j(pinyin) is false.
			String pinyin = null;
			if (!com.easemob.b.a_2.j(nick)) {
				String firstSpell = com.easemob.b.a_2.i(nick).substring(0, 1);
				 pinyin = pinyinFirst.get(firstSpell.toUpperCase());
			}
			if (!com.easemob.b.a_2.j(pinyin)) {
				contactEntry.a(pinyin);
			}

			// When a_2.j(nick) is true, the nickname is requested from AppUrls.userUrl with action
			// get_ni_cheng, and UserInfoCallback gets the phone to match the reply. Such contacts
			// are not put in userInfoMap here.
			if (com.easemob.b.a_2.j(nick)) {
				HttpClient client = HttpClientFactory.getClient();
				RequestParams params = new RequestParams();
				params.put("action", "get_ni_cheng");
				params.put("userid", MainActivity.userId);
				params.put("phone", phone);

				client.post(AppUrls.userUrl, params,
						new UserInfoCallback(this,phone));
			} else {
				userInfoMap.put(phone, user);
			}
		}

	}

	/**
	 * 隐藏软 件盘
	 */
	final void hideKeyboard() {
		// hideSoftInputFromWindow needs the focused view's window token, so nothing happens when
		// no view has focus or the soft input mode is SOFT_INPUT_STATE_HIDDEN.
		if (ContactlistActivity.this.getWindow().getAttributes().softInputMode != 
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (ContactlistActivity.this.getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(ContactlistActivity.this
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onDestroy() {
		// Both null checks let this run after the isConflict early return in onCreate, when
		// neither listener was created.
		if (connectionListener != null) {
			com.easemob.c.a.a_2.a().d(connectionListener);
			connectionListener = null;
		}
		if (contactListener != null) {
			com.easemob.c.a.a_2.a().f(contactListener);
		}

		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		// This also runs right after onCreate, so the list is refreshed on first display and on
		// each return to the screen.
		super.onResume();
		// onresume时，刷新联系人列表
		refreshContacts();
	}

}
