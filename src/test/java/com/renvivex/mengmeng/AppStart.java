package com.renvivex.mengmeng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.InMemoryChatServer;
import com.renvivex.mengmeng.server.SignInActions;
import com.renvivex.mengmeng.server.StandInServer;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start: runs the app under Robolectric against the server stand-in, as Android would
 * (the Application from the manifest, then the MAIN/LAUNCHER activity), prints what the screen shows
 * and saves a screenshot to target/screen.png. Run: mvn -q test -Dtest=AppStart
 * <p>
 * System properties: -Dlogin=PHONE -Dpassword=PWD creates that account in the server and chat
 * stand-ins if it is missing, signs in through LoginActivity and shows the main screen
 * (for example mvn -q test -Dtest=AppStart -Dlogin=13800000000 -Dpassword=secret).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @Test
    public void start() throws Exception {
        TestSupport.server();
        Activity screen = launch();
        String login = System.getProperty("login");
        if (login != null) {
            screen = signIn(screen, login, System.getProperty("password", login));
        }
        show(screen);
    }

    /** From IndexActivity: the login button, then LoginActivity with the phone and password. */
    public static Activity signIn(Activity index, String phone, String password) throws ClassNotFoundException {
        createAccount(phone, password);
        index.findViewById(R.id.btn_login).performClick();
        Activity login = next(index);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return next(login);
    }

    /** Creates the account in the server and chat stand-ins unless it exists there. */
    public static void createAccount(String phone, String password) {
        StandInServer server = TestSupport.server();
        synchronized (server.store) {
            if (SignInActions.findUser(server.store, "username", phone) == null) {
                SignInActions.addUser(server.store, phone, password, "球迷" + phone.substring(Math.max(0, phone.length() - 4)),
                        "男", 131);
            }
        }
        try {
            InMemoryChatServer.register(phone, password);
        } catch (com.easemob.g.f e) {
            // the chat account exists
        }
    }

    /** Opens the screen the activity starts, with the clock running: screens switch after delayed messages. */
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return (started[0] = shadowOf(from).getNextStartedActivity()) != null;
        });
        return open(started[0]);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Destroys the screens opened here (which stops their timers), for the end of a test. */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        OPENED.clear();
    }

    public static Activity launch() throws ClassNotFoundException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        String name = launchers.get(0).activityInfo.name;
        main.setClassName(app, name);
        return open(main);
    }

    static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        System.out.print(TestSupport.screenText(root));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
