package com.renvivex.mengmeng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.InMemoryChatServer;
import com.google.gson.Gson;
import com.renvivex.mengmeng.activity.LoginActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.server.JiZhanActions;
import com.renvivex.mengmeng.server.SignInActions;
import com.renvivex.mengmeng.server.StandInServer;
import com.renvivex.mengmeng.server.Store;
import com.renvivex.mengmeng.server.YingXiangActions;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Shared by the tests and the start class: the server and chat stand-ins with their accounts and rows, the
 * screens a test opens (all closed after it), waiting for replies, and the user's gestures. A test class that
 * opens screens holds {@code @Rule public final TestRule screens = TestSupport.screens();}.
 */
public final class TestSupport {
    /** The team every account follows (a TeamData id). */
    public static final int TEAM = 131;

    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    /** A parcelled copy of each intent an activity was started with, taken when it was started. */
    private static final List<Intent> SENT = new ArrayList<>();
    private static Instrumentation monitored;

    private TestSupport() {
    }

    /** Starts the server stand-in before each test; after it lets what is in flight arrive, then closes all. */
    public static TestRule screens() {
        return new ExternalResource() {
            @Override
            protected void before() {
                server();
                sounds();
            }

            @Override
            protected void after() {
                closeAll();
            }
        };
    }

    /** Starts the server stand-in (once) and points the app at it. */
    public static StandInServer server() {
        StandInServer server = StandInServer.start();
        System.setProperty("mengmeng.server", server.address());
        return server;
    }

