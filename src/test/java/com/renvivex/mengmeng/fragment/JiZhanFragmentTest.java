/*
 * Drives the tactics tab of MainActivity under Robolectric with data built through TestSupport and
 * JiZhanFixture: hot articles, top experts, and the hot duel with its match and voting countdown.
 * Tests read the tab's views after waitFor, because each part fills in as its own request returns.
 * They check refreshes, a refresh that fails twice in a row, liking and unliking a duel side, and
 * the chat, team and write popups. likesOf counts likes directly in JiZhanFixture's store to
 * confirm what the server recorded, and any handler replaced for a test is restored in a finally
 * block.
 */
package com.renvivex.mengmeng.fragment;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.article;
import static com.renvivex.mengmeng.TestSupport.expert;
import static com.renvivex.mengmeng.TestSupport.id;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;
import com.renvivex.mengmeng.activity.jizhan.JiZhanFixture;
import com.renvivex.mengmeng.activity.jizhan.WriteJiZhanWenActivity;
import com.renvivex.mengmeng.model.Avatar;
import com.renvivex.mengmeng.server.JiZhanActions;
import com.renvivex.mengmeng.server.StandInServer;
import com.renvivex.mengmeng.team.TeamData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JiZhanFragmentTest {
    /**
     * One hour in milliseconds, used for the match time and the voting window.
     */
    private static final long HOUR = 3600_000L;

    @Rule
    public final TestRule screens = JiZhanFixture.screens();

    @Test
    public void showsHotArticlesTopExpertsAndTheHotDuelAndRefreshes() {
        // The best expert, with 900; the others get 898, 897 and 896, so first leads the ranking.
        Map<String, Object> first = expert("一号帝", 900);
        for (int i = 2; i <= 4; i++) {
            expert(i + "号帝", 900 - i);
        }
        // Six articles by first. The list shows five, and 热文6, the last one written, is expected
        // first while none of them has been read.
        for (int i = 1; i <= 6; i++) {
            article(first, "热文" + i, "<p>正文" + i + "</p>");
        }
        Map<String, Object> fan = account("挑战者");
        // A match six hours ahead against team 35 in round 第5轮, and a duel on it between the fan
        // and first whose voting opened now and lasts two hours.
        Map<String, Object> match = JiZhanFixture.match(TestSupport.TEAM, 35, System.currentTimeMillis() + 6 * HOUR, "第5轮");
        JiZhanFixture.duel(fan, first, "前瞻预测", match, System.currentTimeMillis(), 2 * HOUR);

        MainActivity main = signIn(account("小球迷"));
        View tab = tab(main, R.id.tab_jizhan).getView();
        ListView hot = tab.findViewById(R.id.lv);
        // Waits for exactly five rows, which also confirms that the sixth article is left out.
        TestSupport.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 5);
        assertEquals("热文6", JiZhanFixture.title(hot, 0));
        assertEquals(5, hot.getChildCount()); // the page's scroll view shows every row
        TextView jia = tab.findViewById(R.id.tv_jia);
        // Once the hot duel has loaded, tv_jia shows the challenger and tv_yi shows the expert.
        TestSupport.waitFor(() -> "挑战者".contentEquals(jia.getText()));
        assertEquals("一号帝", ((TextView) tab.findViewById(R.id.tv_yi)).getText().toString());
        assertEquals("前瞻预测", ((TextView) tab.findViewById(R.id.tv_duizhan_type)).getText().toString());
        List<Avatar> teams = TeamData.loadTeams();
        // The match line is the round, the home team name, vs, and the away team name, with both
        // names looked up by id in TeamData's list.
        assertEquals("第5轮 " + TeamData.teamNameById(TestSupport.TEAM, teams) + " vs " + TeamData.teamNameById(35, teams),
                ((TextView) tab.findViewById(R.id.tv_vs)).getText().toString());
        // the countdown of the two hours of voting: 01:59:xx
        assertEquals("0", ((TextView) tab.findViewById(R.id.tv_1)).getText().toString());
        // tv_1 and tv_2 are the tens and units digits of the remaining hours.
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_2)).getText().toString());

        // the best expert's avatar opens that expert's home
        JiShuDiZhuYeActivity home = open(main, tab.findViewById(R.id.iv_1));
        assertEquals(String.valueOf(id(first)), home.getIntent().getStringExtra(BaseActivity.SER_KEY));

        // an article read twice becomes the hottest; a pull on the page shows it first
        JiZhanFixture.readTwice("热文1");
        TestSupport.drag(tab.findViewById(R.id.refresh_view), 100, 600);
        TestSupport.waitFor(() -> "热文1".equals(JiZhanFixture.title(hot, 0)));
    }

    @Test
    public void aRefreshThatFailsLetsTheNextPullThrough() {
        View tab = tab(signIn(account("断线的")), R.id.tab_jizhan).getView();
        // Lets the initial loads finish against the normal handlers before the failing one is
        // installed.
        TestSupport.settle();
        StandInServer server = TestSupport.server();
        server.on("DuiZhanServlet", "get_most_re_men", r -> {
            throw new IllegalStateException("server down");
        });
        try {
            // Two pulls in a row must each show the error toast, so the first failure has to leave
            // the refresh layout able to start another.
            for (int i = 0; i < 2; i++) {
                TestSupport.pull(tab.findViewById(R.id.refresh_view), null, 100, 600);
                TestSupport.waitForToast("网络未连接或者服务器出错!");
            }
        } finally {
            // Restores the normal handlers even when an assertion above fails.
            JiZhanActions.register(server);
        }
    }

    @Test
    public void likesAndUnlikesASideOfTheHotDuel() {
        Map<String, Object> expert = expert("守擂帝", 300);
        Map<String, Object> fan = account("攻擂者");
        JiZhanFixture.duel(fan, expert, "冠军足球经理", null, System.currentTimeMillis(), 2 * HOUR);
        MainActivity main = signIn(account("看客"));
        View tab = tab(main, R.id.tab_jizhan).getView();
        TextView count = tab.findViewById(R.id.tv_dianzan_jia);
        // A fresh duel starts with zero likes on the challenger's side.
        TestSupport.waitFor(() -> "0".contentEquals(count.getText()));

        // The heart icon adds one like and the count view itself removes it again; likesOf checks
        // that each change reached the store.
        tab.findViewById(R.id.iv_dianzan_jia).performClick();
        TestSupport.waitFor(() -> "1".contentEquals(count.getText()));
        assertEquals(1, likesOf(fan));
        tab.findViewById(R.id.tv_dianzan_jia).performClick();
        TestSupport.waitFor(() -> "0".contentEquals(count.getText()));
        assertEquals(0, likesOf(fan));
    }

    @Test
    public void opensTheGroupChatTheTeamsAndTheWritePopup() {
        MainActivity main = signIn(account("写手"));
        View tab = tab(main, R.id.tab_jizhan).getView();

        tab.findViewById(R.id.ib_title_bar_back).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The title bar's back button opens the group chat, and its groupId extra must equal this
        // literal.
        assertEquals("1443858850802", chat.getStringExtra("groupId"));

        // the team popup: the user's team, then every team under its letter
        tab.findViewById(R.id.tv_title_bar_right).performClick();
        // popup() returns the latest PopupWindow the application recorded, which here is the team
        // popup just opened.
        View teams = popup().getContentView();
        assertEquals(TeamData.teamNameById(TestSupport.TEAM, TeamData.loadTeams()),
                ((TextView) teams.findViewById(R.id.teamTextView1)).getText().toString());
        assertEquals("添加关注", ((TextView) teams.findViewById(R.id.teamTextView2)).getText().toString());
        ListView byLetter = teams.findViewById(R.id.listView1);
        // listView1 groups the teams by initial letter, starting with A.
        assertEquals("A", byLetter.getAdapter().getItem(0).toString());
        // a tap on a letter of the side bar shows that letter for half a second
        ListView letters = teams.findViewById(R.id.listView2);
        // Tapping the side bar's second letter shows B as a toast, which must be cancelled once
        // 500 ms of main-looper time have passed.
        letters.performItemClick(null, 1, 1);
        assertEquals("B", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
        tab.findViewById(R.id.tv_title_bar_right).performClick();

        // without a duel to write for, the write popup offers 写技战文 only
        tab.findViewById(R.id.tv_title_bar_center).performClick();
        // The team popup stays the latest until the write popup is created, so the wait checks
        // both for that popup's own item and that it is showing.
        TestSupport.waitFor(() -> popup().getContentView().findViewById(R.id.tv_xieduizhanwen) != null
                && popup().isShowing());
        View write = popup().getContentView();
        // isShown is false for tv_xieduizhanwen, and the editor opened from tv_xiejizhanwen
        // carries no flag extra.
        assertFalse(write.findViewById(R.id.tv_xieduizhanwen).isShown());
        assertTrue(write.findViewById(R.id.tv_xiejizhanwen).isShown());
        WriteJiZhanWenActivity editor = open(main, write.findViewById(R.id.tv_xiejizhanwen));
        assertEquals(null, editor.getIntent().getStringExtra("flag"));
    }

    private static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Counts likes on every segment of every article by the author: articles by authorId, their
     * segments by articleId, and likes by segmentId. The whole count holds the store's monitor, so
     * code that locks the same object cannot change the data between the selects.
     */
    private static int likesOf(Map<String, Object> author) {
        synchronized (JiZhanFixture.store()) {
            int likes = 0;
            for (Map<String, Object> article : JiZhanFixture.store().select("articles", a -> a.get("authorId").equals(author.get("id")))) {
                for (Map<String, Object> segment : JiZhanFixture.store().select("segments", s -> s.get("articleId").equals(article.get("id")))) {
                    likes += JiZhanFixture.store().select("likes", l -> l.get("segmentId").equals(segment.get("id"))).size();
                }
            }
            return likes;
        }
    }
}
