package com.renvivex.mengmeng.activity.huodong;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.server.SignInActions;
import com.renvivex.mengmeng.server.StandInServer;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.TeamData;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Users, activities and votes made through the server stand-in, and the main screen signed in. */
public final class HdFixture {
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final List<ActivityController<MainActivity>> MAINS = new ArrayList<>();

    private HdFixture() {
    }

    public static StandInServer server() {
        return TestSupport.server();
    }

    /** A registered user with a head image; returns the id. */
    public static int user(String nickname) {
        StandInServer server = server();
        synchronized (server.store) {
            // registration makes every user pick a team
            Map<String, Object> row = SignInActions.addUser(server.store, "139" + System.nanoTime() % 100000000,
                    "pw", nickname, "男", TeamData.loadTeams().get(0).getSize());
            server.store.files.put("head" + row.get("id") + ".png", new byte[] {1});
            row.put("lastName", server.fileUrl("head" + row.get("id") + ".png"));
            return (Integer) row.get("id");
        }
    }

    /** The main screen as the login starts it: MainActivity with the user's OwnerInfo. */
    public static MainActivity main(int userId) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("title", "1");
        synchronized (server().store) {
            reply.put("owner", SignInActions.profile(server().store.get("users", userId)));
        }
        OwnerInfo owner = JsonUtil.fromJson(new Gson().toJson(reply), OwnerInfo.class);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(BaseActivity.SER_KEY, owner);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MAINS.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Closes the main screens a test opened, so that none of their tabs keeps polling after it. */
    public static void closeAll() {
        for (ActivityController<MainActivity> controller : MAINS) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        MAINS.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form POST to the stand-in, as any client would send it; returns the reply body. */
    public static String post(String servlet, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], StandardCharsets.UTF_8))
                        .append('=').append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(server().address() + "/MengMengServer/" + servlet)
                    .openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getResponseCode() == 200 ? conn.getInputStream() : conn.getErrorStream()) {
                if (in != null) {
                    in.transferTo(body);
                }
            }
            return body.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A date n days from today, as the activities carry them. */
    public static String day(int n) {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() + n * 86_400_000L));
    }

    /** A unique name for something a test makes. */
    public static String name(String prefix) {
        return prefix + SEQ.incrementAndGet();
    }

    /**
     * Publishes an activity of the creator through add_huo_dong; extra key/value pairs override the
     * defaults (running today to tomorrow at 19:30, no sign-up, no vote). Returns its id.
     */
    public static int activity(int creator, String name, String... extra) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("action", "add_huo_dong");
        form.put("userid", String.valueOf(creator));
        form.put("name", name);
        form.put("phone", "13800000000");
        form.put("address", "体育场");
        form.put("map", "东门");
        form.put("startDate", day(0));
        form.put("endDate", day(1));
        form.put("time", "19:30");
        form.put("budget", "50元");
        form.put("contentHtml", "<p>" + name + "</p>");
        for (int i = 0; i < extra.length; i += 2) {
            form.put(extra[i], extra[i + 1]);
        }
        String[] kv = new String[form.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> e : form.entrySet()) {
            kv[i++] = e.getKey();
            kv[i++] = e.getValue();
        }
        String reply = post("HuoDongServlet", kv);
        return Integer.parseInt(new Gson().fromJson(reply, Map.class).get("summary").toString());
    }

    /** Four activities of the creator, so that the tab's five featured slots fill once one more comes. */
    public static void fillers(int creator) {
        for (int i = 0; i < 4; i++) {
            activity(creator, name("活动"));
        }
    }

    /** The first TextView under the view showing exactly this text, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
