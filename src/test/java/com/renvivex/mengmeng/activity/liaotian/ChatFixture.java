package com.renvivex.mengmeng.activity.liaotian;

import static com.renvivex.mengmeng.TestSupport.id;
import static com.renvivex.mengmeng.TestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.InMemoryChatServer;
import com.easemob.chat.m;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.server.JiZhanActions;
import com.renvivex.mengmeng.server.StandInServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The chat tests' gestures on the chat screens and the tactics area's challenges they are told of. */
public final class ChatFixture {
    private ChatFixture() {
    }

    /** The contacts screen, opened with the chat tab's contacts button. */
    public static ContactlistActivity contacts(MainActivity main) {
        return TestSupport.open(main, R.id.tab_chat, R.id.ib_title_bar_back);
    }

    /** Makes the two accounts contacts, as an invitation and its acceptance do. */
    public static void befriend(Map<String, Object> me, Map<String, Object> other) throws Exception {
        InMemoryChatServer.addContact(TestSupport.phone(other), TestSupport.phone(me), "加个好友");
        InMemoryChatServer.acceptInvitation(TestSupport.phone(me), TestSupport.phone(other));
    }

    /** Signs the user in to the chat service alone, as the SDK's login does. */
    public static void chatLogin(String user, String password) {
        String[] result = new String[1];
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

    /** The names the list's rows show, in order. */
    public static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** Taps the row at position. */
    public static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Long-presses the row at position and picks an item of the context menu it opens. */
    public static boolean longPressMenu(Activity screen, ListView list, int position, int itemId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
        try {
            Field field = null;
            for (Class<?> c = screen.getWindow().getClass(); field == null && c != null; c = c.getSuperclass()) {
                try {
                    field = c.getDeclaredField("mContextMenu");
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            field.setAccessible(true);
            Menu menu = (Menu) field.get(screen.getWindow());
            boolean handled = menu.findItem(itemId) != null && menu.performIdentifierAction(itemId, 0);
            idle();
            return handled;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** A challenge sent at that time and its answer (0 none yet, 1 accepted, -1 declined), as the tactics area keeps it. */
    public static Map<String, Object> challenge(Map<String, Object> challenger, Map<String, Object> defender, int state,
            long sentAt) {
        StandInServer server = TestSupport.server();
        synchronized (server.store) {
            Map<String, Object> d = JiZhanActions.addDuel(server.store, id(challenger), id(defender), "技战", 0, sentAt,
                    3 * 24 * 3600 * 1000L);
            d.put("state", state);
            return d;
        }
    }

    /** A finished duel of two accounts (its challenge answered and seen) whose articles got these many likes. */
    public static Map<String, Object> finishedDuel(Map<String, Object> challenger, Map<String, Object> defender,
            int challengerLikes, int defenderLikes) {
        StandInServer server = TestSupport.server();
        Map<String, Object> d = challenge(challenger, defender, 1, System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
        synchronized (server.store) {
            d.put("challengerChecked", true);
            d.put("defenderChecked", true);
            d.put("challengerArticleId", article(server, challengerLikes));
            d.put("defenderArticleId", article(server, defenderLikes));
        }
        return d;
    }

    /** An article id with one segment liked by that many users. */
    private static int article(StandInServer server, int likes) {
        int article = server.store.nextId();
        Map<String, Object> segment = new LinkedHashMap<>();
        segment.put("articleId", article);
        server.store.insert("segments", segment);
        for (int i = 0; i < likes; i++) {
            Map<String, Object> like = new LinkedHashMap<>();
            like.put("userId", 900000 + i);
            like.put("segmentId", segment.get("id"));
            server.store.insert("likes", like);
        }
        return article;
    }
}