    /**
     * Gives the host the media info of the app's raw sounds, each for its length, so that MediaPlayer.create(context,
     * R.raw.x) plays them as a device does; a raw file that is no sound gets none, as a device can't play it.
     */
    private static void sounds() {
        Context app = RuntimeEnvironment.getApplication();
        for (Field raw : R.raw.class.getFields()) {
            try (InputStream in = new BufferedInputStream(app.getResources().openRawResource(raw.getInt(null)))) {
                AudioInputStream sound = AudioSystem.getAudioInputStream(in);
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                        + raw.getInt(null)), new ShadowMediaPlayer.MediaInfo(
                        (int) (sound.getFrameLength() * 1000 / sound.getFormat().getFrameRate()), 0));
            } catch (UnsupportedAudioFileException e) {
                // not a sound
            } catch (IOException | IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    // ---- accounts and rows

    /** A new account (server and chat stand-ins, password "pw") with this nickname; returns its users row. */
    public static Map<String, Object> account(String nickname) {
        return account(String.format("137%08d", SEQ.incrementAndGet()), "pw", nickname);
    }

    /**
     * The users row of the phone, made unless it exists as registration makes it (team {@link #TEAM}, male), with a
     * head image, a signature and the profile's fields; the chat account is made too.
     */
    public static Map<String, Object> account(String phone, String password, String nickname) {
        StandInServer server = server();
        Map<String, Object> row;
        synchronized (server.store) {
            row = SignInActions.findUser(server.store, "username", phone);
            if (row == null) {
                row = SignInActions.addUser(server.store, phone, password, nickname, "男", TEAM);
                server.store.files.put("head" + phone + ".png", png());
                row.put("lastName", server.fileUrl("head" + phone + ".png"));
                row.put("address", nickname + "的签名");
                row.put("zipCode", "上海");
                row.put("city", "IT");
                row.put("nickname", "上海市徐汇区");
            }
        }
        try {
            InMemoryChatServer.register(phone, password);
        } catch (com.easemob.g.f e) {
            // the chat account exists
        }
        return row;
    }

    /** A new 技术帝 of the level, taking the duel types given as 比赛复盘, 前瞻预测, 冠军足球经理, 数据分析, 博彩分析. */
    public static Map<String, Object> expert(String nickname, int level, boolean... services) {
        Map<String, Object> row = account(nickname);
        synchronized (server().store) {
            row.put("verified", true);
            row.put("followingCount", level);
            String[] keys = {"admin", "friend", "blocked", "muted", "starred"};
            for (int i = 0; i < keys.length; i++) {
                row.put(keys[i], i < services.length && services[i]);
            }
        }
        return row;
    }

    /** A real PNG picture (a solid square), as a phone's camera or album holds. */
    public static byte[] png() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x2e7d32));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    /** Writes a real picture to the file (its folders made) and returns it. */
    public static File photo(File file) {
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), png());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    public static int id(Map<String, Object> account) {
        return (Integer) account.get("id");
    }

    public static String phone(Map<String, Object> account) {
        return (String) account.get("username");
    }

    /** A unique name for something a test makes. */
    public static String name(String prefix) {
        return prefix + SEQ.incrementAndGet();
    }

    /** Inserts a row (keys and values in turn) and returns it. */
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

    public static Map<String, Object> row(String table, Object id) {
        Store store = server().store;
        synchronized (store) {
            return store.get(table, id);
        }
    }

    public static int count(String table, Predicate<Map<String, Object>> where) {
        Store store = server().store;
        synchronized (store) {
            return store.select(table, where).size();
        }
    }

    /** An article with one segment by the author, as the tactics area writes it; returns the article row. */
    public static Map<String, Object> article(Map<String, Object> author, String title, String content) {
        Store store = server().store;
        synchronized (store) {
            return JiZhanActions.addArticle(store, id(author), title, title + "的摘要", "比赛复盘", content);
        }
    }

    /** The id of the article's first segment. */
    public static int segmentOf(Map<String, Object> article) {
        Store store = server().store;
        synchronized (store) {
            return (Integer) store.select("segments", s -> s.get("articleId").equals(article.get("id"))).get(0).get("id");
        }
    }

    /** A gallery entry of the author (its text: the tag and " 的影像") with these images, liked by likes users. */
    public static Map<String, Object> entry(Map<String, Object> author, String tag, int likes, String... images) {
        Store store = server().store;
        synchronized (store) {
            Map<String, Object> row = YingXiangActions.addEntry(store, id(author), tag, tag + " 的影像", images);
            @SuppressWarnings("unchecked")
            Set<Integer> praises = (Set<Integer>) row.get("praises");
            for (int i = 0; i < likes; i++) {
                praises.add(-1 - i);
            }
            return row;
        }
    }

    /**
     * Publishes an activity of the creator through add_huo_dong; extra key/value pairs override the defaults
     * (running today to tomorrow at 19:30 at 体育场, no sign-up, no vote). Returns its id.
     */
    public static int huoDong(Map<String, Object> creator, String name, String... extra) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("action", "add_huo_dong");
        form.put("userid", String.valueOf(id(creator)));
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
        List<String> kv = new ArrayList<>();
        form.forEach((key, value) -> {
            kv.add(key);
            kv.add(value);
        });
        String reply = post("HuoDongServlet", kv.toArray(new String[0]));
        return Integer.parseInt(new Gson().fromJson(reply, Map.class).get("summary").toString());
    }

    /** A date n days from today, as the activities carry them. */
    public static String day(int n) {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() + n * 86_400_000L));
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

    // ---- screens

    /** Creates and shows the activity for the intent, as Android does; closed again by closeAll. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        if (monitored != instrumentation) {
            instrumentation.addMonitor(new Instrumentation.ActivityMonitor() {
                @Override
                public Instrumentation.ActivityResult onStartActivity(Intent started) {
                    Parcel parcel = Parcel.obtain();
                    try {
                        started.writeToParcel(parcel, 0);
                        parcel.setDataPosition(0);
                        SENT.add(Intent.CREATOR.createFromParcel(parcel));
                    } finally {
                        parcel.recycle();
                    }
                    return null;
                }
            });
            monitored = instrumentation;
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        idle();
        return controller.get();
    }

    /** The controller of an activity opened here. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == activity) {
                return (ActivityController<T>) controller;
            }
        }
        throw new AssertionError("not opened by the test");
    }

    /** Starts the app as Android does: its MAIN/LAUNCHER activity from the manifest. */
    public static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        main.setClassName(app, app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(main.getComponent().getClassName());
        return open(type, main);
    }

    /** Signs the account in on the login screen as the user does; returns the main screen it opens. */
    public static MainActivity signIn(Map<String, Object> account) {
        return logIn(open(LoginActivity.class, new Intent()), phone(account), (String) account.get("password"));
    }

    /** Types the phone and password on the login screen and taps 登录; returns the screen it opens. */
    public static <T extends Activity> T logIn(Activity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.tv_login).performClick();
        return next(login);
    }

    /**
     * The intent of the screen an activity started last, as it stood when it was started (the system parcels it
     * then; a screen may change its extras' objects afterwards). Waits for it with the clock running: screens
     * switch after replies and delayed messages.
     */
    public static Intent started(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            if ((started[0] = shadowOf(from).getNextStartedActivity()) != null) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return false;
        });
        String type = started[0].getComponent().getClassName();
        for (int i = SENT.size() - 1; i >= 0; i--) {
            if (type.equals(SENT.get(i).getComponent().getClassName())) {
                return SENT.remove(i);
            }
        }
        return started[0];
    }

    /** Shows the screen the activity starts (waits for it). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = started(from);
        try {
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view and shows the screen it opens. */
    public static <T extends Activity> T open(Activity from, View view) {
        view.performClick();
        return next(from);
    }

    /** Taps a view on a tab of the main screen and shows the screen it opens. */
    public static <T extends Activity> T open(MainActivity main, int tabId, int viewId) {
        return open(main, tab(main, tabId).getView().findViewById(viewId));
    }

    /** Shows a tab of the main screen (a tap on it) and returns its fragment. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F tab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        idle();
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return (F) fragment;
            }
        }
        throw new AssertionError("no tab shown");
    }

    /**
     * For the end of a test: lets every reply and the requests it chains arrive while the screens live, then
     * destroys the screens opened here (which stops their timers), signs the chat account out and forgets the
     * chat stand-in's accounts.
     */
    public static void closeAll() {
        settle();
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        OPENED.clear();
        SENT.clear();
        if (MyApp.getInstance() != null) {
            MyApp.getInstance().logout(null);
        }
        settle();
        InMemoryChatServer.reset();
    }

    // ---- waiting

    /** Lets the chat stand-in's threads and the main looper run. */
    public static void idle() {
        InMemoryChatServer.flush();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper and the chat stand-in until the app is quiet: no request in flight, none answered and
     * nothing posted to the main looper for two rounds (the clock stands, so timers do not fire).
     */
    public static void settle() {
        StandInServer server = server();
        long end = System.currentTimeMillis() + 20_000;
        long seen = -1;
        for (int quiet = 0; quiet < 2; ) {
            idle();
            while (server.inFlight() > 0) {
                pause(end, 25, "the app did not come to rest");
            }
            pause(end, 25, "the app did not come to rest");
            long handled = server.handled();
            quiet = handled == seen && server.inFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            seen = handled;
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on worker threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            pause(end, 10, "timed out waiting");
        }
    }

    private static void pause(long end, long millis, String late) {
        if (System.currentTimeMillis() > end) {
            throw new AssertionError(late);
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a toast with this text (a late reply may show another after it), then forgets the toasts shown. */
    public static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    // ---- views and gestures

    /** The text of the view with this id under the root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A finger drag on the view from one y to another (down: refresh at the top, up: load more at the end). */
    public static void drag(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pulls the layout once the last pull has folded away, its list (if any) first scrolled to the end the pull
     * starts from.
     */
    public static void pull(View layout, AbsListView list, float from, float to) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; list != null && i < 200 && list.canScrollVertically(from < to ? -1 : 1); i++) {
            list.scrollListBy(from < to ? -500 : 500);
            shadowOf(Looper.getMainLooper()).idle();
        }
        drag(layout, from, to);
    }

    /** A pull while the AppUrls field's servlet is gone, so its request fails, until the failure toast shows. */
    public static void pullFailing(String urlField, View layout, AbsListView list, float from, float to) throws Exception {
        Field field = com.renvivex.mengmeng.team.AppUrls.class.getField(urlField);
        String url = (String) field.get(null);
        field.set(null, url.substring(0, url.lastIndexOf('/')) + "/GoneServlet");
        try {
            pull(layout, list, from, to);
            waitForToast("网络未连接或者服务器出错!");
        } finally {
            field.set(null, url);
        }
    }

    /** The texts the screen shows, one line each, in view order. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
