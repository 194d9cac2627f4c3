/*
 * Tests the system-messages screen, opened from the first conversation row of the chat tab. Each
 * test stores challenges, or a finished duel, with send times relative to now. It then signs in
 * and waits for the tab's unread badge to show the expected count before opening the screen. Rows
 * are read as their on-screen text, one line per text view.
 */
package com.renvivex.mengmeng.activity.liaotian;

import static com.renvivex.mengmeng.TestSupport.waitFor;
import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.challenge;
import static com.renvivex.mengmeng.TestSupport.tab;
import static com.renvivex.mengmeng.activity.liaotian.ChatFixture.finishedDuel;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.fragment.ConversationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class XiTongXiaoXiActivityTest {
    /**
     * One hour in milliseconds, used to backdate challenges.
     */
    private static final long HOUR = 3600 * 1000L;

    @Rule
    public final TestRule screens = TestSupport.screens();

    /** Opens the system messages from the chat tab once its badge shows the count. */
    private static XiTongXiaoXiActivity messages(MainActivity main, ConversationFragment tab, String count) {
        TextView badge = (TextView) tab.getView().findViewById(R.id.unread_msg_number);
        waitFor(() -> count.equals(badge.getText().toString()));
        tab.getView().findViewById(R.id.list_item_layout).performClick();
        return next(main);
    }

    private static String row(XiTongXiaoXiActivity screen, int position) {
        // Reads the row's laid-out child view, so the position must be one that is currently on
        // screen.
        return TestSupport.screenText(((ListView) screen.findViewById(R.id.lv)).getChildAt(position));
    }

    @Test
    public void aChallengerIsToldOfChallengesThatRanOutOrWereAccepted() {
        Map<String, Object> me = account("小明");
        Map<String, Object> master = account("老炮");
        // This challenge is unanswered and 25 hours old, past the 24-hour window, so it yields the
        // expired notice in row 0.
        challenge(me, master, 0, System.currentTimeMillis() - 25 * HOUR);
        challenge(me, master, 1, System.currentTimeMillis() - HOUR);
        // This challenge is unanswered but only an hour old, still inside the window, so it gives
        // the challenger no notice. That is why the count is 2, not 3.
        challenge(me, master, 0, System.currentTimeMillis() - HOUR);
        MainActivity main = signIn(me);

        XiTongXiaoXiActivity screen = messages(main, tab(main, R.id.tab_chat), "2");
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv)).getCount());
        assertEquals("老炮\n没有在24小时内接收你的挑战，已过期\n", row(screen, 0));
        assertEquals("老炮\n同意了您的挑战邀请\n", row(screen, 1));
    }

    @Test
    public void aTechMasterIsToldOfChallengesToHimAndOfTheDuelsHeLost() {
        Map<String, Object> master = account("老炮");
        Map<String, Object> fan = account("小明");
        // Set on the account before sign-in, so that user is treated as a tech master.
        master.put("verified", true);
        // The fan's article has 5 likes against the master's 2, so the fan wins the duel.
        finishedDuel(fan, master, 5, 2);
        MainActivity main = signIn(master);
        ConversationFragment tab = tab(main, R.id.tab_chat);
        TextView badge = (TextView) tab.getView().findViewById(R.id.unread_msg_number);
        // At first only the lost duel is counted; the new challenge below raises the badge to 2.
        waitFor(() -> "1".equals(badge.getText().toString()));
        challenge(fan, master, 0, System.currentTimeMillis() - HOUR);

        XiTongXiaoXiActivity screen = messages(main, tab, "2");
        assertEquals("小明\n向您发起挑战\n", row(screen, 0));
        assertEquals("小明\n在本次挑战中战胜了您，要加油啦！！！\n", row(screen, 1));
        // a master who lost a duel is no longer one, and a redraw shows the same rows
        assertFalse(MainActivity.currentContact.getOwner().isVerified());
        ((BaseAdapter) ((ListView) screen.findViewById(R.id.lv)).getAdapter()).notifyDataSetChanged();
        TestSupport.idle();
        assertEquals("小明\n向您发起挑战\n", row(screen, 0));
        // Opening the messages clears the unread badge.
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }
}
