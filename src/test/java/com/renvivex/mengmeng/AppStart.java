package com.renvivex.mengmeng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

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
    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void start() throws Exception {
        Activity screen = TestSupport.launch();
        String login = System.getProperty("login");
        if (login != null) {
            String password = System.getProperty("password", login);
            TestSupport.account(login, password, "球迷" + login.substring(Math.max(0, login.length() - 4)));
            screen.findViewById(R.id.btn_login).performClick();
            screen = TestSupport.logIn(TestSupport.next(screen), login, password);
        }
        show(screen);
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
