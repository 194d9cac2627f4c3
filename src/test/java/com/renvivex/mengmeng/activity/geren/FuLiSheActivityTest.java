/*
 * Tests the daily sign-in and coin reward screen reached from the profile tab, and the brand pages
 * it leads to. club opens the screen and waits until the coin count shows the expected value.
 * signInToday clicks the sign-in button, waits until it reads 已签到 and is disabled, then returns
 * the reward popup's tip after closing it. Each user's signTime, signDays and score are set before
 * the screen opens to set up a run of days, and the users table is checked afterwards.
 */
package com.renvivex.mengmeng.activity.geren;

import static com.renvivex.mengmeng.TestSupport.text;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.row;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.view.gold.FlakeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FuLiSheActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();
    /**
     * One day in milliseconds, used to set signTime relative to now.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private static FuLiSheActivity club(Map<String, Object> me, String coins) {
        FuLiSheActivity club = open(signIn(me), R.id.tab_geren, R.id.rl_fulishe);
        // Waiting for the coin text means the user's score has loaded before any click; coins is
        // the expected score written as text.
        TestSupport.waitFor(() -> coins.equals(((TextView) club.findViewById(R.id.tv_zubiNum)).getText().toString()));
        return club;
    }

    /** Signs in for the day and returns the reward popup's text, then closes the popup. */
    private static String signInToday(FuLiSheActivity club) {
        Button button = (Button) club.findViewById(R.id.btn_qiandao);
        button.performClick();
        TestSupport.waitFor(() -> "已签到".equals(button.getText().toString()));
        assertFalse(button.isEnabled());
        // The popup is the latest one recorded on the application's shadow, read before it is
        // closed.
        View reward = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String tip = text(reward, R.id.tv_tip);
        reward.findViewById(R.id.btn_ikow).performClick();
        return tip;
    }

    @Test
    public void theFirstSignInRewardsFiveCoinsWithFallingGold() {
        Map<String, Object> me = account("签到" + System.nanoTime());
        FuLiSheActivity club = club(me, "0");
        Button button = (Button) club.findViewById(R.id.btn_qiandao);
        button.performClick();
        TestSupport.waitFor(() -> "已签到".equals(button.getText().toString()));
        View reward = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A first sign-in is day 1 and gives 5 coins, so the tip, the money field, the screen's
        // count and the stored score all show 5.
        assertEquals("连续登陆1天，送您5个爱心币", text(reward, R.id.tv_tip));
        assertEquals("5", text(reward, R.id.tv_money));
        // The popup's container must hold a FlakeView as its first child.
        assertTrue(((LinearLayout) reward.findViewById(R.id.container)).getChildAt(0) instanceof FlakeView);
        assertEquals("5", text(club.getWindow().getDecorView(), R.id.tv_zubiNum));
        assertEquals(5, row("users", me.get("id")).get("score"));

        reward.findViewById(R.id.btn_ikow).performClick();
        // Tapping btn_ikow must close the club's popup.
        assertFalse(club.popupWindow.isShowing());
    }

    @Test
    public void aRunOfDaysGoesOnFromYesterdayAndStartsAgainAfterAGap() {
        Map<String, Object> regular = account("连签" + System.nanoTime());
        // Signed in yesterday with a run of 3, today makes day 4; the reward of 20 is 5 coins per
        // day of the run, raising the score from 15 to 35.
        regular.put("signTime", System.currentTimeMillis() - DAY);
        regular.put("signDays", 3);
        regular.put("score", 15);
        assertEquals("连续登陆4天，送您20个爱心币", signInToday(club(regular, "15")));
        assertEquals(35, row("users", regular.get("id")).get("score"));

        Map<String, Object> away = account("断签" + System.nanoTime());
        // Three days ago breaks the run, so signDays 9 starts again at 1 with the 5-coin reward,
        // and 1 is stored.
        away.put("signTime", System.currentTimeMillis() - 3 * DAY);
        away.put("signDays", 9);
        assertEquals("连续登陆1天，送您5个爱心币", signInToday(club(away, "0")));
        assertEquals(1, row("users", away.get("id")).get("signDays"));
    }

    @Test
    public void aUserSignedInTodayCannotSignInAgain() {
        Map<String, Object> me = account("已签" + System.nanoTime());
        // A signTime of now counts as already signed today, so the button must read 已签到 and be
        // disabled before any click.
        me.put("signTime", System.currentTimeMillis());
        me.put("signDays", 2);
        FuLiSheActivity club = club(me, "0");
        Button button = (Button) club.findViewById(R.id.btn_qiandao);
        assertEquals("已签到", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void theBrandPageLeadsToTheExchange() {
        Map<String, Object> me = account("品牌" + System.nanoTime());
        FuLiSheActivity club = club(me, "0");
        // each row's text and arrow (更多品牌, 更多原创街) open the brands
        for (int more : new int[] {R.id.tv_more_pinpai, R.id.iv_more_yuanchuangjie, R.id.tv_more_yuanchuangjie}) {
            club.findViewById(more).performClick();
            // Only the started intent's class is checked for these three; the brands screen itself
            // is opened through iv_more_pinpai afterwards.
            assertEquals(PinPaiActivity.class.getName(), TestSupport.started(club).getComponent().getClassName());
        }
        club.findViewById(R.id.iv_more_pinpai).performClick();
        PinPaiActivity brands = TestSupport.next(club);
        GridView grid = (GridView) brands.findViewById(R.id.content_view);
        // The brands grid must hold 30 items.
        assertEquals(30, grid.getAdapter().getCount());
        // The first item's exchange button opens a confirm screen; confirming finishes it and
        // opens the exchange screen, titled with the item's name.
        grid.getChildAt(0).findViewById(R.id.btn_duihuan).performClick();
        DuiHuanAlertDialog confirm = TestSupport.next(brands);
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertTrue(confirm.isFinishing());
        DuiHuanActivity done = TestSupport.next(confirm);
        assertEquals("球星同款T恤", ((TextView) done.findViewById(R.id.tv_title_bar_back)).getText().toString());
    }
}
