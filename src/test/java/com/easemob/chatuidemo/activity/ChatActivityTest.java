package com.easemob.chatuidemo.activity;

import static com.renvivex.mengmeng.TestSupport.idle;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.chatLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.InMemoryChatServer;
import com.easemob.chat.U;
import com.easemob.chat.m;
import com.renvivex.mengmeng.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	private static final String ALICE = "13800000001";
	private static final String BOB = "13800000002";

	@Rule
	public final TestRule screens = TestSupport.screens();

	@Before
	public void setUp() throws Exception {
		InMemoryChatServer.reset();
		InMemoryChatServer.register(ALICE, "pa");
		InMemoryChatServer.register(BOB, "pb");
	}

	@Test
	public void twoAccountsTalkThroughTheChatScreen() throws Exception {
		chatLogin(ALICE, "pa");
		ChatActivity chat = TestSupport.open(ChatActivity.class, new Intent().putExtra("userId", BOB));
		assertSame(chat, ChatActivity.a);
		assertEquals(BOB, chat.c());

		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("hello");
		chat.findViewById(R.id.btn_send).performClick();
		idle();
		InMemoryChatServer.sendText(BOB, ALICE, "hi back");
		idle();

		ListAdapter rows = ((ListView) chat.findViewById(R.id.list)).getAdapter();
		assertEquals(2, rows.getCount());
		assertEquals(ALICE + ": hello", rows.getItem(0));
		assertEquals(BOB + ": hi back", rows.getItem(1));
		assertEquals(0, m.b().getUnreadMsgsCount());

		TestSupport.controller(chat).pause().stop().destroy();
		chatLogin(BOB, "pb");
		m.b().n();
		U withAlice = m.b().o().get(ALICE);
		assertEquals("hello", withAlice.h().getBody().getMessage());
		assertEquals(1, withAlice.getUnreadMsgCount());
	}
}
