package com.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.ConversationType2;
import com.easemob.chat.InMemoryChatServer;
import com.easemob.chat.af;
import com.easemob.chat.m;
import com.renvivex.mengmeng.TestSupport;

import org.b.a.InMemoryXmppServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupsActivityTest {
	private static final String ALICE = "13800000001";
	private static final String BOB = "13800000002";

	@Before
	public void setUp() throws Exception {
		InMemoryChatServer.reset();
		InMemoryChatServer.register(ALICE, "pa");
		InMemoryChatServer.register(BOB, "pb");
	}

	/** invited while offline, Alice has the group at login; she leaves it from its chat screen */
	@Test
	public void leavingAGroupFromItsChatScreen() throws Exception {
		String group = InMemoryChatServer.createGroup(BOB, "球迷群");
		InMemoryChatServer.inviteToGroup(BOB, group, ALICE);
		login(ALICE, "pa");
		assertEquals("球迷群", af.a().getGroup(group).getGroupName());
		af.a().d(); // as the app's LoginActivity does after logging in

		GroupsActivity groups = Robolectric.setupActivity(GroupsActivity.class);
		ListView list = groups.findViewById(R.id.list);
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if ("球迷群".equals(list.getAdapter().getItem(i))) {
				row = i;
			}
		}
		list.performItemClick(null, row, row);
		ChatActivity chat = TestSupport.next(groups);
		assertEquals(group, chat.c());
		InMemoryChatServer.sendText(BOB, group, "开场");
		settle();
		assertEquals(BOB + ": 开场", ((ListView) chat.findViewById(R.id.list)).getAdapter().getItem(0));

		chat.findViewById(R.id.btn_exit_grp).performClick();
		settle();
		assertTrue(chat.isFinishing());
		assertFalse(InMemoryXmppServer.getInstance().room(group + "@" + InMemoryXmppServer.CONFERENCE).members.contains(ALICE));
		assertNull(af.a().getGroup(group));
		groups.onResume();
		assertEquals(1, list.getAdapter().getCount());

		InMemoryChatServer.sendText(BOB, group, "还在吗");
		settle();
		assertEquals(1, m.b().getConversation(group, ConversationType2.GroupChat).e().size());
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
