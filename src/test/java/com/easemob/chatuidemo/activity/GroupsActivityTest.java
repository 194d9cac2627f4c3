/*
 * Tests leaving a group end to end. The captain creates a group and invites the user before he
 * signs in. The user then reaches it through the contact list and the groups screen, opens its
 * chat and taps the exit button. The test checks that the server room no longer lists him, that
 * getGroup returns null, that the refreshed groups list drops the name, and that later group
 * messages do not grow the stored conversation.
 */
package com.easemob.chatuidemo.activity;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.phone;
import static com.renvivex.mengmeng.TestSupport.settle;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.contacts;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.ConversationType2;
import com.easemob.chat.InMemoryChatServer;
import com.easemob.chat.af;
import com.easemob.chat.m;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.liaotian.ContactlistActivity;

import java.util.Map;

import org.b.a.InMemoryXmppServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupsActivityTest {
	@Rule
	public final TestRule screens = TestSupport.screens();

	/** invited while offline, the user has the group once signed in; he leaves it from its chat screen */
	@Test
	public void leavingAGroupFromItsChatScreen() throws Exception {
		Map<String, Object> me = account("小明");
		Map<String, Object> captain = account("队长");
		String team = InMemoryChatServer.createGroup(phone(captain), "周末球队");
		InMemoryChatServer.inviteToGroup(phone(captain), team, phone(me));
		ContactlistActivity contacts = contacts(signIn(me));
		// Row 1 of the contact list opens the groups screen, which next waits for and shows.
		tap((ListView) contacts.findViewById(R.id.list), 1);
		GroupsActivity groups = next(contacts);
		ListView rows = groups.findViewById(R.id.list);
		assertTrue(TestSupport.screenText(rows).contains("周末球队"));

		// The search has no bound; it relies on the assertion above that the group's name is shown
		// in the list.
		int row = 0;
		while (!"周末球队".equals(rows.getAdapter().getItem(row))) {
			row++;
		}
		tap(rows, row);
		ChatActivity chat = next(groups);
		InMemoryChatServer.sendText(phone(captain), team, "开场");
		settle();
		ListView messages = chat.findViewById(R.id.list);
		// the first row is the invitation the app's group listener saved
		assertEquals(phone(captain) + ": 开场", messages.getAdapter().getItem(messages.getAdapter().getCount() - 1));
		// The message count before leaving, compared after the captain writes again.
		int kept = m.b().getConversation(team, ConversationType2.GroupChat).e().size();

		chat.findViewById(R.id.btn_exit_grp).performClick();
		settle();
		assertTrue(chat.isFinishing());
		assertFalse(InMemoryXmppServer.getInstance().room(team + "@" + InMemoryXmppServer.CONFERENCE).members.contains(phone(me)));
		assertNull(af.a().getGroup(team));
		// Called directly to reload the list, since the test does not return to the groups screen
		// through the activity lifecycle.
		groups.onResume();
		assertFalse(TestSupport.screenText(rows).contains("周末球队"));

		InMemoryChatServer.sendText(phone(captain), team, "还在吗");
		settle();
		// An unchanged count shows that messages sent to the group after leaving are no longer
		// stored.
		assertEquals(kept, m.b().getConversation(team, ConversationType2.GroupChat).e().size());
	}
}
