/*
 * Tests the contacts screen reached from the chat tab's title bar: the fixed entry rows, the
 * letter-sorted contacts, the sidebar jump, search, and the screens each row opens. Each test
 * creates accounts, makes them contacts through the in-memory chat server with `befriend`, then
 * signs in with `signIn`. `ChatFixture` performs the gestures and reads row names through the
 * adapter. The second test uses the long-press context menu to delete one contact and blacklist
 * another. It then sends a message from the blacklisted user to check that nothing arrives.
 */
package com.renvivex.mengmeng.activity.liaotian;

import static com.renvivex.mengmeng.TestSupport.waitFor;
import static com.renvivex.mengmeng.TestSupport.waitForToast;
import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.tab;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.befriend;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.contacts;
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
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;

import com.easemob.chat.InMemoryChatServer;
import com.easemob.chat.T;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.activity.GroupsActivity;
import com.easemob.chatuidemo.activity.NewFriendsMsgActivity;
import com.easemob.chatuidemo.activity.PublicChatRoomsActivity;
import com.easemob.chatuidemo.activity.RobotsActivity;
import com.easemob.chatuidemo.widget.Sidebar;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.fragment.ConversationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactlistActivityTest {
    /**
     * The four fixed rows the adapter puts ahead of every contact, at positions 0 to 3; the loop
     * at the end expects the screens it opens in this same order.
     */
    private static final List<String> ENTRIES = List.of("申请与通知", "群聊", "聊天室", "机器人");

    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void contactsShowWithLettersAndOpenTheirChatsAndTheEntryScreens() throws Exception {
        Map<String, Object> me = account("小明");
        Map<String, Object> zhou = account("周周");
        Map<String, Object> hua = account("阿花");
        Map<String, Object> bao = account("宝哥");
        befriend(me, zhou);
        befriend(me, hua);
        befriend(me, bao);
        MainActivity main = signIn(me);

        // the first visit fetches the nicknames; the next one sorts them under their letters
        ContactlistActivity first = contacts(main);
        ListView firstList = (ListView) first.findViewById(R.id.list);
        // Waits only for the three nicknames to show; their order is checked on the second visit.
        waitFor(() -> names(firstList).containsAll(List.of("周周", "阿花", "宝哥")));
        first.finish();
        ContactlistActivity screen = contacts(main);
        ListView list = (ListView) screen.findViewById(R.id.list);
        assertEquals(ENTRIES, names(list).subList(0, 4));
        assertEquals(List.of("周周", "阿花", "宝哥"), names(list).subList(4, 7));
        // The first contact row, 周周 at position 4, is expected under the letter Z.
        assertEquals("Z", ((com.easemob.chatuidemo.a.g) list.getAdapter()).a(4).a());

        Sidebar sidebar = (Sidebar) screen.findViewById(R.id.sidebar);
        // The sidebar is split into 27 equal bands, and 1.5 bands down is the middle of the second
        // one. With a height of 540, for example, the touch lands at y = 30.
        float letterB = sidebar.getHeight() * 1.5f / 27;
        sidebar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, sidebar.getWidth() / 2f, letterB, 0));
        // Position 6 is 宝哥, the first row under B, so the list selection must jump there.
        assertEquals(6, list.getSelectedItemPosition());

        ((EditText) screen.findViewById(R.id.query)).setText("宝");
        // A query filters out the fixed entry rows as well, which leaves one row.
        waitFor(() -> names(list).equals(List.of("宝哥")));
        screen.findViewById(R.id.search_clear).performClick();
        // Clearing the query brings back all 7 rows: the 4 entries plus 3 contacts.
        waitFor(() -> names(list).size() == 7);

        tap(list, 6);
        Intent chat = started(screen);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen is told which user to open through the "userId" extra, which holds the
        // contact's phone.
        assertEquals(phone(bao), chat.getStringExtra("userId"));
        Class<?>[] entryScreens = {NewFriendsMsgActivity.class, GroupsActivity.class, PublicChatRoomsActivity.class,
                RobotsActivity.class};
        for (int i = 0; i < 4; i++) {
            tap(list, i);
            assertEquals(entryScreens[i].getName(), started(screen).getComponent().getClassName());
        }
    }

    @Test
    public void aLongPressDeletesAContactOrMovesItToTheBlacklist() throws Exception {
        Map<String, Object> me = account("小明");
        Map<String, Object> hua = account("阿花");
        Map<String, Object> bao = account("宝哥");
        befriend(me, hua);
        befriend(me, bao);
        MainActivity main = signIn(me);
        ContactlistActivity screen = contacts(main);
        ListView list = (ListView) screen.findViewById(R.id.list);
        waitFor(() -> names(list).containsAll(List.of("阿花", "宝哥")));

        // The position is looked up by name because the screen decides the row order.
        // `longPressMenu` returns true only if the menu holds the item and performs it.
        assertTrue(longPressMenu(screen, list, names(list).indexOf("阿花"), R.id.delete_contact));
        waitFor(() -> !names(list).contains("阿花"));
        assertFalse(T.a().c().contains(phone(hua)));

        assertTrue(longPressMenu(screen, list, names(list).indexOf("宝哥"), R.id.add_to_blacklist));
        // The toast confirms the blacklist move succeeded before the row is expected to disappear.
        waitForToast("移入黑名单成功");
        waitFor(() -> !names(list).contains("宝哥"));
        assertTrue(T.a().e().contains(phone(bao)));
        // a blacklisted user's messages no longer arrive
        InMemoryChatServer.sendText(phone(bao), phone(me), "在吗");
        // `settle` lets the chat server's delivery run before the check below.
        settle();
        assertFalse(com.easemob.chat.m.b().o().containsKey(phone(bao)));
    }
}
