/*
 * Checks how group events from InMemoryChatServer reach the signed-in user's screens, all in one
 * test whose steps depend on each other. Two groups are created before signIn: 周末球队, owned by
 * captain, which the user is invited into and later removed from, and 我的队, owned by the user,
 * which fan applies to. The conversation tab, the invitation screen reached from the contact
 * list's first row and GroupsActivity reached from its second row are each checked after settle.
 * The same contact list screen serves both steps, so the groups screen opens from it once the
 * invitation screen is finished.
 */
package com.renvivex.mengmeng.activity;

import static com.renvivex.mengmeng.TestSupport.waitFor;
import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.tab;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.contacts;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.names;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.phone;
import static com.renvivex.mengmeng.TestSupport.settle;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.InMemoryChatServer;
import com.easemob.chat.af;
import com.easemob.chatuidemo.activity.GroupsActivity;
import com.easemob.chatuidemo.activity.NewFriendsMsgActivity;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.liaotian.ContactlistActivity;
import com.renvivex.mengmeng.fragment.ConversationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GroupEventListenerTest {
    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void groupInvitationsApplicationsAndRemovalsReachTheMainScreen() throws Exception {
        Map<String, Object> me = account("小明");
        Map<String, Object> captain = account("队长");
        Map<String, Object> fan = account("球迷");
        // createGroup returns the group's id as a String, and the later invite, apply, remove and
        // getGroup calls take it as their target.
        String team = InMemoryChatServer.createGroup(phone(captain), "周末球队");
        String mine = InMemoryChatServer.createGroup(phone(me), "我的队");
        MainActivity main = signIn(me);
        // The list is read through the fragment's getView, so the chat tab's fragment must already
        // have its view by this point.
        ConversationFragment tab = tab(main, R.id.tab_chat);
        ListView conversations = (ListView) tab.getView().findViewById(R.id.list);

        // invited: the invitation is saved as a message of the group's conversation
        InMemoryChatServer.inviteToGroup(phone(captain), team, phone(me));
        settle();
        // The group must appear by name in the conversation list, and its row, rendered through
        // the adapter, must carry the invitation text with the group name in front.
        assertTrue(names(conversations).contains("周末球队"));
        assertTrue(TestSupport.screenText(conversations.getAdapter().getView(names(conversations).indexOf("周末球队"),
                null, conversations)).contains("周末球队 邀请你加入了群聊"));

        // an application to the user's group is saved as an invite message and accepted on the new friends screen
        InMemoryChatServer.applyToGroup(phone(fan), mine, "求加入");
        settle();
        ContactlistActivity contacts = contacts(main);
        ListView entries = (ListView) contacts.findViewById(R.id.list);
        // Row 0 leads to NewFriendsMsgActivity, so applications to the user's group share that
        // screen with friend invitations.
        tap(entries, 0);
        NewFriendsMsgActivity invitations = next(contacts);
        ListView rows = (ListView) invitations.findViewById(R.id.list);
        assertEquals(phone(fan) + " 申请加入群 我的队：求加入\n同意\n", TestSupport.screenText(rows.getChildAt(0)));
        rows.getChildAt(0).findViewById(R.id.btn_agree).performClick();
        settle();
        // Accepting must add fan's phone number to the members of the user's own group as returned
        // by af.a().getGroup.
        assertTrue(af.a().getGroup(mine).getMembers().contains(phone(fan)));
        invitations.finish();

        // removed: the groups screen in front drops the group
        tap(entries, 1);
        GroupsActivity groups = next(contacts);
        ListView groupRows = (ListView) groups.findViewById(R.id.list);
        assertTrue(TestSupport.screenText(groupRows).contains("周末球队"));
        InMemoryChatServer.removeFromGroup(phone(captain), team, phone(me));
        settle();
        // No onResume is called here: the open groups screen must drop the row by itself after the
        // removal event and settle.
        assertFalse(TestSupport.screenText(groupRows).contains("周末球队"));
    }
}
