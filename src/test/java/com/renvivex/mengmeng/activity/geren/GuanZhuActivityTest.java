/*
 * Checks the follows list reached from the home page's 关注 link. The first test seeds one followed
 * expert with an article and checks the row's name, title and 已关注 button. It then likes the
 * article and unfollows, reading the likes and follows rows after each step. The second test seeds
 * six follows and shows that after a failed pull-up the next pull still brings in the sixth row.
 */
package com.renvivex.mengmeng.activity.geren;

import static com.renvivex.mengmeng.TestSupport.text;
import static com.renvivex.mengmeng.TestSupport.article;
import static com.renvivex.mengmeng.TestSupport.count;
import static com.renvivex.mengmeng.TestSupport.insert;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.segmentOf;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.expert;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GuanZhuActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void followsListTheFollowedUsersWithTheirArticleAndToggles() {
        Map<String, Object> me = account("关注者" + System.nanoTime());
        Map<String, Object> star = expert("技术帝" + System.nanoTime(), 1);
        Map<String, Object> theirs = article(star, "技术帝的文章", "<p>正文</p>");
        insert("follows", "userId", me.get("id"), "targetId", star.get("id"));

        MainActivity main = signIn(me);
        GeRenZhuYeActivity page = open(main, R.id.tab_geren, R.id.rl_gerenzhuye);
        // The list is opened only after the home page shows one follow, so its data has loaded.
        TestSupport.waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.tv_guanzhu_num)).getText().toString()));
        page.findViewById(R.id.tv_guanzhu).performClick();
        GuanZhuActivity screen = TestSupport.next(page);
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        // getChildCount counts laid-out row views, so waiting for 1 means getChildAt(0) below
        // returns a real row.
        TestSupport.waitFor(() -> list.getChildCount() == 1);

        View row = list.getChildAt(0);
        assertEquals(star.get("email"), text(row, R.id.tv_name));
        assertEquals("技术帝的文章", text(row, R.id.tv_biaoti));
        assertEquals("已关注", text(row, R.id.btn_guanzhu));

        int segment = segmentOf(theirs);
        row.findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> "1".equals(text(row, R.id.tv_dianzan_num)));
        assertEquals(1, count("likes", l -> l.get("segmentId").equals(segment) && l.get("userId").equals(me.get("id"))));

        // Unfollowing turns the button back to 关注 and deletes my only follows row, leaving zero.
        row.findViewById(R.id.btn_guanzhu).performClick();
        TestSupport.waitFor(() -> "关注".equals(text(row, R.id.btn_guanzhu)));
        assertEquals(0, count("follows", f -> f.get("userId").equals(me.get("id"))));
    }

    @Test
    public void aFailedPullUpAsksForTheSamePageAgain() throws Exception {
        Map<String, Object> me = account("再拉关注者" + System.nanoTime());
        // Six follows are one more than the five rows of the first page, so the sixth appears only
        // after a pull-up.
        for (int i = 0; i < 6; i++) {
            Map<String, Object> star = expert("再拉帝" + i + "_" + System.nanoTime(), 1);
            article(star, "文章" + i, "<p>正文</p>");
            insert("follows", "userId", me.get("id"), "targetId", star.get("id"));
        }

        MainActivity main = signIn(me);
        GeRenZhuYeActivity page = open(main, R.id.tab_geren, R.id.rl_gerenzhuye);
        TestSupport.waitFor(() -> "6".equals(((TextView) page.findViewById(R.id.tv_guanzhu_num)).getText().toString()));
        page.findViewById(R.id.tv_guanzhu).performClick();
        GuanZhuActivity screen = TestSupport.next(page);
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        View layout = screen.findViewById(R.id.refresh_view);
        // The first pull is made to fail on userUrl. The count reaching 6 after the plain pull
        // shows the failed page was asked for again rather than skipped.
        TestSupport.pullFailing("userUrl", layout, list, 600, 100);
        TestSupport.pull(layout, list, 600, 100);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 6);
    }
}
