/*
 * A Robolectric test of DuiZhanWenActivity, reached by waiting for the jizhan tab to show the
 * seeded duel's type and tapping it. It opens on the defender's side and exercises collecting,
 * following and liking. It then switches to the challenger with indicate and back with botiao, and
 * finally checks that the comment screen receives the defender's id.
 */
package com.renvivex.mengmeng.activity.jizhan;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.expert;
import static com.renvivex.mengmeng.TestSupport.id;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
public class DuiZhanWenActivityTest {
    /**
     * One hour in milliseconds, used for the duel's length.
     */
    private static final long HOUR = 3600_000L;

    @Rule
    public final TestRule screens = JiZhanFixture.screens();

    @Test
    public void readsBothSidesCollectsFollowsAndLikes() {
        Map<String, Object> defender = expert("守方", 300);
        Map<String, Object> challenger = account("攻方");
        // The duel starts now and lasts two hours, so it is running when the tab loads.
        JiZhanFixture.duel(challenger, defender, "冠军足球经理", null, System.currentTimeMillis(), 2 * HOUR);
        MainActivity main = signIn(account("读者"));
        View tab = tab(main, R.id.tab_jizhan).getView();
        TextView type = tab.findViewById(R.id.tv_duizhan_type);
        // The wait makes sure the tab has loaded the duel before its type label is tapped.
        TestSupport.waitFor(() -> "冠军足球经理".contentEquals(type.getText()));
        DuiZhanWenActivity duel = open(main, type);
        LinearLayout content = duel.findViewById(R.id.ll_content);
        TextView name = duel.findViewById(R.id.tv_name);
        assertEquals("守方", name.getText().toString());
        assertEquals("守方的对战文", ((TextView) content.getChildAt(0).findViewById(R.id.tv_biaoti)).getText().toString());

        TextView collect = duel.findViewById(R.id.tv_title_bar_right);
        // The collect icon starts as shoucang and must turn to yishoucang after the click, leaving
        // one row in the fixture store's collections table.
        TestSupport.waitFor(() -> shadowOf(collect.getBackground()).getCreatedFromResId() == R.drawable.shoucang);
        collect.performClick();
        TestSupport.waitFor(() -> shadowOf(collect.getBackground()).getCreatedFromResId() == R.drawable.yishoucang);
        // The store is read while holding its own lock, as the other store reads in these tests
        // do.
        synchronized (JiZhanFixture.store()) {
            assertEquals(1, JiZhanFixture.store().table("collections").size());
        }

        Button follow = duel.findViewById(R.id.btn_guanzhu);
        follow.performClick();
        TestSupport.waitFor(() -> "已关注".contentEquals(follow.getText()));

        // The first article's like count goes from 0 to 1 after tapping ll_dianzan.
        TextView likes = content.getChildAt(0).findViewById(R.id.tv_dianzan_num);
        content.getChildAt(0).findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> "1".contentEquals(likes.getText()));

        // the other side: the challenger and an article not collected yet
        duel.findViewById(R.id.indicate).performClick();
        // The name and title are checked right after the click, so the switch is expected to show
        // them at once; only the collect icon is waited for.
        assertEquals("攻方", name.getText().toString());
        assertEquals("攻方的对战文", ((TextView) content.getChildAt(0).findViewById(R.id.tv_biaoti)).getText().toString());
        TestSupport.waitFor(() -> shadowOf(collect.getBackground()).getCreatedFromResId() == R.drawable.shoucang);
        duel.findViewById(R.id.botiao).performClick();
        // Back on the defender, the icon is yishoucang without a wait, so the earlier collect is
        // expected to be kept for that side.
        assertEquals("守方", name.getText().toString());
        assertEquals(R.drawable.yishoucang, shadowOf(collect.getBackground()).getCreatedFromResId());

        PingLunActivity comments = open(duel, content.getChildAt(0).findViewById(R.id.ll_pinglun));
        // articleAuthorId must carry the defender's id as a string.
        assertEquals(String.valueOf(id(defender)), comments.getIntent().getStringExtra("articleAuthorId"));
    }
}
