package com.easemob.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.server.StandInServer;
import com.renvivex.mengmeng.team.AppUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the utilities need no app start
public class a_2Test {

    @Test
    public void countdownGivesTheDigitsOfHoursMinutesSecondsLeft() {
        long now = System.currentTimeMillis();
        // started now, lasting 1 h 2 min 5 s (+ half a second of slack for the call itself)
        assertArrayEquals(new String[] {"0", "1", "0", "2", "0", "5"}, a_2.a(now, 3_725_500L));
        // started 10 h ago, lasting 34 h: 24 h left
        assertArrayEquals(new String[] {"2", "4", "0", "0", "0", "0"}, a_2.a(now - 36_000_000L, 122_400_500L));
        // over
        assertArrayEquals(new String[] {"0", "0", "0", "0", "0", "0"}, a_2.a(now - 7_200_000L, 3_600_000L));
    }

    @Test
    public void percentTextsAndValues() {
        assertEquals("33.33%", a_2.a(1, 3));
        assertEquals("66.67%", a_2.a(2, 3));
        assertEquals("50%", a_2.a(1, 2));
        assertEquals("0%", a_2.a(0, 0));
        assertEquals(33.33f, a_2.b(1, 3), 0.001f);   // pie slice value
        assertEquals(0.25f, a_2.c(1, 4), 0.0001f);   // bar width factor
        assertEquals(0f, a_2.c(0, 0), 0f);
    }

    @Test
    public void relativeTimeAndPinyin() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", a_2.a(new Date(now - 5_000)));
        assertEquals("5分钟前", a_2.a(new Date(now - 5 * 60_000 - 5_000)));
        assertEquals("3天后", a_2.a(new Date(now + 3 * 86_400_000L + 60_000)));
        assertEquals("", a_2.a((Date) null));
        assertEquals("zhangsan", a_2.i("张三"));
        assertEquals("abc", a_2.i("abc"));
    }

    @Test
    public void uploadSendsEachFileAndReturnsTheReply() throws Exception {
        StandInServer server = TestSupport.server();
        File one = File.createTempFile("one", ".JPEG");
        File two = File.createTempFile("two", ".png");
        Files.write(one.toPath(), new byte[] {1, 2, 3, 0, (byte) 0xff});
        Files.write(two.toPath(), "second".getBytes("UTF-8"));

        Map<?, ?> reply = new Gson().fromJson(a_2.a(List.of(one.getPath(), two.getPath()), AppUrls.uploadUrl), Map.class);
        assertEquals("1", reply.get("title"));
        List<?> names = (List<?>) reply.get("names");
        assertEquals(2, names.size());
        assertArrayEquals(Files.readAllBytes(one.toPath()), server.store.files.get(fileName(names.get(0))));
        assertArrayEquals(Files.readAllBytes(two.toPath()), server.store.files.get(fileName(names.get(1))));

        // a missing file or a refused request gives a reply whose title is not "1"
        assertEquals("{\"title\":\"0\"}", a_2.a(one.getPath() + ".missing", AppUrls.uploadUrl));
        assertEquals("{\"title\":\"0\"}", a_2.a(one.getPath(), AppUrls.server + "/MengMengServer/NoSuchServlet"));
    }

    private static String fileName(Object nameOrUrl) {
        String s = (String) nameOrUrl;
        return s.substring(s.lastIndexOf('/') + 1);
    }
}
