package com.renvivex.mengmeng.activity.geren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.google.gson.Gson;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.fragment.ProfileFragment;
import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.server.JiZhanActions;
import com.renvivex.mengmeng.server.SignInActions;
import com.renvivex.mengmeng.server.StandInServer;
import com.renvivex.mengmeng.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Map;

/** The profile tests' input: rows in the server stand-in's store, the signed-in main screen. */
public final class ProfileTestSupport {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private ProfileTestSupport() {
    }

    /** Destroys the screens the test opened, so that none (the chat tab's polling, say) outlives it. */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        OPENED.clear();
        idle();
    }

    public static StandInServer server() {
        return TestSupport.server();
    }

    /** Inserts a row (with the keys the stand-in's actions read) and returns it. */
    public static Map<String, Object> insert(String table, Object... keyValues) {
        Store store = server().store;
        synchronized (store) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 0; i < keyValues.length; i += 2) {
                row.put((String) keyValues[i], keyValues[i + 1]);
            }
            return store.insert(table, row);
        }
    }

    /** An account as registration makes it (team 45), with the profile fields this area shows. */
    public static Map<String, Object> user(String name, String sex, boolean verified) {
        Store store = server().store;
        synchronized (store) {
            Map<String, Object> row = SignInActions.addUser(store, "139" + System.nanoTime() % 100000000, "pw", name, sex, 45);
            row.put("address", name + "的签名");
            row.put("zipCode", "上海");
            row.put("city", "IT");
            row.put("nickname", "上海市徐汇区");
            row.put("verified", verified);
            return row;
        }
    }

    /** An article with one segment by the author, as the tactics area writes it; returns the article row. */
    public static Map<String, Object> article(Map<String, Object> author, String title) {
        Store store = server().store;
        synchronized (store) {
            return JiZhanActions.addArticle(store, (Integer) author.get("id"), title, title + "的摘要", "比赛复盘", title + "的正文");
        }
    }

    /** A gallery entry as the gallery's release action stores it. */
    public static Map<String, Object> photo(Map<String, Object> author, String tag, String text) {
        Map<String, Object> row = insert("yingxiang", "author", author.get("id"), "title", tag, "content", text,
                "image1", "http://img/" + tag + ".jpg", "praises", new LinkedHashSet<Integer>());
        for (int i = 2; i <= 9; i++) {
            row.put("image" + i, "");
        }
        return row;
    }

    /** An activity as the activities' publish action stores it (no sign-up, no vote). */
    public static Map<String, Object> activity(Map<String, Object> creator, String name, String date, String address, String time) {
        Map<String, Object> row = insert("huodong", "creator", creator.get("id"), "name", name, "coverUrl", "", "phone", "",
                "address", address, "map", "", "startDate", date, "endDate", date, "time", time, "budget", "", "contentHtml", "",
                "voteTitle", "", "option1Text", "", "option2Text", "", "option3Text", "", "option4Text", "");
        for (String flag : new String[] {"signUp", "phoneRequired", "wechatRequired", "qqRequired", "ageRequired", "vote", "singleChoice"}) {
            row.put(flag, false);
        }
        row.put("praises", new LinkedHashSet<Integer>());
        row.put("signUps", new java.util.ArrayList<Map<String, Object>>());
        row.put("voters", new LinkedHashSet<Integer>());
        row.put("counts", new int[4]);
        return row;
    }

    /** The id of the article's first segment. */
    public static int segmentOf(Map<String, Object> article) {
        Store store = server().store;
        synchronized (store) {
            return (Integer) store.select("segments", s -> s.get("articleId").equals(article.get("id"))).get(0).get("id");
        }
    }

    public static Map<String, Object> row(String table, Object id) {
        Store store = server().store;
        synchronized (store) {
            return store.get(table, id);
        }
    }

    public static int count(String table, java.util.function.Predicate<Map<String, Object>> where) {
        Store store = server().store;
        synchronized (store) {
            return store.select(table, where).size();
        }
    }

    /** Starts the main screen as the sign-in does (the user in the intent) and opens the personal tab. */
    public static MainActivity signIn(Map<String, Object> user) {
        server();
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("title", "1");
        Map<String, Object> owner = new LinkedHashMap<>(user);
        owner.remove("password");
        reply.put("owner", owner);
        OwnerInfo info = new Gson().fromJson(new Gson().toJson(reply), OwnerInfo.class);
        Intent intent = new Intent().putExtra(BaseActivity.SER_KEY, info);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        OPENED.add(controller);
        MainActivity main = controller.get();
        idle();
        main.findViewById(R.id.tab_geren).performClick();
        idle();
        return main;
    }

    /** The personal tab's view. */
    public static View tab(MainActivity main) {
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment instanceof ProfileFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no personal tab");
    }

    public static ProfileFragment fragment(MainActivity main) {
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment instanceof ProfileFragment) {
                return (ProfileFragment) fragment;
            }
        }
        throw new AssertionError("no personal tab");
    }

    /** Taps a row of the personal tab and returns the screen it opens. */
    public static <T extends android.app.Activity> T open(MainActivity main, int rowId) {
        tab(main).findViewById(rowId).performClick();
        return TestSupport.next(main);
    }

    /** Waits until the activity starts another one and creates it; returns its controller. */
    public static <T extends android.app.Activity> ActivityController<T> nextController(android.app.Activity from) {
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(started[0].getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, started[0]).setup();
            OPENED.add(controller);
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag on a view from one y to another (pull to refresh / load more). */
    public static void drag(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, to, 0));
        idle();
    }
}
