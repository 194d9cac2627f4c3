/*
 * Tests the chat tab of the main screen. Messages are sent through InMemoryChatServer before
 * signing in, and the tab's list is read back as contact names through ChatFixture.names. The
 * tests cover newest-first order and the unread label, search and its clear button, the title
 * menu, opening and deleting a conversation, and nicknames kept from the first fetch. They also
 * cover refusing a chat with yourself, system messages polled into a badge that lead to the duel
 * records, and a two-way chat plus the public group chat. The last test then signs in as the other
 * account to see the message from its side.
 */
package com.renvivex.mengmeng.fragment;

import static com.renvivex.mengmeng.TestSupport.waitFor;
import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.challenge;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.chatLogin;
import static com.renvivex.mengmeng.TestSupport.tab;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.finishedDuel;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.longPressMenu;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.names;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.phone;
import static com.renvivex.mengmeng.TestSupport.settle;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.started;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.InMemoryChatServer;
import com.easemob.chat.U;
import com.easemob.chat.m;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.geren.DuiZhanJiLuActivity;
import com.renvivex.mengmeng.activity.liaotian.XiTongXiaoXiActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {
    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void chatTabListsSearchesOpensAndDeletesConversations() throws Exception {
        Map<String, Object> me = account("小明");
        Map<String, Object> hua = account("阿花");
        Map<String, Object> bao = account("宝哥");
        InMemoryChatServer.sendText(phone(hua), phone(me), "早");
        // The pause gives the second message a later time, so 宝哥's conversation sorts first.
        Thread.sleep(5);
        InMemoryChatServer.sendText(phone(bao), phone(me), "晚上踢球吗");
        MainActivity main = signIn(me);
        ConversationFragment tab = tab(main, R.id.tab_chat);
        ListView list = (ListView) tab.getView().findViewById(R.id.list);

        // newest first, named by the nicknames the server gives for the phones
        waitFor(() -> names(list).equals(List.of("宝哥", "阿花")));
        assertTrue(TestSupport.screenText(list.getAdapter().getView(0, null, list)).contains("晚上踢球吗"));
        // One unread message from each of the two contacts makes 2.
        assertEquals("2", MainActivity.unreadLabel.getText().toString());

        ((EditText) tab.getView().findViewById(R.id.query)).setText("花");
        waitFor(() -> names(list).equals(List.of("阿花")));
        View clear = tab.getView().findViewById(R.id.search_clear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        waitFor(() -> names(list).size() == 2);
        assertEquals(View.INVISIBLE, clear.getVisibility());

        // the title's right button opens its menu, a tap on an item closes it
        tab.getView().findViewById(R.id.tv_title_bar_right).performClick();
        assertTrue(tab.titlePopup.isShowing());
        // The menu's four items, each followed by a line break, as screenText joins them.
        assertEquals("发起群聊\n添加好友\n扫一扫\n查找\n", TestSupport.screenText(tab.titlePopup.getContentView()));
        ((android.view.ViewGroup) tab.titlePopup.getContentView()).getChildAt(3).performClick();
        assertFalse(tab.titlePopup.isShowing());

        tap(list, 0);
        Intent chat = started(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(phone(bao), chat.getStringExtra("userId"));

        // Deleting 宝哥's conversation removes the row and that conversation's entry. His unread
        // message goes with it, so the label drops from 2 to 1.
        assertTrue(longPressMenu(main, list, 0, R.id.delete_conversation));
        assertEquals(List.of("阿花"), names(list));
        assertFalse(m.b().o().containsKey(phone(bao)));
        assertEquals("1", MainActivity.unreadLabel.getText().toString());
    }

    @Test
    public void nicknamesComeFromTheCacheOnceFetchedAndAChatWithYourselfIsRefused() throws Exception {
        Map<String, Object> me = account("小明");
        Map<String, Object> hua = account("阿花");
        InMemoryChatServer.sendText(phone(hua), phone(me), "在吗");
        // A message sent to yourself makes a conversation listed under your own nickname, 小明.
        InMemoryChatServer.sendText(phone(me), phone(me), "备忘");
        MainActivity main = signIn(me);
        ConversationFragment tab = tab(main, R.id.tab_chat);
        ListView list = (ListView) tab.getView().findViewById(R.id.list);
        waitFor(() -> names(list).contains("阿花"));

        // the server's nickname changes; the tab shown again names the contact from its cache
        synchronized (TestSupport.server().store) {
            // The nickname is the email column, changed in the store under its lock.
            TestSupport.server().store.get("users", hua.get("id")).put("email", "花花");
        }
        // Switching away and back makes the tab load again. The two settles, with 300 ms of real
        // time between them, give any fetch time to finish. The name staying 阿花 shows it came from
        // the cache.
        main.findViewById(R.id.tab_huodong).performClick();
        main.findViewById(R.id.tab_chat).performClick();
        settle();
        Thread.sleep(300);
        settle();
        assertTrue(names(list).contains("阿花"));

        // The row for yourself is found by your own nickname. Tapping it gives the refusal toast
        // and starts nothing.
        int self = names(list).indexOf("小明");
        tap(list, self);
        assertEquals(tab.getString(R.string.Cant_chat_with_yourself), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void systemMessagesArePolledCountedListedAndLeadToTheDuelRecords() {
        Map<String, Object> me = account("小明");
        Map<String, Object> master = account("老炮");
        // The challenge is dated an hour back, and the first poll is expected to report it as
        // refused.
        challenge(me, master, -1, System.currentTimeMillis() - 3600 * 1000L);
        MainActivity main = signIn(me);
        ConversationFragment tab = tab(main, R.id.tab_chat);
        TextView badge = (TextView) tab.getView().findViewById(R.id.unread_msg_number);

        // the refusal comes with a poll, then the result of a duel the user won with the next one
        waitFor(() -> "1".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", MainActivity.unreadLabel.getText().toString());
        assertEquals(View.VISIBLE, MainActivity.unreadLabel.getVisibility());
        // A finished duel that the user won 3 to 1 shows up on a later poll, raising both counts
        // to 2.
        finishedDuel(me, master, 3, 1);
        waitFor(() -> "2".equals(badge.getText().toString()));
        assertEquals("2", MainActivity.unreadLabel.getText().toString());

        // Opening the system messages hides the badge. The refusal and the result are listed in
        // that order.
        tab.getView().findViewById(R.id.list_item_layout).performClick();
        assertEquals(View.INVISIBLE, badge.getVisibility());
        XiTongXiaoXiActivity messages = next(main);
        ListView rows = (ListView) messages.findViewById(R.id.lv);
        assertEquals(2, rows.getCount());
        assertEquals("老炮\n拒绝了您的挑战邀请\n", TestSupport.screenText(rows.getChildAt(0)));
        assertEquals("老炮\n在本次挑战中被你打败，棒棒的！！！\n", TestSupport.screenText(rows.getChildAt(1)));

        // Tapping the result row opens the duel records and finishes the messages screen.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals(DuiZhanJiLuActivity.class.getName(), started(messages).getComponent().getClassName());
        assertTrue(messages.isFinishing());
    }

    @Test
    public void aConversationOpensTheChatWhereTwoAccountsTalkAndTheTacticsTabOpensTheGroup() throws Exception {
        Map<String, Object> me = account("小明");
        Map<String, Object> hua = account("阿花");
        InMemoryChatServer.sendText(phone(hua), phone(me), "在吗");
        MainActivity main = signIn(me);
        ConversationFragment tab = tab(main, R.id.tab_chat);
        ListView list = (ListView) tab.getView().findViewById(R.id.list);
        waitFor(() -> names(list).equals(List.of("阿花")));

        tap(list, 0);
        ChatActivity chat = next(main);
        // back on the main screen, the chat tab's label no longer counts the message read
        TestSupport.controller(main).pause().resume();
        assertEquals(View.INVISIBLE, MainActivity.unreadLabel.getVisibility());
        ListView messages = (ListView) chat.findViewById(R.id.list);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("在，踢球去");
        chat.findViewById(R.id.btn_send).performClick();
        InMemoryChatServer.sendText(phone(hua), phone(me), "好的");
        settle();
        // Each message row prints as the sender's phone, a colon and the text, in the order they
        // were sent or received.
        assertEquals(List.of(phone(hua) + ": 在吗", phone(me) + ": 在，踢球去", phone(hua) + ": 好的"), rows(messages));
        // The reply arrives while the chat is open, so no unread message is expected.
        assertEquals(0, m.b().getUnreadMsgsCount());

        // the tactics tab's group button opens the public group's chat
        ChatActivity group = TestSupport.open(main, R.id.tab_jizhan, R.id.ib_title_bar_back);
        assertEquals(InMemoryChatServer.PUBLIC_GROUP_ID, group.c());
        ((EditText) group.findViewById(R.id.et_sendmessage)).setText("大家好");
        group.findViewById(R.id.btn_send).performClick();
        InMemoryChatServer.sendText(phone(hua), InMemoryChatServer.PUBLIC_GROUP_ID, "欢迎");
        settle();
        assertEquals(List.of(phone(me) + ": 大家好", phone(hua) + ": 欢迎"),
                rows((ListView) group.findViewById(R.id.list)));

        // the other account finds the message unread in its conversation with the user
        chatLogin(phone(hua), "pw");
        m.b().n();
        U withMe = m.b().o().get(phone(me));
        assertEquals("在，踢球去", withMe.h().getBody().getMessage());
        assertEquals(1, withMe.getUnreadMsgCount());
    }

    private static List<String> rows(ListView list) {
        // Each adapter item is printed with String.valueOf, the "phone: text" form that the
        // asserts above compare against.
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }
}
