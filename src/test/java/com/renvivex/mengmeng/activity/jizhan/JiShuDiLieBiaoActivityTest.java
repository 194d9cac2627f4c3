package com.renvivex.mengmeng.activity.jizhan;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JiShuDiLieBiaoActivityTest {
    @Before
    public void setUp() {
        JiZhanFixture.clear();
    }

    @After
    public void tearDown() {
        JiZhanFixture.closeAll();
    }

    @Test
    public void pagesTheExpertsFollowsOneAndOpensHomeAndChallenge() {
        for (int i = 1; i <= 6; i++) {
            JiZhanFixture.expert("1390000500" + i, "专家" + i, 700 - i, i == 1, true);
        }
        JiZhanFixture.article(JiZhanFixture.user("13900005001", "专家1"), "专家1的新文", "<p>新观点</p>");
        MainActivity main = JiZhanFixture.signIn("13900005000", "粉丝");
        JiShuDiLieBiaoActivity experts = JiZhanFixture.open(main, JiZhanFixture.tab(main).findViewById(R.id.tv_more_jishudi));
        ListView rows = experts.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        View best = rows.getChildAt(0);
        assertEquals("专家1", text(best, R.id.tv_name));
        assertEquals("专家1的新文", text(best, R.id.tv_biaoti));
        assertEquals(View.VISIBLE, best.findViewById(R.id.iv_bisaifupan).getVisibility());
        assertEquals(View.GONE, best.findViewById(R.id.iv_guanjunzuqiujingli).getVisibility());
        assertEquals(View.GONE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_biaoti).getVisibility());

        ArticleListActivityTest.pullUp(experts, rows);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 6);
        rows.setSelection(0);
        TestSupport.waitFor(() -> rows.getFirstVisiblePosition() == 0 && rows.getChildCount() > 0);
        best = rows.getChildAt(0);

        Button follow = best.findViewById(R.id.btn_guanzhu);
        follow.performClick();
        TestSupport.waitFor(() -> "已关注".contentEquals(follow.getText()));
        synchronized (JiZhanFixture.store()) {
            assertEquals(1, JiZhanFixture.store().table("follows").size());
        }
        follow.performClick();
        TestSupport.waitFor(() -> "关注".contentEquals(follow.getText()));

        JiShuDiZhuYeActivity home = JiZhanFixture.open(experts, best.findViewById(R.id.iv_head));
        Map<String, Object> first = JiZhanFixture.user("13900005001", "专家1");
        assertEquals(String.valueOf(JiZhanFixture.id(first)), home.getIntent().getStringExtra(BaseActivity.SER_KEY));
        TiaoZhanActivity challenge = JiZhanFixture.open(experts, best.findViewById(R.id.btn_tiaozhan));
        assertEquals("专家1", ((NearbyUser) challenge.getIntent().getSerializableExtra(BaseActivity.SER_KEY)).getNickname());
    }

    @Test
    public void aRecycledRowShowsItsOwnArticle() {
        Map<String, Object> writer = JiZhanFixture.expert("13900005011", "有文帝", 600);
        JiZhanFixture.expert("13900005012", "无文帝", 500);
        Map<String, Object> article = JiZhanFixture.article(writer, "有图的文", "<p>图文</p>");
        synchronized (JiZhanFixture.store()) {
            article.put("image1Url", "http://127.0.0.1/1.png");
        }
        MainActivity main = JiZhanFixture.signIn("13900005010", "翻看者");
        JiShuDiLieBiaoActivity experts = JiZhanFixture.open(main, JiZhanFixture.tab(main).findViewById(R.id.tv_more_jishudi));
        ListView rows = experts.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_suolietu1).getVisibility());
        row = rows.getAdapter().getView(1, row, rows);
        assertEquals(View.GONE, row.findViewById(R.id.tv_biaoti).getVisibility());
        row = rows.getAdapter().getView(0, row, rows);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_biaoti).getVisibility());
        assertEquals("有图的文", text(row, R.id.tv_biaoti));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_chakanquanwen).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
