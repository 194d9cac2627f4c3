package com.renvivex.mengmeng.activity.geren;

import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.article;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.count;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.insert;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.open;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.segmentOf;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.signIn;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.user;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GuanZhuActivityTest {

    @After
    public void closeScreens() {
        ProfileTestSupport.closeAll();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void followsListTheFollowedUsersWithTheirArticleAndToggles() {
        Map<String, Object> me = user("关注者" + System.nanoTime(), "男", false);
        Map<String, Object> star = user("技术帝" + System.nanoTime(), "男", true);
        Map<String, Object> theirs = article(star, "技术帝的文章");
        insert("follows", "userId", me.get("id"), "targetId", star.get("id"));

        MainActivity main = signIn(me);
        GeRenZhuYeActivity page = open(main, R.id.rl_gerenzhuye);
        TestSupport.waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.tv_guanzhu_num)).getText().toString()));
        page.findViewById(R.id.tv_guanzhu).performClick();
        GuanZhuActivity screen = TestSupport.next(page);
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> list.getChildCount() == 1);

        View row = list.getChildAt(0);
        assertEquals(star.get("email"), text(row, R.id.tv_name));
        assertEquals("技术帝的文章", text(row, R.id.tv_biaoti));
        assertEquals("已关注", text(row, R.id.btn_guanzhu));

        int segment = segmentOf(theirs);
        row.findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> "1".equals(text(row, R.id.tv_dianzan_num)));
        assertEquals(1, count("likes", l -> l.get("segmentId").equals(segment) && l.get("userId").equals(me.get("id"))));

        row.findViewById(R.id.btn_guanzhu).performClick();
        TestSupport.waitFor(() -> "关注".equals(text(row, R.id.btn_guanzhu)));
        assertEquals(0, count("follows", f -> f.get("userId").equals(me.get("id"))));
    }
}
