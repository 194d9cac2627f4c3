/*
 * Drives the expert home screen through the UI under Robolectric. Each test seeds the shared store
 * while holding its lock, signs in a fresh visitor, and reaches the home screen by tapping an
 * avatar on the tactics tab or a row of the experts list. It then polls with TestSupport.waitFor,
 * because the counters and lists fill in only after the screen's loads finish. The first test
 * walks the whole screen: counters, follow, like, the forwarded article, the fans and follows
 * lists, and collections. The other two check that after a failed pull-up, the next pull still
 * brings the missing page.
 */
package com.renvivex.mengmeng.activity.jizhan;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.article;
import static com.renvivex.mengmeng.TestSupport.expert;
import static com.renvivex.mengmeng.TestSupport.id;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.pull;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.tab;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.geren.ShouCangActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JiShuDiZhuYeActivityTest {
    /**
     * JiZhanFixture.screens empties this area's tables and un-verifies every user before each
     * test, so the counts asserted below come only from the rows this test inserts.
     */
    @Rule
    public final TestRule screens = JiZhanFixture.screens();

    @Test
    public void showsTheHomeFollowsLikesAndListsFansAndFollows() {
        // The score of 500 against the other experts' 100 is what the later tap on iv_1 relies on
        // to land on this expert's home.
        Map<String, Object> expert = expert("主页帝", 500, false, true);
        for (int i = 7; i <= 9; i++) {
            // the tab shows the top four experts of the team
            expert("帝" + i, 100);
        }
        Map<String, Object> friend = account("老友");
        Map<String, Object> other = account("别人");
        // The forwarded article belongs to another account, so its title in the forwarded block
        // can only come from the zhuanfa row and not from the expert's own articles.
        Map<String, Object> forwarded = article(other, "被转发的文", "<p>转发内容</p>");
        article(expert, "主页帝的新文", "<p>新文内容</p>");
        // Store inserts and the edit of the expert's map happen under the store's monitor, the
        // same lock JiZhanFixture takes for every access to the store.
        synchronized (JiZhanFixture.store()) {
            expert.put("address", "签名一句");
            // The friend following the expert gives the fan count of 1 asserted below, before the
            // visitor follows.
            JiZhanFixture.store().insert("follows", new HashMap<>(Map.of("userId", id(friend), "targetId", id(expert))));
            // The expert following the other account gives a follow count of 1 and the single row
            // of the follows list.
            JiZhanFixture.store().insert("follows", new HashMap<>(Map.of("userId", id(expert), "targetId", id(other))));
            // Unlike the follows rows, this row stores both ids as strings, via String.valueOf.
            JiZhanFixture.store().insert("zhuanfa", new HashMap<>(Map.of("type", "zhuan_fa_type_ji_zhan_wen",
                    "zhuFaZheId", String.valueOf(id(expert)), "contentId", String.valueOf(forwarded.get("id")))));
        }
        // A new account is used so the visitor is not yet a fan, and following moves the count
        // from 1 to 2.
        MainActivity main = signIn(account("访客"));
        View tab = tab(main, R.id.tab_jizhan).getView();
        View avatar = tab.findViewById(R.id.iv_1);
        // The avatar gets its click listener only once the tab has loaded its experts, so tapping
        // earlier would do nothing.
        TestSupport.waitFor(() -> avatar.hasOnClickListeners());
        JiShuDiZhuYeActivity home = open(main, avatar);
        TextView fans = home.findViewById(R.id.tv_fans_num);
        // The name is the signal that the home has loaded; the counters and texts asserted next
        // are read only after it appears.
        TestSupport.waitFor(() -> "主页帝".contentEquals(((TextView) home.findViewById(R.id.tv_name)).getText()));
        assertEquals("1", fans.getText().toString());
        assertEquals("1", text(home, R.id.tv_guanzhu_num));
        // No collections rows exist, so this count must be 0.
        assertEquals("0", text(home, R.id.tv_shoucang_num));
        assertEquals("签名一句", text(home, R.id.tv_jianjie));
        assertEquals("主页帝的新文", text(home, R.id.tv_biaoti));
        assertEquals("被转发的文", text(home, R.id.tv_title_zhuanfa));
        assertEquals(View.GONE, home.findViewById(R.id.rl_zhuan_fa_huodong).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_bisaifupan).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_qianzhanyuce).getVisibility());

        Button follow = home.findViewById(R.id.btn_guanzhu);
        follow.performClick();
        // The fans now number 2, the friend plus the visitor, and the button text changes with the
        // same reply.
        TestSupport.waitFor(() -> "2".contentEquals(fans.getText()) && "已关注".contentEquals(follow.getText()));

        TextView likes = home.findViewById(R.id.tv_dianzan_num);
        home.findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> "1".contentEquals(likes.getText()));

        // The reader gets the Article as a Serializable under BaseActivity.SER_KEY. Its title
        // shows that the forwarded article opened, not the expert's own.
        JiZhanWenActivity reader = open(home, home.findViewById(R.id.rl_zhuan_fa_jizhanwen));
        assertEquals("被转发的文", ((com.renvivex.mengmeng.model.Article) reader.getIntent()
                .getSerializableExtra(com.renvivex.mengmeng.activity.BaseActivity.SER_KEY)).getTitle());

        FansActivity fanList = open(home, fans);
        ListView fanRows = fanList.findViewById(R.id.content_view);
        // There are two rows: the seeded friend and the visitor who just followed. They are
        // asserted in that order, the order the follows were made.
        TestSupport.waitFor(() -> fanRows.getChildCount() == 2);
        assertEquals("老友", ((TextView) fanRows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("访客", ((TextView) fanRows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Following the friend from this list acts for the visitor on another user, not on the
        // expert whose home this is.
        Button followFriend = fanRows.getChildAt(0).findViewById(R.id.btn_guanzhu);
        followFriend.performClick();
        TestSupport.waitFor(() -> "已关注".contentEquals(followFriend.getText()));

        OtherGuanZhuActivity follows = open(home, home.findViewById(R.id.tv_guanzhu));
        ListView followRows = follows.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> followRows.getChildCount() == 1);
        assertEquals("别人", ((TextView) followRows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Only the started intent is checked here; the collections screen itself is never
        // launched.
        home.findViewById(R.id.tv_shoucang).performClick();
        Intent collections = shadowOf(home).getNextStartedActivity();
        assertEquals(ShouCangActivity.class.getName(), collections.getComponent().getClassName());
    }

    @Test
    public void aFailedPullUpOnTheFansLetsTheNextOneBringTheSamePage() throws Exception {
        // Seven fans with a first page of 5 rows leaves 2 rows for page two, so a total of 7 can
        // only come from a second page that was loaded.
        JiShuDiZhuYeActivity home = homeOfAnExpertFollowingAndFollowedBySeven("粉多帝");
        FansActivity fanList = open(home, home.findViewById(R.id.tv_fans_num));
        ListView rows = fanList.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        // If the failed pull had advanced the page anyway, the next pull would ask for page three,
        // get nothing, and the count would stay at 5.
        TestSupport.pullFailing("userUrl", fanList.findViewById(R.id.refresh_view), rows, 600, 100);
        pull(fanList.findViewById(R.id.refresh_view), rows, 600, 100);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 7);
    }

    @Test
    public void aFailedPullUpOnTheFollowsLetsTheNextOneBringTheSamePage() throws Exception {
        // Same scenario as the fans test, exercised through the follows list, which the same seven
        // accounts fill.
        JiShuDiZhuYeActivity home = homeOfAnExpertFollowingAndFollowedBySeven("关注多帝");
        OtherGuanZhuActivity follows = open(home, home.findViewById(R.id.tv_guanzhu));
        ListView rows = follows.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        TestSupport.pullFailing("userUrl", follows.findViewById(R.id.refresh_view), rows, 600, 100);
        pull(follows.findViewById(R.id.refresh_view), rows, 600, 100);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 7);
    }

    /** Opens, from the experts' list, the home of a new expert whom seven accounts follow and who follows them back. */
    private static JiShuDiZhuYeActivity homeOfAnExpertFollowingAndFollowedBySeven(String name) {
        // Each fan both follows and is followed by the expert, so the one helper serves both the
        // fans test and the follows test.
        Map<String, Object> expert = expert(name, 500);
        for (int i = 1; i <= 7; i++) {
            Map<String, Object> fan = account(name + "的粉" + i);
            synchronized (JiZhanFixture.store()) {
                JiZhanFixture.store().insert("follows", new HashMap<>(Map.of("userId", id(fan), "targetId", id(expert))));
                JiZhanFixture.store().insert("follows", new HashMap<>(Map.of("userId", id(expert), "targetId", id(fan))));
            }
        }
        // Signing in as a new visitor keeps the visitor out of both lists.
        JiShuDiLieBiaoActivity experts = open(signIn(account("访客")), R.id.tab_jizhan, R.id.tv_more_jishudi);
        ListView rows = experts.findViewById(R.id.content_view);
        // After the fixture clears the verified flags, this expert is the only one in the list,
        // hence exactly one row.
        TestSupport.waitFor(() -> rows.getChildCount() == 1);
        JiShuDiZhuYeActivity home = open(experts, rows.getChildAt(0).findViewById(R.id.iv_head));
        // Waiting for 7 fans makes callers start only after the home has its counts.
        TestSupport.waitFor(() -> "7".contentEquals(((TextView) home.findViewById(R.id.tv_fans_num)).getText()));
        return home;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
