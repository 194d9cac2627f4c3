/*
 * Drives the signed-in app under Robolectric while InMemoryChatServer plays the other side of
 * friend events, then checks what each screen shows. Each test builds accounts with account,
 * reaches MainActivity through signIn and pushes one server event, calling settle after each event
 * and each agree click before asserting. The screens rule from TestSupport wraps every test. The
 * first test follows an invitation from the main screen's counter through ContactlistActivity to
 * NewFriendsMsgActivity. The second deletes the user from the other side while the ChatActivity
 * with that contact is open.
 */
package com.renvivex.mengmeng.activity;

import static com.renvivex.mengmeng.TestSupport.waitFor;
import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.tab;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.befriend;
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

import android.view.View;
import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.InMemoryChatServer;
import com.easemob.chat.T;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.activity.NewFriendsMsgActivity;
import com.renvivex.mengmeng.MyApp;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.liaotian.ContactlistActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FriendEventListenerTest {
    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void anInvitationReachesTheMainScreenAndIsAcceptedOnTheNewFriendsScreen() throws Exception {
        Map<String, Object> me = account("小明");
        Map<String, Object> hua = account("阿花");
        MainActivity main = signIn(me);
        // The invitation goes from hua's phone number to mine with the reason 一起看球, which
        // reappears after the colon in the expected invitation row below.
        InMemoryChatServer.addContact(phone(hua), phone(me), "一起看球");
        settle();
        // the chat tab and the 申请与通知 entry count the invitation until it is opened
        assertEquals("1", TestSupport.text(main, R.id.unread_label));
        assertEquals(View.VISIBLE, main.findViewById(R.id.unread_label).getVisibility());

        // Row 0 of the contact list is the entry that opens NewFriendsMsgActivity, and its badge
        // must show the same single pending invitation.
        ContactlistActivity contacts = contacts(main);
        ListView list = (ListView) contacts.findViewById(R.id.list);
        assertEquals("1", TestSupport.text(list.getAdapter().getView(0, null, list), R.id.unread_msg_number));
        tap(list, 0);
        // The item_new_friends entry in MyApp.getContacts must report 0 from b() as soon as the
        // tap returns, before anything is accepted, so opening the screen is what clears it.
        assertEquals(0, MyApp.getContacts().get("item_new_friends").b());
        NewFriendsMsgActivity invitations = next(contacts);
        ListView rows = (ListView) invitations.findViewById(R.id.list);
        // The expected text is the request line with the reason after the colon, followed by the
        // agree button's label, each ending in a line break.
        assertEquals(phone(hua) + " 请求加你为好友：一起看球\n同意\n", TestSupport.screenText(rows.getChildAt(0)));
        rows.getChildAt(0).findViewById(R.id.btn_agree).performClick();
        settle();
        // Accepting must show up in two places: the collection returned by T.a().c() and the app's
        // own contact map in MyApp.
        assertTrue(T.a().c().contains(phone(hua)));
        assertTrue(MyApp.getContacts().containsKey(phone(hua)));

        // Finishing the invitation screen and calling onResume by hand mimics returning to the
        // contact list, and waitFor then polls until 阿花 is listed instead of asserting once.
        invitations.finish();
        contacts.onResume();
        waitFor(() -> names(list).contains("阿花"));
    }

    @Test
    public void aContactWhoDeletesTheUserLeavesTheListAndClosesTheirChat() throws Exception {
        Map<String, Object> me = account("小明");
        Map<String, Object> hua = account("阿花");
        // befriend links the two accounts before sign-in, and waitFor polls for 阿花 before the row
        // index is looked up and tapped.
        befriend(me, hua);
        MainActivity main = signIn(me);
        ContactlistActivity contacts = contacts(main);
        ListView list = (ListView) contacts.findViewById(R.id.list);
        waitFor(() -> names(list).contains("阿花"));
        tap(list, names(list).indexOf("阿花"));
        ChatActivity chat = next(contacts);

        // The deletion comes from hua's side while the chat with hua is the screen in front.
        InMemoryChatServer.deleteContact(phone(hua), phone(me));
        settle();
        // One server event must produce three effects: a toast naming the phone number, the open
        // chat finishing and the contact leaving MyApp's map. The list drops the row only after
        // onResume and another settle.
        assertEquals(phone(hua) + "已把你从好友列表里移除", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
        assertFalse(MyApp.getContacts().containsKey(phone(hua)));
        contacts.onResume();
        settle();
        assertFalse(names(list).contains("阿花"));
    }
}
