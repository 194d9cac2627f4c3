package com.renvivex.mengmeng.activity.jizhan;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Article;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest {
    @Before
    public void setUp() {
        JiZhanFixture.clear();
    }

    @After
    public void tearDown() {
        JiZhanFixture.closeAll();
    }

    @Test
    public void pagesTheHotListAndShowsTheLatest() {
        Map<String, Object> author = JiZhanFixture.expert("13900002001", "笔杆子", 50);
        for (int i = 1; i <= 7; i++) {
            JiZhanFixture.article(author, "文" + i, "<p>内容" + i + "</p>");
        }
        readTwice("文3");
        MainActivity main = JiZhanFixture.signIn("13900002000", "读者");
        ArticleListActivity list = JiZhanFixture.open(main, JiZhanFixture.tab(main).findViewById(R.id.tv_more_rewentuijian));
        ListView rows = list.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        assertEquals("文3", title(rows, 0));
        assertEquals("文7", title(rows, 1));

        pullUp(list, rows);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 7);
        assertEquals("文1", title(rows, 6));
        pullUp(list, rows);
        TestSupport.waitForToast("亲，暂无更多内容哦~");
        assertEquals(7, rows.getAdapter().getCount());

        list.findViewById(R.id.tv_zuixin).performClick();
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 5 && "文7".equals(title(rows, 0)));

        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        JiZhanWenActivity reader = JiZhanFixture.next(list);
        assertEquals("文7", ((Article) reader.getIntent().getSerializableExtra(BaseActivity.SER_KEY)).getTitle());
    }

    @Test
    public void aFailedRefreshLetsTheNextPullThrough() {
        Map<String, Object> author = JiZhanFixture.expert("13900002011", "写手", 50);
        JiZhanFixture.article(author, "旧文", "<p>旧</p>");
        MainActivity main = JiZhanFixture.signIn("13900002010", "读者乙");
        ArticleListActivity list = JiZhanFixture.open(main, JiZhanFixture.tab(main).findViewById(R.id.tv_more_rewentuijian));
        ListView rows = list.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

        com.renvivex.mengmeng.server.StandInServer server = TestSupport.server();
        server.on("ArticleServlet", "get_page_result", r -> {
            throw new IllegalStateException("the server is down");
        });
        try {
            drag(list.findViewById(R.id.refresh_view), 100, 600);
            TestSupport.waitForToast("网络未连接或者服务器出错!");
        } finally {
            com.renvivex.mengmeng.server.JiZhanActions.register(server);
        }
        JiZhanFixture.article(author, "新文", "<p>新</p>");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        drag(list.findViewById(R.id.refresh_view), 100, 600);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("新文", title(rows, 0));
    }

    static void readTwice(String title) {
        synchronized (JiZhanFixture.store()) {
            for (Map<String, Object> article : JiZhanFixture.store().select("articles", a -> title.equals(a.get("title")))) {
                for (int user = 1; user <= 2; user++) {
                    JiZhanFixture.store().insert("reads", new java.util.HashMap<>(Map.of("articleId", article.get("id"), "userId", user)));
                }
            }
        }
    }

    static String title(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Scrolls the list to its end and pulls up there. */
    static void pullUp(android.app.Activity screen, ListView rows) {
        // the layout takes a new pull once the last one has closed (half a second after it ended)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        rows.setSelection(rows.getAdapter().getCount() - 1);
        TestSupport.waitFor(() -> !rows.canScrollVertically(1));
        drag(screen.findViewById(R.id.refresh_view), 600, 100);
    }

    static void drag(View layout, float from, float to) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, to, 0));
    }
}
