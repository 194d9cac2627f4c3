package com.renvivex.mengmeng.activity.jizhan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JiShuDiArticleListActivityTest {
    @Before
    public void setUp() {
        JiZhanFixture.clear();
    }

    @After
    public void tearDown() {
        JiZhanFixture.closeAll();
    }

    @Test
    public void listsOwnArticlesAndLikesThem() {
        Map<String, Object> me = JiZhanFixture.expert("13900007000", "自写帝", 40);
        JiZhanFixture.article(me, "我的旧文", "<p>旧</p>");
        JiZhanFixture.article(me, "我的新文", "<p>新</p>");
        JiZhanFixture.article(JiZhanFixture.user("13900007001", "旁人"), "别人的文", "<p>别人</p>");
        MainActivity main = JiZhanFixture.signIn("13900007000", "自写帝");
        main.findViewById(R.id.tab_geren).performClick();
        TestSupport.waitFor(() -> true);
        View profile = main.getFragmentManager().getFragments().get(4).getView();
        Activity homePage = JiZhanFixture.open(main, profile.findViewById(R.id.rl_gerenzhuye));
        JiShuDiArticleListActivity list = JiZhanFixture.open(homePage, homePage.findViewById(R.id.tv_article));
        assertEquals("自写帝的文章", ((TextView) list.findViewById(R.id.tv_title_bar_back)).getText().toString());
        ListView rows = list.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("我的旧文", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_biaoti)).getText().toString());

        View row = rows.getChildAt(0);
        TextView likes = row.findViewById(R.id.tv_dianzan_num);
        row.findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> "1".contentEquals(likes.getText()));
        row.findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> "0".contentEquals(likes.getText()));

        JiZhanWenActivity reader = JiZhanFixture.open(list, row.findViewById(R.id.btn_chakanquanwen));
        assertEquals("我的新文", ((com.renvivex.mengmeng.model.Article) reader.getIntent()
                .getSerializableExtra(com.renvivex.mengmeng.activity.BaseActivity.SER_KEY)).getTitle());
    }
}
