package com.easemob.chat.connection;

import static com.renvivex.mengmeng.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;

import com.easemob.chat.InMemoryChatServer;
import com.easemob.chat.m;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.liaotian.ChatFixture;
import com.renvivex.mengmeng.fragment.ConversationFragment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.b.a.InMemoryXmppServer;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The chat screens while the server drops the connection. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionListener2Test {
	private static final String ALICE = "13800000001";
	private static final String BOB = "13800000002";
	/**
	 * Recorded in events for the no-argument callback, so one list keeps successes and error codes
	 * in arrival order.
	 */
	private static final int CONNECTED = 0;

	/**
	 * The listener adds to this list, and the test thread compares it with assertEquals, so it is
	 * a thread-safe list.
	 */
	private final List<Integer> events = new CopyOnWriteArrayList<Integer>();
	private ChatActivity chat;

	@Rule
	public final TestRule screens = TestSupport.screens();

	@After
	public void reachable() {
		InMemoryXmppServer.getInstance().setReachable(true);
	}

	/** signed in on the login screen; the main screen shows the lost connection until it is back */
	@Test
	public void aLostConnectionShowsOnTheChatTabUntilTheSdkReconnects() throws Exception {
		Map<String, Object> me = TestSupport.account("小明");
		Map<String, Object> hua = TestSupport.account("小华");
		MainActivity main = TestSupport.signIn(me);
		ConversationFragment tab = TestSupport.tab(main, R.id.tab_chat);
		assertEquals(TestSupport.phone(me), m.b().getCurrentUser());
		assertEquals(View.GONE, tab.errorItemLayout.getVisibility());

		// Made unreachable before the drop so that reconnection attempts fail and the error strip
		// stays up for the assertions below.
		InMemoryXmppServer.getInstance().setReachable(false);
		InMemoryChatServer.dropConnection(TestSupport.phone(me), -1001);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, tab.errorItemLayout.getVisibility());
		assertEquals(main.getString(R.string.can_not_connect_chat_server_connection), tab.connectErrorMsg.getText().toString());

		InMemoryXmppServer.getInstance().setReachable(true);
		TestSupport.settle();
		assertEquals(View.GONE, tab.errorItemLayout.getVisibility());
		// A message after the reconnect must reach the conversation list, which shows that the
		// link carries traffic again.
		InMemoryChatServer.sendText(TestSupport.phone(hua), TestSupport.phone(me), "又连上了");
		TestSupport.settle();
		assertEquals(List.of("小华"), ChatFixture.names((ListView) tab.getView().findViewById(R.id.list)));
	}

	private void openChat() throws Exception {
		InMemoryChatServer.reset();
		InMemoryChatServer.register(ALICE, "pa");
		InMemoryChatServer.register(BOB, "pb");
		ChatFixture.chatLogin(ALICE, "pa");
		chat = TestSupport.open(ChatActivity.class, new Intent().putExtra("userId", BOB));
		m.b().addConnectionListener(new com.easemob.d_2() {
			public void a() {
				events.add(CONNECTED);
			}

			public void a(int error) {
				events.add(error);
			}
		});
		// The listener is added after the screen opened, and events is cleared once the queued
		// work has run, so callbacks from the first connection are not counted.
		idle();
		events.clear();
	}

	/**
	 * logged in elsewhere: no reconnection, sending fails; the SDK's start receiver logs the last user in
	 * again (the demo chat screen alone: the main screen logs out on a conflict)
	 */
	@Test
	public void aConflictStaysOfflineUntilTheInitReceiverLogsInAgain() throws Exception {
		openChat();
		InMemoryChatServer.dropConnection(ALICE, -1014);
		idle();
		// Only the error arrives and no CONNECTED follows, so the conflict does not trigger a
		// reconnection.
		assertEquals(List.of(-1014), events);
		send("在吗");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chatdemo_send_failed), ShadowToast.getTextOfLatestToast());

		// The boot broadcast reaches the app's start receiver, which logs in again and produces
		// the CONNECTED event below.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle(); // ChatInitReceiver
		idle();
		assertEquals(List.of(-1014, CONNECTED), events);
		assertEquals(ALICE, m.b().getCurrentUser());
		InMemoryChatServer.sendText(BOB, ALICE, "回来了");
		idle();
		assertEquals(BOB + ": 回来了", rows().getItem(1));
	}

	/**
	 * Types the text and taps send, then idles so that the send result, such as the failure toast,
	 * is shown before the caller checks it.
	 */
	private void send(String text) {
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
		idle();
	}

	private ListAdapter rows() {
		return ((ListView) chat.findViewById(R.id.list)).getAdapter();
	}
}
