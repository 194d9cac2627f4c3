package com.easemob.chat.connection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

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
import org.junit.Test;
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
	private static final int CONNECTED = 0;

	private final List<Integer> events = new CopyOnWriteArrayList<Integer>();
	private ChatActivity chat;

	@After
	public void tearDown() {
		InMemoryXmppServer.getInstance().setReachable(true);
		ChatFixture.closeAll();
	}

	/** signed in on the login screen; the main screen shows the lost connection until it is back */
	@Test
	public void aLostConnectionShowsOnTheChatTabUntilTheSdkReconnects() throws Exception {
		Map<String, Object> me = ChatFixture.account("小明");
		Map<String, Object> hua = ChatFixture.account("小华");
		MainActivity main = ChatFixture.signIn(me);
		ConversationFragment tab = ChatFixture.chatTab(main);
		assertEquals(ChatFixture.phone(me), m.b().getCurrentUser());
		assertEquals(View.GONE, tab.errorItemLayout.getVisibility());

		InMemoryXmppServer.getInstance().setReachable(false);
		InMemoryChatServer.dropConnection(ChatFixture.phone(me), -1001);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, tab.errorItemLayout.getVisibility());
		assertEquals(main.getString(R.string.can_not_connect_chat_server_connection), tab.connectErrorMsg.getText().toString());

		InMemoryXmppServer.getInstance().setReachable(true);
		ChatFixture.settle();
		assertEquals(View.GONE, tab.errorItemLayout.getVisibility());
		InMemoryChatServer.sendText(ChatFixture.phone(hua), ChatFixture.phone(me), "又连上了");
		ChatFixture.settle();
		assertEquals(List.of("小华"), ChatFixture.names((ListView) tab.getView().findViewById(R.id.list)));
	}

	private void openChat() throws Exception {
		InMemoryChatServer.reset();
		InMemoryChatServer.register(ALICE, "pa");
		InMemoryChatServer.register(BOB, "pb");
		m.b().login(ALICE, "pa", new com.easemob.a_2() {
			public void a() {
			}

			public void b(int code, String message) {
			}

			public void a(int progress, String status) {
			}
		});
		InMemoryChatServer.flush();
		chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", BOB)).setup().get();
		settle();
		m.b().addConnectionListener(new com.easemob.d_2() {
			public void a() {
				events.add(CONNECTED);
			}

			public void a(int error) {
				events.add(error);
			}
		});
		settle();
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
		settle();
		assertEquals(List.of(-1014), events);
		send("在吗");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chatdemo_send_failed), ShadowToast.getTextOfLatestToast());

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle(); // ChatInitReceiver
		settle();
		assertEquals(List.of(-1014, CONNECTED), events);
		assertEquals(ALICE, m.b().getCurrentUser());
		InMemoryChatServer.sendText(BOB, ALICE, "回来了");
		settle();
		assertEquals(BOB + ": 回来了", rows().getItem(1));
	}

	private void send(String text) {
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
		settle();
	}

	private ListAdapter rows() {
		return ((ListView) chat.findViewById(R.id.list)).getAdapter();
	}

	private static void settle() {
		InMemoryChatServer.flush();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
