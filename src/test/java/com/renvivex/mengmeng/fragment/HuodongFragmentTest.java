/*
 * Drives the activities tab of MainActivity under Robolectric: each test seeds activities and
 * sign-ups through TestSupport, signs in, and waits for HuodongFragment's fields to fill, because
 * the loads finish asynchronously. Pages are switched the way a user does it, through openPage,
 * which taps the title and then an item of the fragment's operatePopup. The tests cover the
 * featured, initiated, joined and history pages, the banner's choice of detail screen, the history
 * menu's return to page one, and a failed pull-up that must not skip a page.
 */
package com.renvivex.mengmeng.fragment;

import static com.renvivex.mengmeng.TestSupport.id;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.waitFor;
import static com.renvivex.mengmeng.TestSupport.waitForToast;
import static com.renvivex.mengmeng.TestSupport.huoDong;
import static com.renvivex.mengmeng.TestSupport.day;
import static com.renvivex.mengmeng.TestSupport.name;
import static com.renvivex.mengmeng.TestSupport.post;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.huodong.HdFixture;
import com.renvivex.mengmeng.activity.huodong.HuoDongDetailActivity;
import com.renvivex.mengmeng.model.Settings;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HuodongFragmentTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    /** Opens a page through the title popup, as the user does. */
    private static void openPage(HuodongFragment tab, int menuId) {
        // The title tap must come first, because operatePopup is only read after it.
        tab.titleCenterView.performClick();
        tab.operatePopup.getContentView().findViewById(menuId).performClick();
    }

    @Test
    public void tabShowsFeaturedInitiatedJoinedAndHistoryPages() {
        Map<String, Object> me = account("小明");
        Map<String, Object> other = account("老王");
        // This activity, by another user, ran three and two days ago, so it belongs only on the
        // history page.
        String ended = name("已办");
        huoDong(other, ended, "startDate", day(-3), "endDate", day(-2));
        String[] mine = new String[3];
        for (int i = 0; i < 3; i++) {
            // Three activities of my own, open for sign-up, in creation order from mine[0] to
            // mine[2].
            huoDong(me, mine[i] = name("我办"), "signUp", "true");
        }
        String[] others = new String[5];
        int[] ids = new int[5];
        for (int i = 0; i < 5; i++) {
            ids[i] = huoDong(other, others[i] = name("他办"), "signUp", "true");
        }
        for (int i = 0; i < 3; i++) {
            post("HuoDongServlet", "action", "bao_ming", "userid", "" + id(me), "huoDongId", "" + ids[i]);
        }

        HuodongFragment tab = TestSupport.tab(signIn(me), R.id.tab_huodong);
        // the five featured: the newest activities not over yet
        waitFor(() -> others[4].equals(tab.huodong1Name.getText().toString()));
        assertEquals(others[0], tab.huodong5Name.getText().toString());
        // Date and place are joined by two spaces, a bar and two more spaces.
        assertEquals(day(0) + "  |  体育场", tab.huodong3TimeAddress.getText().toString());

        openPage(tab, R.id.tv_wofaqi);
        assertEquals(1, tab.tabPager.getCurrentItem());
        assertEquals("我发起的", tab.titleCenterView.getText().toString());
        // The initiated page is newest first as well: mine[2] leads and mine[0] is third.
        waitFor(() -> mine[2].equals(tab.wofaqiHuodong1Name.getText().toString()));
        assertEquals(mine[0], tab.wofaqiHuodong3Name.getText().toString());
        // then its featured pair (most signed up)
        waitFor(() -> tab.wofaqiJingxuan1Signup.getText().toString().matches("已经有 \\d+ 人报名"));

        openPage(tab, R.id.tv_wocanyu);
        waitFor(() -> others[2].equals(tab.wocanyuHuodong1Name.getText().toString()));
        assertEquals(others[0], tab.wocanyuHuodong3Name.getText().toString());

        openPage(tab, R.id.tv_history);
        assertEquals("历史", tab.titleCenterView.getText().toString());
        waitFor(() -> !tab.historyList.isEmpty());
        // In this model getAvatarPath holds the activity name, which is how the first history row
        // is matched to the ended activity.
        assertEquals(ended, tab.historyList.get(0).getAvatarPath());
        assertEquals(tab.historyList.size(), tab.historyListView.getAdapter().getCount());
        // Builds the first row straight from the adapter, without any layout pass, to read its
        // state label.
        View row = tab.historyListView.getAdapter().getView(0, null, tab.historyListView);
        assertEquals("已结束", ((android.widget.TextView) row.findViewById(R.id.tv_huodong_state)).getText().toString());

        // paging: load more until the server has no more pages
        for (int page = 0; page < 50 && !"亲，暂无更多内容哦~".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); page++) {
            // before is taken fresh on each pass, so the lambda compares against the size at the
            // start of that pass.
            int before = tab.historyList.size();
            tab.onLoadMore((com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout) tab.historyListView.getParent());
            waitFor(() -> tab.historyList.size() > before
                    || "亲，暂无更多内容哦~".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        }
        waitForToast("亲，暂无更多内容哦~");
    }

    @Test
    public void bannerOpensTheDetailForTheActivityCreatorOrNot() {
        Map<String, Object> me = account("小红");
        Map<String, Object> other = account("老李");
        // Each pass keeps the id of the activity just created, so theirs ends up as the newest of
        // the five.
        int theirs = 0;
        for (int i = 0; i < 5; i++) {
            theirs = huoDong(other, name("横幅"));
        }
        HuodongFragment tab = TestSupport.tab(signIn(me), R.id.tab_huodong);
        // huodongList stays null until the first load returns, hence the null check.
        waitFor(() -> tab.huodongList != null && tab.huodongList.size() >= 5);
        tab.bannerDots[0].performClick();
        Intent started = shadowOf(tab.getActivity()).getNextStartedActivity();
        // the newest activity is someone else's: the participant screen, not the initiator's
        assertEquals(HuoDongDetailActivity.class.getName(), started.getComponent().getClassName());
        // The id arrives as a String under SER_KEY, so it is compared with theirs + "".
        assertEquals(theirs + "", started.getSerializableExtra(BaseActivity.SER_KEY));
    }

    @Test
    public void historyMenuStartsAgainFromTheFirstPage() {
        Map<String, Object> me = account("小刚");
        // Seven finished activities of mine: page one shows five, and load-more brings the other
        // two.
        for (int i = 0; i < 7; i++) {
            huoDong(me, name("往期"), "startDate", day(-9), "endDate", day(-8));
        }
        HuodongFragment tab = TestSupport.tab(signIn(me), R.id.tab_huodong);
        openPage(tab, R.id.tv_history);
        waitFor(() -> tab.historyList.size() == 5);
        tab.onLoadMore((com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout) tab.historyListView.getParent());
        waitFor(() -> tab.historyList.size() > 5);
        // Opening history again must drop the loaded pages and fetch page one afresh. The
        // duplicate check on getTheme catches a page that was appended twice instead.
        openPage(tab, R.id.tv_history);
        waitFor(() -> tab.historyList.size() == 5);
        Set<Integer> ids = new HashSet<>();
        for (Settings s : tab.historyList) {
            assertTrue(ids.add(s.getTheme()));
        }
    }

    @Test
    public void aFailedPullUpOnTheHistoryLetsTheNextOneBringTheSamePage() throws Exception {
        Map<String, Object> me = account("小断");
        String[] ended = new String[10];
        for (int i = 0; i < 10; i++) {
            huoDong(me, ended[i] = name("断线"), "startDate", day(-9), "endDate", day(-8));
        }
        HuodongFragment tab = TestSupport.tab(signIn(me), R.id.tab_huodong);
        openPage(tab, R.id.tv_history);
        waitFor(() -> tab.historyList.size() == 5);
        TestSupport.settle();   // the page and the menu both load page 1: the second reply must not land after the pull
        View layout = (View) tab.historyListView.getParent();
        // With ten ended activities newest first, page one holds ended[9] to ended[5]. The failed
        // pull-up must not advance the page, so the next pull brings ended[4] to ended[0], and
        // ended[4] lands at index 5.
        TestSupport.pullFailing("activityUrl", layout, tab.historyListView, 600, 100);
        TestSupport.pull(layout, tab.historyListView, 600, 100);
        waitFor(() -> tab.historyList.size() == 10);
        assertEquals(ended[4], tab.historyList.get(5).getAvatarPath());
    }
}
