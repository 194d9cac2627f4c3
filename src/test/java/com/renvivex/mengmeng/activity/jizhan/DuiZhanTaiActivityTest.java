/*
 * Robolectric tests for DuiZhanTaiActivity, opened from the jizhan tab's tv_more_duizhantai link.
 * JiZhanFixture.duel seeds duels between a challenger and an expert defender, each with a start
 * time and a length. A duel that starts now and lasts two hours is listed at first; one that
 * started 100 hours ago and lasted twelve appears after tapping indicate, with its match round.
 * The first test votes, takes the vote back and opens a finished duel; the second fails one
 * load-more and expects the next pull to bring the sixth duel.
 */
package com.renvivex.mengmeng.activity.jizhan;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.expert;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.signIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DuiZhanTaiActivityTest {
    /**
     * One hour in milliseconds, matching System.currentTimeMillis(), for duel start times and
     * lengths.
     */
    private static final long HOUR = 3600_000L;

    @Rule
    public final TestRule screens = JiZhanFixture.screens();

    @Test
    public void votesOnRunningDuelsAndShowsFinishedOnes() {
        Map<String, Object> defender = expert("守擂甲", 300);
        Map<String, Object> challenger = account("挑战乙");
        Map<String, Object> old = account("旧挑战者");
        JiZhanFixture.duel(challenger, defender, "前瞻预测", null, System.currentTimeMillis(), 2 * HOUR);
        Map<String, Object> match = JiZhanFixture.match(TestSupport.TEAM, 35, System.currentTimeMillis() - 90 * HOUR, "第3轮");
        JiZhanFixture.duel(old, defender, "比赛复盘", match, System.currentTimeMillis() - 100 * HOUR, 12 * HOUR);
        MainActivity main = signIn(account("投票人"));
        DuiZhanTaiActivity stage = open(main, R.id.tab_jizhan, R.id.tv_more_duizhantai);
        ListView rows = stage.findViewById(R.id.content_view);
        // Only the running duel is listed at first, so exactly one row is laid out.
        TestSupport.waitFor(() -> rows.getChildCount() == 1);
        View running = rows.getChildAt(0);
        assertEquals("挑战乙", text(running, R.id.tv_jia));
        assertEquals("守擂甲", text(running, R.id.tv_yi));
        assertEquals("0", text(running, R.id.tv_1));
        assertEquals("1", text(running, R.id.tv_2));

        TextView votes = running.findViewById(R.id.tv_dianzan_jia);
        ProgressBar bar = running.findViewById(R.id.progressBar);
        // One vote for the jia side sets its count to 1, swaps the icon to xihuan_gaoliang, and
        // gives the bar max 1 and progress 1: one vote out of one in total.
        running.findViewById(R.id.iv_dianzan_jia).performClick();
        TestSupport.waitFor(() -> "1".contentEquals(votes.getText()));
        assertEquals(R.drawable.xihuan_gaoliang, shadowOf(running.findViewById(R.id.iv_dianzan_jia).getBackground()).getCreatedFromResId());
        assertEquals(1, bar.getMax());
        assertEquals(1, bar.getProgress());
        // Clicking the count text takes the vote back, so the count returns to 0 and the bar's max
        // drops to 0 with it.
        running.findViewById(R.id.tv_dianzan_jia).performClick();
        TestSupport.waitFor(() -> "0".contentEquals(votes.getText()));
        assertEquals(0, bar.getMax());

        stage.findViewById(R.id.indicate).performClick();
        // Waiting for a row that has tv_lun, not just for one row, keeps the test from reading the
        // running row still on screen before the reload lands.
        TestSupport.waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.tv_lun) != null);
        View finished = rows.getChildAt(0);
        assertEquals("旧挑战者", text(finished, R.id.tv_jia));
        assertEquals("第3轮", text(finished, R.id.tv_lun));

        // Tapping tv_vs on the finished row must open DuiZhanWenActivity with both users as
        // extras, whose getEmail carries the names the accounts were made with.
        DuiZhanWenActivity article = open(stage, finished.findViewById(R.id.tv_vs));
        assertEquals("守擂甲", ((User) article.getIntent().getSerializableExtra("shouleiUser")).getEmail());
        assertEquals("旧挑战者", ((User) article.getIntent().getSerializableExtra("tiaoZhanUser")).getEmail());
    }

    @Test
    public void aLoadMoreThatFailsIsAskedForAgainByTheNextPull() throws Exception {
        Map<String, Object> defender = expert("守擂丙", 300);
        String oldest = TestSupport.name("挑战");
        for (int i = 0; i < 6; i++) {
            // Six duels are made, the first one by the oldest account. That duel is expected
            // sixth, so it arrives only with page two.
            JiZhanFixture.duel(account(i == 0 ? oldest : TestSupport.name("挑战")), defender, "前瞻预测", null, System.currentTimeMillis(), 2 * HOUR);
        }
        DuiZhanTaiActivity stage = open(signIn(account("翻页人")), R.id.tab_jizhan, R.id.tv_more_duizhantai);
        ListView rows = stage.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> stage.finishedList.size() == 5);
        View layout = stage.findViewById(R.id.refresh_view);
        // pullFailing fails one load-more against duelUrl. The next pull must still add the sixth
        // duel, which is checked through finishedList rather than the laid-out rows.
        TestSupport.pullFailing("duelUrl", layout, rows, 600, 100);
        TestSupport.pull(layout, rows, 600, 100);
        TestSupport.waitFor(() -> stage.finishedList.size() > 5);
        assertEquals(oldest, stage.finishedList.get(5).getSettings().getEmail());
    }

    /**
     * Reads a row's TextView by id as a plain string for the assertions above.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
