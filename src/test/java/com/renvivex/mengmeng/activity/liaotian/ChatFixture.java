package com.renvivex.mengmeng.activity.liaotian;

import static com.renvivex.mengmeng.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.InMemoryChatServer;
import com.renvivex.mengmeng.MyApp;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.LoginActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.fragment.ConversationFragment;
import com.renvivex.mengmeng.server.JiZhanActions;
import com.renvivex.mengmeng.server.SignInActions;
import com.renvivex.mengmeng.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The chat tests' accounts (on the server stand-in and the chat stand-in, same phone and password),
 * the main screen signed in through the login screen, and the user's gestures on the chat screens.
 */
public final class ChatFixture {
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private ChatFixture() {
    }

    /** A user of the app and of the chat service; returns its row in "users" (id, username = phone, email = nick). */
    public static Map<String, Object> account(String nickname) {
        StandInServer server = TestSupport.server();
        String phone = String.format("137%08d", SEQ.incrementAndGet());
        Map<String, Object> row;
        synchronized (server.store) {
            row = SignInActions.addUser(server.store, phone, "pw", nickname, "女", 35);
            server.store.files.put("head" + row.get("id") + ".png", new byte[] {1});
            row.put("lastName", server.fileUrl("head" + row.get("id") + ".png"));
        }
        try {
            InMemoryChatServer.register(phone, "pw");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return row;
    }

    public static String phone(Map<String, Object> account) {
        return (String) account.get("username");
    }

    public static int id(Map<String, Object> account) {
        return (Integer) account.get("id");
    }

    /** Signs in on the login screen as the user does and returns the main screen it opens. */
    public static MainActivity signIn(Map<String, Object> account) {
        com.easemob.c.a.a_2.a().reset();
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        if (monitored != instrumentation) {
            instrumentation.addMonitor(STARTS);
            monitored = instrumentation;
        }
        STARTS.sent.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone(account));
        ((EditText) login.findViewById(R.id.et_pwd)).setText("pw");
        login.findViewById(R.id.tv_login).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> {
            InMemoryChatServer.flush();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return (started[0] = shadowOf(login).getNextStartedActivity()) != null;
        });
        return open(MainActivity.class, started[0]);
    }

    /** Creates and shows an activity as Android does for the intent; closed again by closeAll. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        settle();
        return controller.get();
    }

    /**
     * The activity the screen started last, opened with the intent as it stood when it was started
     * (the system parcels it then; a screen may change its extras' objects afterwards).
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return open(type, STARTS.sent.remove(STARTS.sent.size() - 1));
    }

    /** Keeps a parcelled copy of each intent an activity is started with, at the moment it is started. */
    private static final class ParcellingMonitor extends Instrumentation.ActivityMonitor {
        final List<Intent> sent = new ArrayList<>();

        @Override
        public Instrumentation.ActivityResult onStartActivity(Intent intent) {
            Parcel parcel = Parcel.obtain();
            try {
                intent.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                sent.add(Intent.CREATOR.createFromParcel(parcel));
            } finally {
                parcel.recycle();
            }
            return null;
        }
    }

    private static final ParcellingMonitor STARTS = new ParcellingMonitor();
    private static Instrumentation monitored;

    /** The intent the screen started last (waits for it). */
    public static Intent started(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Destroys what the test opened, so no screen (and no polling timer) outlives it, signs the chat
     * account out and forgets the chat service's accounts.
     */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        OPENED.clear();
        if (MyApp.getInstance() != null) {
            MyApp.getInstance().logout(null);
        }
        settle();
        InMemoryChatServer.reset();
    }

    /** Lets the chat service's event thread and the main looper run. */
    public static void settle() {
        InMemoryChatServer.flush();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat tab, shown by a tap on its tab. */
    public static ConversationFragment chatTab(MainActivity main) {
        main.findViewById(R.id.tab_chat).performClick();
        settle();
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof ConversationFragment) {
                return (ConversationFragment) f;
            }
        }
        throw new AssertionError("no chat tab");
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
        settle();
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
            settle();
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
