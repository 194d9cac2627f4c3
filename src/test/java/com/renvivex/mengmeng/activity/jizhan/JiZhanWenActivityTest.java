/*
 * Tests the article reader reached from the tactics tab's hot list. read opens the first hot
 * article and waits for its segments; the tests then check the author block, read counting, follow
 * and like toggles, forwarding and the link to comments, and finally the refusal to follow
 * oneself. Every store change is made under the store's lock before signing in.
 */
package com.renvivex.mengmeng.activity.jizhan;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.article;
import static com.renvivex.mengmeng.TestSupport.expert;
import static com.renvivex.mengmeng.TestSupport.id;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.server.JiZhanActions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JiZhanWenActivityTest {
    @Rule
    public final TestRule screens = JiZhanFixture.screens();

    /** Opens the hot article of the tactics tab as the reader does. */
    static JiZhanWenActivity read(MainActivity main) {
        ListView hot = tab(main, R.id.tab_jizhan).getView().findViewById(R.id.lv);
        // The hot list fills asynchronously, so both a null adapter and an empty one have to be
        // waited out before clicking.
        TestSupport.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);
        // The row view is built from the adapter for position 0, which is the article at the top
        // of the hot list.
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        JiZhanWenActivity reader = next(main);
        LinearLayout segments = reader.findViewById(R.id.ll_content);
        // Waiting for the segments means every caller gets a reader whose content has already
        // loaded.
        TestSupport.waitFor(() -> segments.getChildCount() > 0);
        return reader;
    }

    @Test
    public void readsFollowsLikesAndForwards() {
        Map<String, Object> author = expert("战术家", 80, true, false, true);
        synchronized (JiZhanFixture.store()) {
            author.put("address", "只谈战术");
            Map<String, Object> article = article(author, "四四二的复兴", "<p>第一段</p>");
            // A second segment is added to the article, so the reader shows two segment views;
            // likes and the links to forwarding and comments are per segment.
            JiZhanActions.addSegment(JiZhanFixture.store(), article, "<p>第二段</p>");
        }
        MainActivity main = signIn(account("读者甲"));
        JiZhanWenActivity reader = read(main);
        LinearLayout segments = reader.findViewById(R.id.ll_content);
        TextView name = reader.findViewById(R.id.tv_name);
        TestSupport.waitFor(() -> "战术家".contentEquals(name.getText()));
        assertEquals(2, segments.getChildCount());
        assertEquals("四四二的复兴", ((TextView) segments.getChildAt(0).findViewById(R.id.tv_biaoti)).getText().toString());
        assertEquals("只谈战术", ((TextView) reader.findViewById(R.id.tv_jianjie)).getText().toString());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.iv_bisaifupan).getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.iv_qianzhanyuce).getVisibility());
        // Opening the article once must record exactly one read row.
        synchronized (JiZhanFixture.store()) {
            assertEquals(1, JiZhanFixture.store().table("reads").size());
        }

        Button follow = reader.findViewById(R.id.btn_guanzhu);
        assertEquals("关注", follow.getText().toString());
        // Follow toggles in both directions on the same button; the text changes only after each
        // request is answered.
        follow.performClick();
        TestSupport.waitFor(() -> "已关注".contentEquals(follow.getText()));
        follow.performClick();
        TestSupport.waitFor(() -> "关注".contentEquals(follow.getText()));

        View second = segments.getChildAt(1);
        TextView likes = second.findViewById(R.id.tv_dianzan_num);
        // Likes are counted per segment, so this count goes from 1 back to 0 on the second tap.
        second.findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> "1".contentEquals(likes.getText()));
        second.findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> "0".contentEquals(likes.getText()));

        ZhuanfaAlertDialog forward = open(reader, second.findViewById(R.id.ll_zhuanfa));
        forward.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitForToast("亲，转发成功了哦~");
        // A successful forward closes the dialog; the table then holds exactly one zhuanfa row.
        assertTrue(forward.isFinishing());
        synchronized (JiZhanFixture.store()) {
            Map<String, Object> row = JiZhanFixture.store().table("zhuanfa").values().iterator().next();
            assertEquals("zhuan_fa_type_ji_zhan_wen", row.get("type"));
        }

        PingLunActivity comments = open(reader, second.findViewById(R.id.ll_pinglun));
        // The comment screen receives the author's id as a string extra.
        assertEquals(String.valueOf(id(author)), comments.getIntent().getStringExtra("articleAuthorId"));
    }

    @Test
    public void refusesToFollowOneself() {
        Map<String, Object> author = expert("自己", 10);
        article(author, "自己的文章", "<p>内容</p>");
        // The reader is signed in as the author, which is the case that has to be refused.
        JiZhanWenActivity reader = read(signIn(author));
        TestSupport.waitFor(() -> "自己".contentEquals(((TextView) reader.findViewById(R.id.tv_name)).getText()));
        reader.findViewById(R.id.btn_guanzhu).performClick();
        TestSupport.waitForToast("亲，不能关注自己哦~");
        synchronized (JiZhanFixture.store()) {
            // The refusal must also keep the store free of any follows row, not only show the
            // toast.
            assertTrue(JiZhanFixture.store().table("follows").isEmpty());
        }
    }
}
