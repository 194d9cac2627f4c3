/*
 * Tests the duel records screen opened from the profile tab, whose three tabs are chosen by
 * touching a strip. duel writes a match and a duel straight into the server store, optionally with
 * a state and both sides' articles. list waits until the ListView holds a given number of rows and
 * has laid out its visible children, and tab touches one third of the strip. The tests cover
 * accepting, declining and expired challenges, a reused row view, liking a side in the ongoing
 * tab, a reply for a tab already left, and paging by five with a pull-up retry.
 */
package com.renvivex.mengmeng.activity.geren;

import static com.renvivex.mengmeng.TestSupport.text;
import static com.renvivex.mengmeng.TestSupport.article;
import static com.renvivex.mengmeng.TestSupport.count;
import static com.renvivex.mengmeng.TestSupport.drag;
import static com.renvivex.mengmeng.TestSupport.idle;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.row;
import static com.renvivex.mengmeng.TestSupport.segmentOf;
import static com.renvivex.mengmeng.TestSupport.server;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.expert;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.server.JiZhanActions;
import com.renvivex.mengmeng.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DuiZhanJiLuActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();
    /**
     * One hour in milliseconds; every duel's start and length is given in multiples of it.
     */
    private static final long HOUR = 3600_000L;

    /** A duel as the tactics area stores it (started some time ago, lasting a while), answered or not. */
    private static Map<String, Object> duel(Map<String, Object> challenger, Map<String, Object> defender, long startedAgo,
            long length, Integer state, boolean written) {
        Store store = TestSupport.server().store;
        // A test below holds this same lock around the screen's requests. Writing under it means
        // the match, the duel and its extra fields are all set before any of them can be read.
        synchronized (store) {
            // The match is set an hour ahead and labelled 第3轮; the tests later expect its two
            // teams to be shown as AC米兰 vs 帕尔马.
            Map<String, Object> match = JiZhanActions.addMatch(store, 35, 45, System.currentTimeMillis() + HOUR, "第3轮");
            // The duel starts startedAgo before now and runs for length. With 25 hours ago and 72
            // hours long it is still running, yet the first test expects that unanswered challenge
            // to show 已过期, while one started an hour ago can still be answered.
            Map<String, Object> d = JiZhanActions.addDuel(store, (Integer) challenger.get("id"), (Integer) defender.get("id"),
                    "比赛复盘", (Integer) match.get("id"), System.currentTimeMillis() - startedAgo, length);
            // A null state keeps what addDuel set, an unanswered challenge; 1 and -1 are what
            // accepting and declining store, as the first test asserts.
            if (state != null) {
                d.put("state", state);
            }
            // The challenger's article id is what the like test later uses to find the segment
            // that was liked.
            if (written) {
                d.put("challengerArticleId", article(challenger, "挑战者的对战文", "<p>正文</p>").get("id"));
                d.put("defenderArticleId", article(defender, "守擂者的对战文", "<p>正文</p>").get("id"));
                d.put("challengerDone", true);
                d.put("defenderDone", true);
            }
            return d;
        }
    }

    private static DuiZhanJiLuActivity records(Map<String, Object> me) {
        return open(signIn(me), R.id.tab_geren, R.id.rl_duzhanjilu);
    }

    private static ListView list(DuiZhanJiLuActivity screen, int rows) {
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        // Both counts must match: with 3 rows all on screen, lastVisiblePosition is 2 and 3
        // children are required; with more rows than fit, the child count must equal the visible
        // positions up to the last one.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows
                && list.getChildCount() == Math.min(rows, list.getLastVisiblePosition() + 1));
        return list;
    }

    /** Touches the tab strip at a third of the screen width: 0, 1 or 2. */
    private static void tab(DuiZhanJiLuActivity screen, int third) {
        View strip = screen.findViewById(R.id.indicate);
        // x is the middle of the chosen third: for third 1 it is 1.5 / 3, which is half of what
        // a_2.c returns for screen.
        float x = (third + 0.5f) * com.easemob.b.a_2.c(screen) / 3;
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN at y = 10 is sent, and the tests rely on it alone to switch the tab.
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        idle();
    }

    @Test
    public void aTechnicianAcceptsOrDeclinesChallengesAndOpensOne() {
        Map<String, Object> me = expert("擂主" + System.nanoTime(), 1);
        Map<String, Object> late = account("迟到者" + System.nanoTime());
        Map<String, Object> first = account("挑战者甲" + System.nanoTime());
        Map<String, Object> second = account("挑战者乙" + System.nanoTime());
        // Rows are expected in reverse order of creation: accepted's challenge at row 0,
        // declined's at row 1, and late's, 25 hours old, at row 2 marked 已过期.
        duel(late, me, 25 * HOUR, 72 * HOUR, null, false);
        Map<String, Object> declined = duel(second, me, HOUR, 72 * HOUR, null, false);
        Map<String, Object> accepted = duel(first, me, HOUR, 72 * HOUR, null, false);

        DuiZhanJiLuActivity screen = records(me);
        ListView list = list(screen, 3);
        View a = list.getChildAt(0);
        View b = list.getChildAt(1);
        assertEquals(first.get("email") + "向您发起挑战", text(a, R.id.tv_name));
        assertEquals("已过期", text(list.getChildAt(2), R.id.btn_tongyi));

        a.findViewById(R.id.btn_tongyi).performClick();
        TestSupport.waitForToast("亲，对战成功，赶紧去写对战文吧~");
        assertEquals("已同意", text(a, R.id.btn_tongyi));
        // The server's row must hold state 1 after accepting, and -1 after the decline below.
        assertEquals(1, row("duels", accepted.get("id")).get("state"));

        b.findViewById(R.id.btn_jujue).performClick();
        TestSupport.waitForToast("亲，您已拒绝了对方的挑战~");
        assertEquals("已拒绝", text(b, R.id.btn_tongyi));
        assertEquals(-1, row("duels", declined.get("id")).get("state"));

        // The detail must show me as the defender and first as the challenger, with the round and
        // team set in duel.
        a.findViewById(R.id.tv_chakan).performClick();
        DuiZhanDetailActivity detail = TestSupport.next(screen);
        assertEquals(me.get("email"), text(detail.getWindow().getDecorView(), R.id.tv_name_shoulei));
        assertEquals(first.get("email"), text(detail.getWindow().getDecorView(), R.id.tv_name_tiaozhan));
        assertEquals("第3轮", text(detail.getWindow().getDecorView(), R.id.tv_lun));
        assertEquals("帕尔马", text(detail.getWindow().getDecorView(), R.id.teamTextView3));
    }

    @Test
    public void aPendingChallengeScrolledIntoARowThatShowedADeclinedOneCanBeAnswered() {
        Map<String, Object> me = expert("忙擂主" + System.nanoTime(), 1);
        Map<String, Object> rival = account("常客" + System.nanoTime());
        duel(rival, me, HOUR, 72 * HOUR, null, false);
        // Four declined duels after one pending duel make five rows, and the pending one, created
        // first, is expected at position 4.
        for (int i = 0; i < 4; i++) {
            duel(rival, me, HOUR, 72 * HOUR, -1, false);
        }

        ListView list = list(records(me), 5);
        TestSupport.settle(); // the rows' pictures have come and the rows have their heights
        list.scrollListBy(list.getChildAt(0).getHeight() + 1); // the first row leaves, its view comes back as the last
        idle();
        // 4 - getFirstVisiblePosition turns adapter position 4 into a child index; after scrolling
        // past row 0 the first visible position is 1, so this is child 3.
        View pending = list.getChildAt(4 - list.getFirstVisiblePosition());
        // The reused view showed a declined duel before, so its buttons must be back to the
        // answerable state.
        assertEquals("同意", text(pending, R.id.btn_tongyi));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.btn_jujue).getVisibility());
    }

    @Test
    public void theOngoingTabShowsTheDuelAndASideCanBeLiked() {
        Map<String, Object> me = expert("对战中" + System.nanoTime(), 1);
        Map<String, Object> rival = account("对手" + System.nanoTime());
        // State 1 with both articles written puts the duel in the ongoing tab, while the first tab
        // still lists it as answered.
        Map<String, Object> d = duel(rival, me, HOUR, 72 * HOUR, 1, true);

        DuiZhanJiLuActivity screen = records(me);
        assertEquals("已同意", text(list(screen, 1).getChildAt(0), R.id.btn_tongyi)); // the challenge, answered
        tab(screen, 1);
        View row = list(screen, 1).getChildAt(0);
        assertEquals(rival.get("email"), text(row, R.id.tv_jia));
        assertEquals(me.get("email"), text(row, R.id.tv_yi));
        // The vs line joins the round with the two teams of the match that duel created.
        assertEquals("第3轮 AC米兰 vs 帕尔马", text(row, R.id.tv_vs));

        row.findViewById(R.id.iv_dianzan_jia).performClick();
        TestSupport.waitFor(() -> "1".equals(text(row, R.id.tv_dianzan_jia)));
        // Likes are stored per segment of the challenger's article; exactly one such like by me
        // must exist.
        int segment = segmentOf(row("articles", d.get("challengerArticleId")));
        assertEquals(1, count("likes", l -> l.get("segmentId").equals(segment) && l.get("userId").equals(me.get("id"))));
    }

    @Test
    public void aReplyForATabLeftMeanwhileLeavesTheShownTabAlone() {
        Map<String, Object> me = expert("急性子" + System.nanoTime(), 1);
        Map<String, Object> rival = account("慢对手" + System.nanoTime());
        duel(rival, me, HOUR, 72 * HOUR, 1, true);

        DuiZhanJiLuActivity screen;
        MainActivity main = signIn(me);
        synchronized (TestSupport.server().store) { // the stand-in answers only once both tabs have asked
            screen = open(main, R.id.tab_geren, R.id.rl_duzhanjilu);
            // Both the first tab's request and the ongoing tab's are made while the lock is held,
            // so the first tab's reply may come after the switch; the ongoing row must still be
            // what is shown.
            tab(screen, 1);
        }
        View row = list(screen, 1).getChildAt(0);
        assertEquals(rival.get("email"), text(row, R.id.tv_jia));
    }

    @Test
    public void theFinishedTabPagesByFive() {
        Map<String, Object> me = expert("老将" + System.nanoTime(), 1);
        Map<String, Object> rival = account("老对手" + System.nanoTime());
        // Started 100 hours ago and lasting 72, these six duels have ended and belong to the
        // finished tab; six is one more than a page of five.
        for (int i = 0; i < 6; i++) {
            duel(rival, me, 100 * HOUR, 72 * HOUR, 1, true);
        }

        DuiZhanJiLuActivity screen = records(me);
        // The first tab lists the same six as answered challenges, also paged to five.
        list(screen, 5);
        tab(screen, 2);
        ListView list = list(screen, 5);
        // Selecting row 4, the last of the first page, brings the list to its end, so the upward
        // drag from 400 to 100 asks for page two, making six.
        list.setSelection(4);
        idle();
        drag(screen.findViewById(R.id.refresh_view), 400, 100);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 6);
    }

    @Test
    public void aFailedPullUpAsksForTheSamePageAgain() throws Exception {
        Map<String, Object> me = expert("再拉擂主" + System.nanoTime(), 1);
        Map<String, Object> rival = account("再拉挑战者" + System.nanoTime());
        // Six unanswered challenges give five on the first page and one left for the next.
        for (int i = 0; i < 6; i++) {
            duel(rival, me, HOUR, 72 * HOUR, null, false);
        }

        DuiZhanJiLuActivity screen = records(me);
        ListView list = list(screen, 5);
        View layout = screen.findViewById(R.id.refresh_view);
        // The first pull-up fails on requestRecordUrl; the retry must ask for the same page again,
        // so the count still reaches six rather than skipping that page.
        TestSupport.pullFailing("requestRecordUrl", layout, list, 600, 100);
        TestSupport.pull(layout, list, 600, 100);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 6);
    }
}
