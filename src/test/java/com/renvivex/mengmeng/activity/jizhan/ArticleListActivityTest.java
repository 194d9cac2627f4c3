/*
 * Robolectric tests for ArticleListActivity, opened from the jizhan tab's tv_more_rewentuijian
 * link after articles are seeded for an expert author. Pages arrive five at a time in
 * content_view: an upward pull (600 to 100) appends the next page, and a downward drag or pull
 * (100 to 600) refreshes from the top. The tests cover ordering, the end-of-list toast and the
 * newest-first list; a refresh that fails while ArticleServlet's get_page_result handler throws;
 * and a failed load-more followed by a pull that brings the same page.
 */
package com.renvivex.mengmeng.activity.jizhan;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.article;
import static com.renvivex.mengmeng.TestSupport.expert;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.pull;
import static com.renvivex.mengmeng.TestSupport.signIn;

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

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest {
    /**
     * Uses the rule from JiZhanFixture rather than TestSupport, like the other jizhan tests.
     */
    @Rule
    public final TestRule screens = JiZhanFixture.screens();

    @Test
    public void pagesTheHotListAndShowsTheLatest() {
        Map<String, Object> author = expert("笔杆子", 50);
        for (int i = 1; i <= 7; i++) {
            article(author, "文" + i, "<p>内容" + i + "</p>");
        }
        // After 文3 is read twice, the test expects the hot list to start with 文3 and then 文7, the
        // newest of the rest.
        JiZhanFixture.readTwice("文3");
        MainActivity main = signIn(account("读者"));
        ArticleListActivity list = open(main, R.id.tab_jizhan, R.id.tv_more_rewentuijian);
        ListView rows = list.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        assertEquals("文3", JiZhanFixture.title(rows, 0));
        assertEquals("文7", JiZhanFixture.title(rows, 1));

        // Seven articles make two pages of five and two. A third pull finds nothing more, so it
        // must show the toast and keep the count at 7.
        pull(list.findViewById(R.id.refresh_view), rows, 600, 100);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 7);
        assertEquals("文1", JiZhanFixture.title(rows, 6));
        pull(list.findViewById(R.id.refresh_view), rows, 600, 100);
        TestSupport.waitForToast("亲，暂无更多内容哦~");
        assertEquals(7, rows.getAdapter().getCount());

        // After tv_zuixin, the test waits for a first page of five with 文7 on top, ordered by
        // newest rather than by reads.
        list.findViewById(R.id.tv_zuixin).performClick();
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 5 && "文7".equals(JiZhanFixture.title(rows, 0)));

        // Clicking position 0 must start JiZhanWenActivity with that row's Article under
        // BaseActivity.SER_KEY.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        JiZhanWenActivity reader = next(list);
        assertEquals("文7", ((Article) reader.getIntent().getSerializableExtra(BaseActivity.SER_KEY)).getTitle());
    }

    @Test
    public void aFailedRefreshLetsTheNextPullThrough() {
        Map<String, Object> author = expert("写手", 50);
        article(author, "旧文", "<p>旧</p>");
        MainActivity main = signIn(account("读者乙"));
        ArticleListActivity list = open(main, R.id.tab_jizhan, R.id.tv_more_rewentuijian);
        ListView rows = list.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

        com.renvivex.mengmeng.server.StandInServer server = TestSupport.server();
        // Every get_page_result request to ArticleServlet now throws, so the refresh fails and the
        // network-or-server error toast is expected.
        server.on("ArticleServlet", "get_page_result", r -> {
            throw new IllegalStateException("the server is down");
        });
        try {
            TestSupport.drag(list.findViewById(R.id.refresh_view), 100, 600);
            TestSupport.waitForToast("网络未连接或者服务器出错!");
        } finally {
            // Placed in finally, so JiZhanActions.register runs on the server even if the toast
            // wait fails.
            com.renvivex.mengmeng.server.JiZhanActions.register(server);
        }
        article(author, "新文", "<p>新</p>");
        // After 新文 is added, the next downward pull must go through despite the earlier failure,
        // putting 新文 above 旧文.
        pull(list.findViewById(R.id.refresh_view), null, 100, 600);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("新文", JiZhanFixture.title(rows, 0));
    }

    @Test
    public void aFailedPullUpLetsTheNextOneBringTheSamePage() throws Exception {
        Map<String, Object> author = expert("断线笔", 50);
        for (int i = 1; i <= 7; i++) {
            article(author, "断文" + i, "<p>内容" + i + "</p>");
        }
        ArticleListActivity list = open(signIn(account("读者丙")), R.id.tab_jizhan, R.id.tv_more_rewentuijian);
        ListView rows = list.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        // Seven articles leave two for page two. The failing pull against articleUrl must not use
        // that page up, so the next pull brings 断文1, the oldest, to index 6.
        TestSupport.pullFailing("articleUrl", list.findViewById(R.id.refresh_view), rows, 600, 100);
        pull(list.findViewById(R.id.refresh_view), rows, 600, 100);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 7);
        assertEquals("断文1", JiZhanFixture.title(rows, 6));
    }
}
