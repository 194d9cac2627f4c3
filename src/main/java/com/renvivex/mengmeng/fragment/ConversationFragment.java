package com.renvivex.mengmeng.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Chat;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.model.UserStats;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.net.result.RankInfo;
import com.renvivex.mengmeng.net.result.TeamInfo;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.view.weixinpopup.ActionItem;
import com.renvivex.mengmeng.view.weixinpopup.TitlePopup;
import com.easemob.chat.U;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Chat history screen: lists local conversations newest first and polls the server on a timer for
 * unchecked items tied to this user.
 */
public final class ConversationFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * The adapter is given this same list object, so it is only ever cleared and refilled, never
	 * reassigned.
	 */
	private List<U> conversationList = new ArrayList();
	com.easemob.chatuidemo.a.a_2 adapter;

	/**
	 * 是否为隐藏
	 */
	private boolean hidden;
	/**
	 * 搜索框
	 */
	EditText searchEdit;
	/**
	 * 搜索框清除按钮
	 */
	ImageButton searchClearButton;
	/**
	 * Static, so every instance shares it; holds the size of whichever pending list was last
	 * filled with a non-empty result.
	 */
	public static int messageCount = 0;
	Handler handler;
	private InputMethodManager inputMethodManager;
	private ListView listView;
	private RelativeLayout listItemLayout;
	TextView unreadMsgNumber;

	/**
	 * 定时轮询器
	 */
	private Timer refreshTimer;
	private PollingTimerTask pollingTask;

	// 标题栏弹出菜单
	TitlePopup titlePopup;

	/**
	 * Replaced wholesale by the polling methods, never edited in place.
	 */
	List<Chat> pendingReceivedList = new ArrayList();
	List<UserStats> pendingSentList = new ArrayList();

	/**
	 * Keyed by contact id; handlerLoadChatRoom fills it only on the branch that sends no server
	 * request.
	 */
	Map<String, User> userInfoMap = new HashMap();

	/**
	 * 请求错误提示
	 */
	public TextView connectErrorMsg;
	/**
	 * 请求错误提示栏
	 */
	public RelativeLayout errorItemLayout;

	public ConversationFragment() {
	}

	/**
	 * Blocking network call, so it must run off the UI thread; toasts are posted back with
	 * runOnUiThread. Static, so the fragment is passed in.
	 */
	static void fetchUncheckedRecordsSentToMe(ConversationFragment fragment) {
		if (AppUrls.isNetworkConnected(fragment.context)) {
			try {
				HttpPost httpPost = new HttpPost(AppUrls.requestRecordUrl);
				List<org.apache.http.NameValuePair> nameValuePairs = new ArrayList<org.apache.http.NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("action", "get_all_send_to_me_has_no_checked"));
				nameValuePairs.add(new BasicNameValuePair("send_to_id", MainActivity.userId));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
				DefaultHttpClient client = new DefaultHttpClient();
				HttpResponse response = client.execute(httpPost);
				// Only a 404 is dropped silently; any other status has its body parsed, and a read
				// or parse failure ends in the catch below.
				if (response.getStatusLine().getStatusCode() != 404) {
					String content = EntityUtils.toString(response.getEntity());
					RankInfo sinfo = JsonUtil.fromJson(content, RankInfo.class);
					if (sinfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
						List<Chat> chatList = sinfo.getRanks();
						// An empty result leaves the previous pending list and messageCount
						// untouched.
						if (chatList.size() > 0) {
							fragment.pendingReceivedList = chatList;
							messageCount = fragment.pendingReceivedList.size();
							// Goes to the handler created at the end of onActivityCreated.
							fragment.handler.sendEmptyMessage(0);
						}
					} else {
						fragment.getActivity().runOnUiThread(new ShowContactFetchFailedRunnable(fragment));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				fragment.getActivity().runOnUiThread(new ShowContactNetworkErrorRunnable(fragment));
			}
		} else {
			fragment.getActivity().runOnUiThread(new ShowContactNetworkUnavailableRunnable(fragment));
		}
	}

	/**
	 * Same flow as fetchUncheckedRecordsSentToMe, but posts to duelUrl keyed by "userid" and fills
	 * pendingSentList.
	 */
	static void fetchUncheckedDuelsSentToMe(ConversationFragment fragment) {
		if (AppUrls.isNetworkConnected(fragment.context)) {
			try {
				HttpPost httpPost = new HttpPost(AppUrls.duelUrl);
				List<org.apache.http.NameValuePair> nameValuePairs = new ArrayList<org.apache.http.NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("action", "get_all_send_to_me_has_no_checked"));
				nameValuePairs.add(new BasicNameValuePair("userid", MainActivity.userId));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
				DefaultHttpClient client = new DefaultHttpClient();
				HttpResponse response = client.execute(httpPost);
				if (response.getStatusLine().getStatusCode() != 404) {
					String content = EntityUtils.toString(response.getEntity());
					TeamInfo sinfo = JsonUtil.fromJson(content, TeamInfo.class);
					if (sinfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
						List<UserStats> chatList = sinfo.getPlayers();
						if (chatList.size() > 0) {
							fragment.pendingSentList = chatList;
							messageCount = fragment.pendingSentList.size();
							fragment.handler.sendEmptyMessage(0);
						}
					} else {
						fragment.getActivity().runOnUiThread(new ShowGroupFetchFailedRunnable(fragment));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				fragment.getActivity().runOnUiThread(new ShowGroupNetworkErrorRunnable(fragment));
			}
		} else {
			fragment.getActivity().runOnUiThread(new ShowGroupNetworkUnavailableRunnable(fragment));
		}
	}

	/**
	 * 加载会话列表
	 */
	@SuppressWarnings("uncheck")
	private List<U> handlerLoadChatRoom() {
		Hashtable<String, U> conversations = com.easemob.chat.m.b().o();
		ArrayList<Pair<Long, U>> pairs = new ArrayList();
		// Locked while iterating so the shared table cannot change under the iterator.
		synchronized (conversations) {
			Iterator<U> iterator = conversations.values().iterator();
			while (true) {
				if (!iterator.hasNext()) {
					break;
				}
				U conversation = iterator.next();


				// Conversations whose e() list is empty are left out entirely.
				if (conversation.e().size() == 0) {
					continue;
				}
				// The Long key is what MessageTimeComparator orders by.
				Pair<Long, U> pair = new Pair<Long, U>(Long.valueOf(conversation.h().c()), conversation);
				pairs.add(pair);

			}
		}

		// A comparator exception is swallowed; the list then keeps whatever order sorting had
		// reached.
		try {
			Collections.sort(pairs, new MessageTimeComparator(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<U> list = new ArrayList<U>();
		for (Pair<Long, U> pair : pairs) {
			list.add(pair.second);
		}
		for (U aList : list) {
			String telephone = aList.f();
			// Ids starting with "robot" stay in the returned list but get no lookup and no map
			// entry.
			if (telephone.startsWith("robot")) {
				continue;
			}

			// Per-contact preference keys, e.g. id 1380000 gives "niCheng1380000",
			// "imageHead1380000" and "sex1380000".
			String prefUser = "niCheng" + telephone;
			String prefUserImg = "imageHead" + telephone;
			String prefUserGender = "sex" + telephone;
			final String CONTACT_NICK = (String) AppManager.getPreference(getActivity(), prefUser, "");
			final String CONTACT_IMG = (String) AppManager.getPreference(getActivity(), prefUserImg, "");
			final String CONTACT_GENDER = (String) AppManager.getPreference(getActivity(), prefUserGender, "");
			// User fields serve as holders here: email takes the nickname, lastName the image and
			// phone the gender.
			User sfinfo = new User();
			sfinfo.setEmail(CONTACT_NICK);
			sfinfo.setLastName(CONTACT_IMG);
			sfinfo.setPhone(CONTACT_GENDER);
			boolean b = com.easemob.b.a_2.j(CONTACT_NICK);
			if (b) {
				// 本地没有昵称时向服务器请求
				final HttpClient hc = HttpClientFactory.getClient();
				RequestParams params = new RequestParams();
				params.put("action", "get_ni_cheng");
				params.put("userid", MainActivity.userId);
				params.put("phone", telephone);
				// The response handler is given the contact id; this branch puts nothing into
				// userInfoMap itself.
				hc.post(AppUrls.userUrl, params, new UserInfoCallback(this, telephone));
			} else {
				userInfoMap.put(telephone, sfinfo);
			}
		}
		return list;
	}

	final void hideSoftKeyboard() {
		// Skips the call when the window is already set to keep the keyboard hidden; 2 is
		// HIDE_NOT_ALWAYS.
		if (getActivity().getWindow().getAttributes().softInputMode != android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			// With no focused view there is no window token to hide from.
			if (getActivity().getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
						.getWindowToken(), 2);
			}
		}
	}

	/**
	 * 刷新界面
	 */
	public final void refreshConversations() {
		// Refilled in place because the adapter holds this list object. The adapter is null until
		// onActivityCreated builds it, and stays null if setup was skipped.
		conversationList.clear();
		conversationList.addAll(handlerLoadChatRoom());
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Posts to requestRecordUrl for items sent from this user and stores the result in
	 * pendingReceivedList. Blocking, so call it off the UI thread.
	 */
	public final void fetchUncheckedSentMessages() {
		if (AppUrls.isNetworkConnected(context)) {
			try {
				HttpPost httpPost = new HttpPost(AppUrls.requestRecordUrl);
				List<org.apache.http.NameValuePair> nameValuePairs = new ArrayList<org.apache.http.NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("action", "get_all_send_to_other_has_no_checked"));
				nameValuePairs.add(new BasicNameValuePair("send_from_id", MainActivity.userId));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
				DefaultHttpClient client = new DefaultHttpClient();
				HttpResponse response = client.execute(httpPost);
				if (response.getStatusLine().getStatusCode() != 404) {
					String content = EntityUtils.toString(response.getEntity());
					RankInfo sinfo = JsonUtil.fromJson(content, RankInfo.class);
					if (sinfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
						List<Chat> chatList = sinfo.getRanks();
						if (chatList.size() > 0) {
							pendingReceivedList = chatList;
							messageCount = pendingReceivedList.size();
							handler.sendEmptyMessage(0);
						}
					} else {
						getActivity().runOnUiThread(new ShowContactFetchFailedAltRunnable(this));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				getActivity().runOnUiThread(new ShowContactNetworkErrorAltRunnable(this));
			}
		} else {
			getActivity().runOnUiThread(new ShowContactNetworkUnavailableAltRunnable(this));
		}
	}

	/**
	 * Posts to duelUrl for items this user sent and stores the result in pendingSentList.
	 * Blocking, so call it off the UI thread.
	 */
	public final void fetchUncheckedReceivedMessages() {
		if (AppUrls.isNetworkConnected(context)) {
			try {
				HttpPost httpPost = new HttpPost(AppUrls.duelUrl);
				List<org.apache.http.NameValuePair> nameValuePairs = new ArrayList<org.apache.http.NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("action", "get_all_send_to_other_has_no_checked"));
				nameValuePairs.add(new BasicNameValuePair("userid", MainActivity.userId));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
				DefaultHttpClient client = new DefaultHttpClient();
				HttpResponse response = client.execute(httpPost);
				if (response.getStatusLine().getStatusCode() != 404) {
					String content = EntityUtils.toString(response.getEntity());
					TeamInfo sinfo = JsonUtil.fromJson(content, TeamInfo.class);
					if (sinfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
						List<UserStats> chatList = sinfo.getPlayers();
						if (chatList.size() > 0) {
							pendingSentList = chatList;
							messageCount = pendingSentList.size();
							handler.sendEmptyMessage(0);
						}
					} else {
						getActivity().runOnUiThread(new ShowGroupFetchFailedRunnable(this));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				getActivity().runOnUiThread(new ShowGroupNetworkErrorRunnable(this));
			}
		} else {
			getActivity()
					.runOnUiThread(
							new ShowGroupNetworkUnavailableRunnable(this));
		}
	}

	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// After an account conflict all setup is skipped, which leaves the adapter, the handler
		// and the polling timer unset.
		if ((savedInstanceState != null)
				&& (savedInstanceState.getBoolean("isConflict", false)))
			return;
		inputMethodManager = ((InputMethodManager) getActivity().getSystemService(
				"input_method"));
		errorItemLayout = ((RelativeLayout) getView()
				.findViewById(R.id.rl_error_item));
		connectErrorMsg = ((TextView) errorItemLayout
				.findViewById(R.id.tv_connect_errormsg));
		// Loaded before the adapter is built, so the first draw already shows conversations.
		conversationList.addAll(handlerLoadChatRoom());
		listView = (ListView) getView().findViewById(R.id.list);
		this.adapter = new com.easemob.chatuidemo.a.a_2(getActivity(), 1, conversationList, userInfoMap, imageLoader, circleImageOptions);
		listView.setAdapter(this.adapter);
		String selfChatText = getResources().getString(R.string.Cant_chat_with_yourself);
		listView
				.setOnItemClickListener(new OpenChatItemListener(this, selfChatText));
		registerForContextMenu(listView);
		listView.setOnTouchListener(new HideKeyboardTouchListener(this));
		searchEdit = ((EditText) getView().findViewById(R.id.query));

		String title = getResources().getString(R.string.search);

		searchEdit.setHint(title);
		searchClearButton = ((ImageButton) getView().findViewById(
				R.id.search_clear));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchClearButton
				.setOnClickListener(new ClearSearchClickListener(this));
		refreshTimer = new Timer();
		pollingTask = new PollingTimerTask(this);
		// First poll after 2 s, then every 6 s, on the Timer's own thread.
		refreshTimer.schedule(pollingTask, 2000, 6000);

		handler = new UnreadCountHandler(this);
	}

	public final void onClick(View v) {
	}

	public final boolean onContextItemSelected(MenuItem item) {
		// b only chooses the return value. d is true only for delete_message and is passed as the
		// third argument below. The deletion runs for every item id.
		boolean b = false;
		boolean d = true;
		if (item.getItemId() == R.id.delete_message) {
			d = true;
			b = true;
		} else {
			if (item.getItemId() == R.id.delete_conversation) {
				d = false;
				b = true;
			} else {
				d = false;
			}
		}

		AdapterView.AdapterContextMenuInfo item1 = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The menu position indexes the adapter of the list registered for the context menu.
		U cr = this.adapter.getItem(item1.position);
		com.easemob.chat.m.b().a(cr.f(), cr.g(), d);
		new com.easemob.chatuidemo.b.c_2(getActivity());
		String username = cr.f();
		com.easemob.chatuidemo.b.b_2.a().b(username);
		// The item is removed through the adapter, then the activity recomputes its unread count.
		this.adapter.remove(cr);
		this.adapter.notifyDataSetChanged();
		((MainActivity) getActivity()).refreshUnreadCount();
		if (b == false) {
			return super.onContextItemSelected(item);
		}
		return true;
	}

	public final void onCreateContextMenu(ContextMenu menu,
			View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v,
				menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.delete_message,
				menu);
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_conversation_history, container, false);
		Drawable rightDrawable = getResources().getDrawable(R.drawable.tongxunlu);
		setBackButton(view, rightDrawable);
		setTitleCenter(view, "聊天");


		// title 右侧按钮
		rightDrawable = getResources()
				.getDrawable(R.drawable.qiehuan);
		setTitleRightButton(view, rightDrawable);

		titlePopup = new TitlePopup(getActivity(), context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); //popupwindo 的长宽 -2 是wrap_content

		titlePopup.addAction(new ActionItem(context, "发起群聊",
				R.drawable.faqiqunliao));
		titlePopup.addAction(new ActionItem(context, "添加好友",
				R.drawable.tianjiapengyou));
		titlePopup.addAction(new ActionItem(context, "扫一扫",
				R.drawable.saoyisao));
		titlePopup.addAction(new ActionItem(context, "查找",
				R.drawable.chazhao));
		// back
		backButton.setOnClickListener(new OpenContactsListener(this));
		// 右侧按钮显示弹出菜单
		titleRightView.setOnClickListener(new OpenTitlePopupListener(this));

		listItemLayout = (RelativeLayout) view
				.findViewById(R.id.list_item_layout);
		unreadMsgNumber = (TextView) view
				.findViewById(R.id.unread_msg_number);
		listItemLayout.setOnClickListener(new OpenSystemMessageClickListener(
				this));
		return view;
	}

	/**
	 * Reloads whenever the fragment becomes visible again.
	 */
	public final void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		if (!hidden) {
			refreshConversations();
		}
	}

	public final void onResume() {
		super.onResume();
		// Skipped while hidden, because onHiddenChanged reloads on show, and after an account
		// conflict.
		if (!hidden) {
			if (!((MainActivity) getActivity()).isConflict) {
				refreshConversations();
			}
		}
	}

	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Conflict takes precedence, so account_removed is written only when there is no conflict.
		// onActivityCreated reads isConflict to skip setup.
		if (((MainActivity) getActivity()).isConflict) {
			outState.putBoolean("isConflict", true);
		} else if (((MainActivity) getActivity()).isAccountRemoved()) {
			outState.putBoolean("account_removed", true);
		}
	}

	/**
	 * Stops the polling timer, which would otherwise go on polling for a fragment that is gone.
	 */
	public final void onDestroy() {
		super.onDestroy();
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
	}
}
