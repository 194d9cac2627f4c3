/*
 * Robolectric tests for JiShuDiLieBiaoActivity, opened from the jizhan tab's tv_more_jishudi link.
 * Accounts made with expert are paged five at a time into content_view, highest second argument
 * first. Each row shows the expert's latest article, or hides tv_biaoti when there is none. The
 * tests cover following and unfollowing, opening the home and challenge screens, recycled row
 * views, a refresh answered with a title of "0", and a failed load-more.
 */
package com.renvivex.mengmeng.activity.jizhan;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.article;
import static com.renvivex.mengmeng.TestSupport.expert;
import static com.renvivex.mengmeng.TestSupport.id;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.signIn;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.NearbyUser;
import com.renvivex.mengmeng.server.JiZhanActions;
import com.renvivex.mengmeng.server.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JiShuDiLieBiaoActivityTest {
    @Rule
    public final TestRule screens = JiZhanFixture.screens();

    @Test
    public void pagesTheExpertsFollowsOneAndOpensHomeAndChallenge() {
        // First gets 699, above every other expert's 700 - i (698 down to 694), so it heads the
        // first page; its two boolean flags are both true, while the others pass false, true.
        Map<String, Object> first = expert("专家1", 699, true, true);
        for (int i = 2; i <= 6; i++) {
            expert("专家" + i, 700 - i, false, true);
        }
        article(first, "专家1的新文", "<p>新观点</p>");
        MainActivity main = signIn(account("粉丝"));
        JiShuDiLieBiaoActivity experts = open(main, R.id.tab_jizhan, R.id.tv_more_jishudi);
        ListView rows = experts.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        // A non-null adapter with five items does not mean rows are laid out, so the test also
        // waits for child views.
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        View best = rows.getChildAt(0);
        assertEquals("专家1", text(best, R.id.tv_name));
        assertEquals("专家1的新文", text(best, R.id.tv_biaoti));
        assertEquals(View.VISIBLE, best.findViewById(R.id.iv_bisaifupan).getVisibility());
        assertEquals(View.GONE, best.findViewById(R.id.iv_guanjunzuqiujingli).getVisibility());
        // The adapter's row 1 belongs to an expert with no article, so its tv_biaoti is GONE.
        assertEquals(View.GONE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_biaoti).getVisibility());

        // The upward pull fetches the sixth expert. setSelection(0) then scrolls back so that
        // child 0 is the first expert again.
        TestSupport.pull(experts.findViewById(R.id.refresh_view), rows, 600, 100);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 6);
        rows.setSelection(0);
        TestSupport.waitFor(() -> rows.getFirstVisiblePosition() == 0 && rows.getChildCount() > 0);
        best = rows.getChildAt(0);

        // Follow toggles: the first click shows 已关注 and adds one row to the follows table, and the
        // second click restores 关注.
        Button follow = best.findViewById(R.id.btn_guanzhu);
        follow.performClick();
        TestSupport.waitFor(() -> "已关注".contentEquals(follow.getText()));
        synchronized (JiZhanFixture.store()) {
            assertEquals(1, JiZhanFixture.store().table("follows").size());
        }
        follow.performClick();
        TestSupport.waitFor(() -> "关注".contentEquals(follow.getText()));

        // The avatar must open JiShuDiZhuYeActivity with the expert's id as a string under
        // SER_KEY, and btn_tiaozhan must open TiaoZhanActivity with a NearbyUser named 专家1.
        JiShuDiZhuYeActivity home = open(experts, best.findViewById(R.id.iv_head));
        assertEquals(String.valueOf(id(first)), home.getIntent().getStringExtra(BaseActivity.SER_KEY));
        TiaoZhanActivity challenge = open(experts, best.findViewById(R.id.btn_tiaozhan));
        assertEquals("专家1", ((NearbyUser) challenge.getIntent().getSerializableExtra(BaseActivity.SER_KEY)).getNickname());
    }

    @Test
    public void aRecycledRowShowsItsOwnArticle() {
        Map<String, Object> writer = expert("有文帝", 600);
        expert("无文帝", 500);
        Map<String, Object> article = article(writer, "有图的文", "<p>图文</p>");
        // The image URL is put on the stored article map after creation, under the store's lock,
        // so the list later reads it back with a thumbnail.
        synchronized (JiZhanFixture.store()) {
            article.put("image1Url", "http://127.0.0.1/1.png");
        }
        MainActivity main = signIn(account("翻看者"));
        JiShuDiLieBiaoActivity experts = open(main, R.id.tab_jizhan, R.id.tv_more_jishudi);
        ListView rows = experts.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Building row 0, reusing that view for row 1, then for row 0 again checks that binding
        // resets visibility both ways: hidden for the expert without an article, and visible again
        // with the right title and button for the writer.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_suolietu1).getVisibility());
        row = rows.getAdapter().getView(1, row, rows);
        assertEquals(View.GONE, row.findViewById(R.id.tv_biaoti).getVisibility());
        row = rows.getAdapter().getView(0, row, rows);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_biaoti).getVisibility());
        assertEquals("有图的文", text(row, R.id.tv_biaoti));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_chakanquanwen).getVisibility());
    }

    @Test
    public void aRefreshTheServerRefusesLetsTheNextPullThrough() {
        JiShuDiLieBiaoActivity experts = open(signIn(account("被拒的")), R.id.tab_jizhan, R.id.tv_more_jishudi);
        ListView rows = experts.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null);
        StandInServer server = TestSupport.server();
        // Every UserServlet get_page_result now answers {"title":"0"}. The loop pulls down twice
        // and expects the error toast each time, so the first refusal must not block the second
        // pull.
        server.on("UserServlet", "get_page_result", r -> "{\"title\":\"0\"}");
        try {
            for (int i = 0; i < 2; i++) {
                TestSupport.pull(experts.findViewById(R.id.refresh_view), rows, 100, 600);
                TestSupport.waitForToast("获取技术帝列表失败,后台出错!");
            }
        } finally {
            // Registered again in finally, so JiZhanActions.register runs even if a toast wait
            // fails.
            JiZhanActions.register(server);
        }
    }

    @Test
    public void aFailedPullUpLetsTheNextOneBringTheSamePage() throws Exception {
        for (int i = 1; i <= 6; i++) {
            // Six experts ranked 699 down to 694; the sixth, 断线帝6, arrives only with page two.
            expert("断线帝" + i, 700 - i);
        }
        JiShuDiLieBiaoActivity experts = open(signIn(account("断线的粉丝")), R.id.tab_jizhan, R.id.tv_more_jishudi);
        ListView rows = experts.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        // After the failed pull against userUrl, the next pull must bring that same page, making 6
        // rows with 断线帝6 last.
        TestSupport.pullFailing("userUrl", experts.findViewById(R.id.refresh_view), rows, 600, 100);
        TestSupport.pull(experts.findViewById(R.id.refresh_view), rows, 600, 100);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 6);
        assertEquals("断线帝6", text(rows.getAdapter().getView(5, null, rows), R.id.tv_name));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
