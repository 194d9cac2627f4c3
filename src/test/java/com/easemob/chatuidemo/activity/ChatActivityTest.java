package com.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.InMemoryChatServer;
import com.easemob.chat.U;
import com.easemob.chat.m;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	private static final String ALICE = "13800000001";
	private static final String BOB = "13800000002";

	@Before
	public void setUp() throws Exception {
		InMemoryChatServer.reset();
		InMemoryChatServer.register(ALICE, "pa");
		InMemoryChatServer.register(BOB, "pb");
	}

	@Test
	public void twoAccountsTalkThroughTheChatScreen() throws Exception {
		login(ALICE, "pa");
		ActivityController<ChatActivity> controller = Robolectric
				.buildActivity(ChatActivity.class, new Intent().putExtra("userId", BOB)).setup();
		ChatActivity chat = controller.get();
		assertSame(chat, ChatActivity.a);
		assertEquals(BOB, chat.c());

		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("hello");
		chat.findViewById(R.id.btn_send).performClick();
		settle();
		InMemoryChatServer.sendText(BOB, ALICE, "hi back");
		settle();

		ListAdapter rows = ((ListView) chat.findViewById(R.id.list)).getAdapter();
		assertEquals(2, rows.getCount());
		assertEquals(ALICE + ": hello", rows.getItem(0));
		assertEquals(BOB + ": hi back", rows.getItem(1));
		assertEquals(0, m.b().getUnreadMsgsCount());

		controller.pause().stop().destroy();
		login(BOB, "pb");
		m.b().n();
		U withAlice = m.b().o().get(ALICE);
		assertEquals("hello", withAlice.h().getBody().getMessage());
		assertEquals(1, withAlice.getUnreadMsgCount());
	}

	private static void login(String user, String password) {
		final String[] result = new String[1];
		m.b().login(user, password, new com.easemob.a_2() {
			public void a() {
				result[0] = "ok";
			}

			public void b(int code, String message) {
				result[0] = message;
			}

			public void a(int progress, String status) {
			}
		});
		InMemoryChatServer.flush();
		assertEquals("ok", result[0]);
	}

	private static void settle() {
		InMemoryChatServer.flush();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
