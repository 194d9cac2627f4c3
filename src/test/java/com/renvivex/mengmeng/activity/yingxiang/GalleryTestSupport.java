package com.renvivex.mengmeng.activity.yingxiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.liaotian.ChatFixture;
import com.renvivex.mengmeng.fragment.GalleryFragment;
import com.renvivex.mengmeng.server.StandInServer;
import com.renvivex.mengmeng.server.YingXiangActions;

import java.util.Map;
import java.util.Set;

/** The gallery tests' accounts, entries and the way to the gallery tab (signed in as the app does). */
public final class GalleryTestSupport {
    private GalleryTestSupport() {
    }

    /** A new account (app server and chat service) with this nickname; returns its users row. */
    public static Map<String, Object> account(String nickname) {
        return ChatFixture.account(nickname);
    }

    /** A published entry of this author, liked by likes users. */
    public static Map<String, Object> entry(StandInServer server, Map<String, Object> author, String tag, int likes,
            String... images) {
        synchronized (server.store) {
            Map<String, Object> row = YingXiangActions.addEntry(server.store, (Integer) author.get("id"), tag,
                    tag + " 的影像", images);
            @SuppressWarnings("unchecked")
            Set<Integer> praises = (Set<Integer>) row.get("praises");
            for (int i = 0; i < likes; i++) {
                praises.add(-1 - i);
            }
            return row;
        }
    }

    /** All likes given so far: no entry or user has more (the tests share one server). */
    public static int mostLikes(StandInServer server) {
        synchronized (server.store) {
            int all = 0;
            for (Map<String, Object> row : server.store.table("yingxiang").values()) {
                all += ((Set<?>) row.get("praises")).size();
            }
            return all;
        }
    }

    /** Signs in through the login screen and returns the main screen it opens (closed by closeAll). */
    public static MainActivity signIn(Map<String, Object> user) {
        return ChatFixture.signIn(user);
    }

    /** Closes what the test opened and signs out, so no screen outlives the test. */
    public static void closeAll() {
        ChatFixture.closeAll();
    }

    /** Taps the gallery tab and returns its fragment. */
    public static GalleryFragment galleryTab(MainActivity main) {
        main.findViewById(R.id.tab_yingxiang).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment instanceof GalleryFragment) {
                return (GalleryFragment) fragment;
            }
        }
        throw new AssertionError("no gallery tab");
    }

    /** Taps a view of the gallery tab and shows the screen it opens. */
    public static <T extends Activity> T open(MainActivity main, int id) {
        galleryTab(main).getView().findViewById(id).performClick();
        return TestSupport.next(main);
    }

    /** The intent the given screen started last, without opening it. */
    public static Intent started(Activity from) {
        return ChatFixture.started(from);
    }
}
