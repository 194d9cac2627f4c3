package com.renvivex.mengmeng.activity;

import static com.renvivex.mengmeng.TestSupport.waitFor;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.account;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.chatTab;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.closeAll;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.names;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.next;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.phone;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.settle;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.signIn;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.InMemoryChatServer;
import com.easemob.chat.T;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.activity.NewFriendsMsgActivity;
import com.renvivex.mengmeng.MyApp;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.liaotian.ContactlistActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FriendEventListenerTest {
    @After
    public void tearDown() {
        closeAll();
    }

    static ContactlistActivity contacts(MainActivity main) {
        chatTab(main).getView().findViewById(R.id.ib_title_bar_back).performClick();
        return next(main, ContactlistActivity.class);
    }

    @Test
    public void anInvitationReachesTheMainScreenAndIsAcceptedOnTheNewFriendsScreen() throws Exception {
        Map<String, Object> me = account("小明");
        Map<String, Object> hua = account("阿花");
        MainActivity main = signIn(me);
        InMemoryChatServer.addContact(phone(hua), phone(me), "一起看球");
        settle();

        ContactlistActivity contacts = contacts(main);
        ListView list = (ListView) contacts.findViewById(R.id.list);
        tap(list, 0);
        NewFriendsMsgActivity invitations = next(contacts, NewFriendsMsgActivity.class);
        ListView rows = (ListView) invitations.findViewById(R.id.list);
        assertEquals(phone(hua) + " 请求加你为好友：一起看球\n同意\n", TestSupport.screenText(rows.getChildAt(0)));
        rows.getChildAt(0).findViewById(R.id.btn_agree).performClick();
        settle();
        assertTrue(T.a().c().contains(phone(hua)));
        assertTrue(MyApp.getContacts().containsKey(phone(hua)));

        invitations.finish();
        contacts.onResume();
        waitFor(() -> names(list).contains("阿花"));
    }

    @Test
    public void aContactWhoDeletesTheUserLeavesTheListAndClosesTheirChat() throws Exception {
        Map<String, Object> me = account("小明");
        Map<String, Object> hua = account("阿花");
        InMemoryChatServer.addContact(phone(hua), phone(me), "");
        InMemoryChatServer.acceptInvitation(phone(me), phone(hua));
        MainActivity main = signIn(me);
        ContactlistActivity contacts = contacts(main);
        ListView list = (ListView) contacts.findViewById(R.id.list);
        waitFor(() -> names(list).contains("阿花"));
        tap(list, names(list).indexOf("阿花"));
        ChatActivity chat = next(contacts, ChatActivity.class);

        InMemoryChatServer.deleteContact(phone(hua), phone(me));
        settle();
        assertEquals(phone(hua) + "已把你从好友列表里移除", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
        assertFalse(MyApp.getContacts().containsKey(phone(hua)));
        contacts.onResume();
        settle();
        assertFalse(names(list).contains("阿花"));
    }
}
