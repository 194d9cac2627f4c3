/*
 * Robolectric tests for JiShuDiArticleListActivity, reached from the personal tab's rl_gerenzhuye
 * page through its tv_article link while signed in as an expert author. The first test checks the
 * title bar, that only the author's own two articles are listed newest first, that a like goes 0
 * to 1 and back, and that the read button opens JiZhanWenActivity. The second fails one load-more
 * and expects the next pull to fetch the same page.
 */
package com.renvivex.mengmeng.activity.jizhan;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.article;
import static com.renvivex.mengmeng.TestSupport.expert;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.pull;
import static com.renvivex.mengmeng.TestSupport.signIn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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
public class JiShuDiArticleListActivityTest {
    @Rule
    public final TestRule screens = JiZhanFixture.screens();

    @Test
    public void listsOwnArticlesAndLikesThem() {
        Map<String, Object> me = expert("自写帝", 40);
        article(me, "我的旧文", "<p>旧</p>");
        article(me, "我的新文", "<p>新</p>");
        // An article by another account, which must not appear in the list of two.
        article(account("旁人"), "别人的文", "<p>别人</p>");
        MainActivity main = signIn(me);
        Activity homePage = open(main, R.id.tab_geren, R.id.rl_gerenzhuye);
        JiShuDiArticleListActivity list = open(homePage, homePage.findViewById(R.id.tv_article));
        assertEquals("自写帝的文章", ((TextView) list.findViewById(R.id.tv_title_bar_back)).getText().toString());
        ListView rows = list.findViewById(R.id.content_view);
        // Two rows, newest first, so 我的旧文 is second.
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("我的旧文", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_biaoti)).getText().toString());

        View row = rows.getChildAt(0);
        TextView likes = row.findViewById(R.id.tv_dianzan_num);
        row.findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> "1".contentEquals(likes.getText()));
        // A second tap on ll_dianzan takes the like back to 0.
        row.findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> "0".contentEquals(likes.getText()));

        // btn_chakanquanwen must open JiZhanWenActivity with the row's Article under SER_KEY.
        JiZhanWenActivity reader = open(list, row.findViewById(R.id.btn_chakanquanwen));
        assertEquals("我的新文", ((com.renvivex.mengmeng.model.Article) reader.getIntent()
                .getSerializableExtra(com.renvivex.mengmeng.activity.BaseActivity.SER_KEY)).getTitle());
    }

    @Test
    public void aFailedPullUpLetsTheNextOneBringTheSamePage() throws Exception {
        Map<String, Object> me = expert("断线帝", 40);
        for (int i = 1; i <= 7; i++) {
            article(me, "断文" + i, "<p>内容" + i + "</p>");
        }
        Activity homePage = open(signIn(me), R.id.tab_geren, R.id.rl_gerenzhuye);
        JiShuDiArticleListActivity list = open(homePage, homePage.findViewById(R.id.tv_article));
        ListView rows = list.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        // Seven articles give pages of five and two. After the failed pull against articleUrl, the
        // next one must bring the remaining two, making 7 with 断文1, the oldest, last.
        TestSupport.pullFailing("articleUrl", list.findViewById(R.id.refresh_view), rows, 600, 100);
        pull(list.findViewById(R.id.refresh_view), rows, 600, 100);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 7);
        // Row 6 is built by the adapter directly, because that row need not be laid out in the
        // ListView.
        assertEquals("断文1", TestSupport.text(rows.getAdapter().getView(6, null, rows), R.id.tv_biaoti));
    }
}
