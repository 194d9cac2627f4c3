package com.renvivex.mengmeng.activity.jizhan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.InMemoryChatServer;
import com.renvivex.mengmeng.MyApp;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.IndexActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.server.JiZhanActions;
import com.renvivex.mengmeng.server.SignInActions;
import com.renvivex.mengmeng.server.StandInServer;
import com.renvivex.mengmeng.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The tactics area's test data in the server stand-in, and the way to its screens from the main screen. */
public final class JiZhanFixture {
    /** The team every user of these tests follows (a TeamData id). */
    public static final int TEAM = 131;

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private JiZhanFixture() {
    }

    public static Store store() {
        return TestSupport.server().store;
    }

    /** Empties this area's tables and makes nobody a 技术帝, so each test sees only its own data and experts. */
    public static void clear() {
        Store store = store();
        synchronized (store) {
            for (Map<String, Object> user : store.table("users").values()) {
                user.put("verified", false);
            }
            for (String table : new String[] {"articles", "segments", "likes", "comments", "reads", "follows",
                    "collections", "duels", "matches", "zhuanfa"}) {
                store.table(table).clear();
            }
        }
    }

    /** The users row of the phone, created (with a chat account) when missing. */
    public static Map<String, Object> user(String phone, String nickname) {
        Store store = store();
        synchronized (store) {
            Map<String, Object> row = SignInActions.findUser(store, "username", phone);
            if (row == null) {
                row = SignInActions.addUser(store, phone, "pw", nickname, "男", TEAM);
                // every user has a head image (the comment screen sends its file name)
                store.files.put("head" + phone + ".png", new byte[] {(byte) 0x89, 'P', 'N', 'G'});
                row.put("lastName", TestSupport.server().fileUrl("head" + phone + ".png"));
                try {
                    InMemoryChatServer.register(phone, "pw");
                } catch (com.easemob.g.f e) {
                    // the chat account exists
                }
            }
            return row;
        }
    }

    /** A 技术帝 of the level, taking the duel types given as 比赛复盘, 前瞻预测, 冠军足球经理, 数据分析, 博彩分析. */
    public static Map<String, Object> expert(String phone, String nickname, int level, boolean... services) {
        Map<String, Object> row = user(phone, nickname);
        synchronized (store()) {
            row.put("verified", true);
            row.put("followingCount", level);
            String[] keys = {"admin", "friend", "blocked", "muted", "starred"};
            for (int i = 0; i < keys.length; i++) {
                row.put(keys[i], i < services.length && services[i]);
            }
        }
        return row;
    }

    public static int id(Map<String, Object> user) {
        return (Integer) user.get("id");
    }

    public static Map<String, Object> article(Map<String, Object> author, String title, String content) {
        synchronized (store()) {
            return JiZhanActions.addArticle(store(), id(author), title, title + "的摘要", "比赛复盘", content);
        }
    }

    public static Map<String, Object> match(int home, int away, long time, String round) {
        synchronized (store()) {
            return JiZhanActions.addMatch(store(), home, away, time, round);
        }
    }

    /** A duel with both duel articles written, taking votes from start for the given milliseconds. */
    public static Map<String, Object> duel(Map<String, Object> challenger, Map<String, Object> defender, String type,
            Map<String, Object> match, long start, long duration) {
        Store store = store();
        synchronized (store) {
            Map<String, Object> duel = JiZhanActions.addDuel(store, id(challenger), id(defender), type,
                    match == null ? 0 : (Integer) match.get("id"), start, duration);
            for (Map<String, Object> side : java.util.List.of(challenger, defender)) {
                String name = side == challenger ? "challenger" : "defender";
                Map<String, Object> article = JiZhanActions.addArticle(store, id(side), side.get("email") + "的对战文",
                        "摘要", type, "<p>" + side.get("email") + "的观点</p>");
                article.put("duiZhanWen", true);
                duel.put(name + "ArticleId", article.get("id"));
                duel.put(name + "Done", true);
            }
            return duel;
        }
    }

    /** Signs the phone's user in from the launcher screen, as a user does, and returns the main screen. */
    public static MainActivity signIn(String phone, String nickname) {
        user(phone, nickname);
        Activity index = launch(IndexActivity.class);
        index.findViewById(R.id.btn_login).performClick();
        Activity login = next(index);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("pw");
        login.findViewById(R.id.tv_login).performClick();
        return next(login);
    }

    /** Shows the tactics tab of the main screen and returns its view. */
    public static View tab(MainActivity main) {
        main.findViewById(R.id.tab_jizhan).performClick();
        TestSupport.waitFor(() -> true);
        Fragment fragment = main.getFragmentManager().getFragments().get(2);
        return fragment.getView();
    }

    /** Clicks the view and returns the screen it opens. */
    public static <T extends Activity> T open(Activity from, View view) {
        view.performClick();
        return next(from);
    }

    /** Waits (with the clock running) until the activity starts another one, and shows that one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (started[0] = shadowOf(from).getNextStartedActivity()) != null;
        });
        try {
            return start((Class<T>) Class.forName(started[0].getComponent().getClassName()), started[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates and shows the activity for the intent, as Android does; closed again by closeAll. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Destroys the screens the test opened (so no timer of theirs outlives it) and signs out. */
    public static void closeAll() {
        // first let the replies still on their way reach the screens that asked for them
        settle();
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
    }

    /** Runs the main looper for half a second of real time, so replies in flight arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static <T extends Activity> T launch(Class<T> cls) {
        return start(cls, new Intent(Intent.ACTION_MAIN));
    }
}
