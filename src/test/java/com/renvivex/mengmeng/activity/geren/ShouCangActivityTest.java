/*
 * Checks the favourites list reached from the home page's 收藏 link. favourites signs in, waits for
 * the home page, opens the list and waits for a given number of laid-out rows. The tests cover
 * three cases. One flips the follow toggle on a collected article's author both ways, then likes
 * the article. One shows that following yourself is refused with a toast and no row written. One
 * shows that a failed pull-up is retried by the next pull.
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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShouCangActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    /** The favourites, opened from the home page's 收藏, once their rows are shown. */
    static ListView favourites(Map<String, Object> me, int rows) {
        // rows must equal the number of row views the caller expects to be laid out, since the
        // wait ends only on that exact count.
        MainActivity main = signIn(me);
        GeRenZhuYeActivity page = open(main, R.id.tab_geren, R.id.rl_gerenzhuye);
        // The name showing the email marks the home page as loaded before 收藏 is clicked.
        TestSupport.waitFor(() -> me.get("email").equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        page.findViewById(R.id.tv_shoucang).performClick();
        ShouCangActivity screen = TestSupport.next(page);
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    @Test
    public void favouritesListTheCollectedArticlesWithFollowAndLikeToggles() {
        Map<String, Object> me = account("收藏者" + System.nanoTime());
        Map<String, Object> author = expert("作者" + System.nanoTime(), 1);
        Map<String, Object> theirs = article(author, "收藏的文章", "<p>正文</p>");
        insert("collections", "userId", me.get("id"), "articleId", theirs.get("id"));
        insert("follows", "userId", me.get("id"), "targetId", author.get("id"));

        ListView list = favourites(me, 1);
        View row = list.getChildAt(0);
        assertEquals(author.get("email"), text(row, R.id.tv_name));
        assertEquals("收藏的文章", text(row, R.id.tv_biaoti));
        assertEquals("已关注", text(row, R.id.btn_guanzhu));

        // Unfollow, then refollow: each click flips the button, and the follows count for this
        // pair goes from 1 to 0 and back to 1.
        row.findViewById(R.id.btn_guanzhu).performClick();
        TestSupport.waitFor(() -> "关注".equals(text(row, R.id.btn_guanzhu)));
        assertEquals(0, count("follows", f -> f.get("userId").equals(me.get("id")) && f.get("targetId").equals(author.get("id"))));
        row.findViewById(R.id.btn_guanzhu).performClick();
        TestSupport.waitFor(() -> "已关注".equals(text(row, R.id.btn_guanzhu)));
        assertEquals(1, count("follows", f -> f.get("userId").equals(me.get("id")) && f.get("targetId").equals(author.get("id"))));

        int segment = segmentOf(theirs);
        row.findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> "1".equals(text(row, R.id.tv_dianzan_num)));
        // Mine is the only like on this segment, so the count is 1.
        assertEquals(1, count("likes", l -> l.get("segmentId").equals(segment)));
    }

    @Test
    public void followingYourselfIsRefusedWithoutAsking() {
        Map<String, Object> me = account("自己" + System.nanoTime());
        insert("collections", "userId", me.get("id"), "articleId", article(me, "我收藏的自己的文章", "<p>正文</p>").get("id"));

        View row = favourites(me, 1).getChildAt(0);
        // The row's author is me. The toast, the unchanged 关注 button and the absence of any
        // follows row are all checked right after the click, with no wait.
        row.findViewById(R.id.btn_guanzhu).performClick();
        assertEquals("亲，不能关注自己哦~", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", text(row, R.id.btn_guanzhu));
        assertEquals(0, count("follows", f -> f.get("userId").equals(me.get("id"))));
    }

    @Test
    public void aFailedPullUpAsksForTheSamePageAgain() throws Exception {
        Map<String, Object> me = account("再拉收藏者" + System.nanoTime());
        Map<String, Object> author = expert("再拉作者" + System.nanoTime(), 1);
        // Six collected articles against a first page of five, so the sixth needs a pull-up.
        for (int i = 0; i < 6; i++) {
            insert("collections", "userId", me.get("id"), "articleId", article(author, "收藏" + i, "<p>正文</p>").get("id"));
        }

        MainActivity main = signIn(me);
        GeRenZhuYeActivity page = open(main, R.id.tab_geren, R.id.rl_gerenzhuye);
        TestSupport.waitFor(() -> me.get("email").equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        page.findViewById(R.id.tv_shoucang).performClick();
        ShouCangActivity screen = TestSupport.next(page);
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        View layout = screen.findViewById(R.id.refresh_view);
        TestSupport.pullFailing("userUrl", layout, list, 600, 100);
        TestSupport.pull(layout, list, 600, 100);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 6);
    }
}
