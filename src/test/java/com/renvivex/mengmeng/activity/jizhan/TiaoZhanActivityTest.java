/*
 * Tests the challenge screen opened from the experts list. The happy path sends a challenge before
 * an upcoming match and lands on the duel screen. Another test walks the refusals one after
 * another: different followed teams, no type chosen, no match within 48 hours, a match too close
 * for a forecast, and an unfinished duel. The last test checks that experts cannot challenge each
 * other. Matches and duels are seeded through JiZhanFixture with times relative to now.
 */
package com.renvivex.mengmeng.activity.jizhan;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.expert;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.signIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Avatar;
import com.renvivex.mengmeng.team.TeamData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TiaoZhanActivityTest {
    /**
     * One hour in milliseconds: 3,600 × 1,000.
     */
    private static final long HOUR = 3600_000L;

    @Rule
    public final TestRule screens = JiZhanFixture.screens();

    /** The challenge screen of the listed expert at the position, opened from the tactics tab's experts list. */
    private static TiaoZhanActivity challenge(MainActivity main, int position) {
        JiShuDiLieBiaoActivity experts = open(main, R.id.tab_jizhan, R.id.tv_more_jishudi);
        ListView rows = experts.findViewById(R.id.content_view);
        // Rows load asynchronously, so the wait lasts until the row at the requested position
        // exists.
        TestSupport.waitFor(() -> rows.getChildCount() > position);
        return open(experts, rows.getChildAt(position).findViewById(R.id.btn_tiaozhan));
    }

    @Test
    public void challengesAnExpertBeforeTheNextMatch() {
        Map<String, Object> expert = expert("擂主", 300, false, true, true);
        Map<String, Object> earlier = account("上一个挑战者");
        // The earlier duel started 100 hours ago and lasted one hour, so it ended 99 hours ago. It
        // shows as the one row of the history, and it does not block the new challenge.
        JiZhanFixture.duel(earlier, expert, "数据分析", null, System.currentTimeMillis() - 100 * HOUR, HOUR);
        // The match starts 10 hours from now. That is inside the 48-hour window and more than 2
        // hours away, so a forecast type is accepted.
        JiZhanFixture.match(35, TestSupport.TEAM, System.currentTimeMillis() + 10 * HOUR, "第12轮");
        MainActivity main = signIn(account("挑战者"));
        TiaoZhanActivity challenge = challenge(main, 0);
        ListView history = challenge.findViewById(R.id.lv);
        TestSupport.waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() == 1);
        assertEquals(View.GONE, challenge.findViewById(R.id.iv_bisaifupan).getVisibility());
        assertEquals(View.VISIBLE, challenge.findViewById(R.id.iv_qianzhanyuce).getVisibility());

        challenge.findViewById(R.id.iv_qianzhanyuce).performClick();
        challenge.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitForToast("亲，您已经成功发起挑战哦~");
        // A successful challenge starts the duel screen and closes the challenge screen.
        DuiZhanActivity duel = next(challenge);
        List<Avatar> teams = TeamData.loadTeams();
        assertEquals("擂主", text(duel, R.id.tv_name_shoulei));
        assertEquals("挑战者", text(duel, R.id.tv_name_tiaozhan));
        assertEquals("第12轮", text(duel, R.id.tv_lun));
        assertEquals(TeamData.teamNameById(35, teams), text(duel, R.id.teamTextView2));
        assertEquals(TeamData.teamNameById(TestSupport.TEAM, teams), text(duel, R.id.teamTextView3));
        assertTrue(challenge.isFinishing());
        synchronized (JiZhanFixture.store()) {
            // Two duels exist: the seeded earlier one and the one just created.
            assertEquals(2, JiZhanFixture.store().table("duels").size());
        }
    }

    @Test
    public void refusesWhatTheChallengeRulesForbid() {
        // With scores 300 and 200, position 0 of the list is expected to be 甲帝 and position 1 to
        // be 乙帝.
        expert("甲帝", 300, true, true, true);
        Map<String, Object> away = expert("乙帝", 200, true, true, true);
        synchronized (JiZhanFixture.store()) {
            // Giving the second expert team 35 makes its followed team differ from the new
            // account's, which triggers the first refusal.
            away.put("team1Id", 35);
        }
        MainActivity main = signIn(account("新人"));
        TiaoZhanActivity other = challenge(main, 1);
        other.findViewById(R.id.iv_bisaifupan).performClick();
        other.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitForToast("亲，你和该技术帝的关注球队不一样哦~");
        // The screen is finished before the next one opens from the list.
        other.finish();

        TiaoZhanActivity challenge = challenge(main, 0);
        View confirm = challenge.findViewById(R.id.btn_confirm);
        // Confirming with no type selected is the first check the screen makes.
        confirm.performClick();
        TestSupport.waitForToast("亲，请选择技战文类型哦~");

        challenge.findViewById(R.id.iv_qianzhanyuce).performClick();
        confirm.performClick();
        TestSupport.waitForToast("亲，在未来48小时没有相关比赛哦~");

        // A match one hour ahead is within 48 hours but also within 2 hours, so the forecast that
        // was just allowed past the match check is now refused.
        JiZhanFixture.match(TestSupport.TEAM, 35, System.currentTimeMillis() + HOUR, "第1轮");
        confirm.performClick();
        TestSupport.waitForToast("亲，相关比赛将在2小时内进行，无法挑战了~");

        // a match review may be written after the match: only the forecasts need two hours
        challenge.findViewById(R.id.iv_bisaifupan).performClick();
        confirm.performClick();
        TestSupport.waitForToast("亲，您已经成功发起挑战哦~");

        // The review challenge just sent is still unfinished, so any further challenge to this
        // expert is refused.
        TiaoZhanActivity again = challenge(main, 0);
        again.findViewById(R.id.iv_guanjunzuqiujingli).performClick();
        again.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitForToast("亲，您或者守擂者有未完成的对战，无法挑战~");
        synchronized (JiZhanFixture.store()) {
            // Only the review challenge was stored; none of the refused attempts added a duel.
            assertEquals(1, JiZhanFixture.store().table("duels").size());
        }
    }

    @Test
    public void expertsDoNotChallengeEachOther() {
        // Both users are experts; the signed-in one, 丁帝, challenges position 0, which is 丙帝 with
        // the higher score.
        expert("丙帝", 300, true);
        Map<String, Object> me = expert("丁帝", 100, true);
        TiaoZhanActivity challenge = challenge(signIn(me), 0);
        challenge.findViewById(R.id.iv_bisaifupan).performClick();
        challenge.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitForToast("亲，技术帝之间不能相互挑战哦~");
        synchronized (JiZhanFixture.store()) {
            assertTrue(JiZhanFixture.store().table("duels").isEmpty());
        }
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
