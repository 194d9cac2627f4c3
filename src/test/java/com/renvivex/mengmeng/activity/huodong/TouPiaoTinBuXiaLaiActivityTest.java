/*
 * Robolectric tests for TouPiaoTinBuXiaLaiActivity, which is opened by tapping rl_toupiao on the
 * main screen after signIn. Each test first posts six votes through GSTPServlet with votes(), then
 * waits for the first page of five items before acting. The first test covers row binding, loading
 * a second page, a refused vote, and adding, copying and deleting a comment. The second checks
 * that a stop and restart brings the list back to one page. The third makes one load-more fail and
 * expects the next pull to fetch that same page.
 */
package com.renvivex.mengmeng.activity.huodong;

import static com.renvivex.mengmeng.TestSupport.id;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.waitFor;
import static com.renvivex.mengmeng.TestSupport.waitForToast;
import static com.renvivex.mengmeng.TestSupport.name;
import static com.renvivex.mengmeng.TestSupport.post;
import static com.renvivex.mengmeng.TestSupport.pull;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 6: the vote list ("投票停不下来") and its comments, from the activities tab. */
@RunWith(RobolectricTestRunner.class)
public class TouPiaoTinBuXiaLaiActivityTest {

    /**
     * JUnit applies this rule around each test, taking it from TestSupport.screens() rather than
     * building it here.
     */
    @Rule
    public final TestRule screens = TestSupport.screens();

    /** Six votes by a new user, the last (newest) with three options; returns their texts, oldest first. */
    private static String[] votes() {
        // The author account is made once, and its id is turned into a string with the "" + form
        // so it can sit among the other string parameters.
        String author = "" + id(account("出题者"));
        String[] texts = new String[6];
        for (int i = 0; i < 6; i++) {
            // texts[i] is assigned inside the argument list, so each stored text is exactly the
            // name(...) value sent. Only the sixth vote (i == 5) gets a third option; the others
            // send it empty, along with options four and five.
            post("GSTPServlet", "action", "add_guan_shui_tou_piao", "userid", author, "toupiaoContent",
                    texts[i] = name("谁会赢"), "xuanxiang1", "主队", "xuanxiang2", "客队", "xuanxiang3", i == 5 ? "平局" : "",
                    "xuanxiang4", "", "xuanxiang5", "", "image", "");
        }
        // Index 0 is the first vote posted and index 5 the last; the tests expect index 5 at the
        // top of the list.
        return texts;
    }

    /**
     * Signs in as me, taps the rl_toupiao entry, and returns the activity that the click started,
     * via next(main).
     */
    private static TouPiaoTinBuXiaLaiActivity open(Map<String, Object> me) {
        MainActivity main = signIn(me);
        main.findViewById(R.id.rl_toupiao).performClick();
        return next(main);
    }

    @Test
    public void votesListPageByPageOpenTheirCommentsAndAnUnreadableVoteIsRefused() {
        String[] texts = votes();
        Map<String, Object> me = account("看投票");
        TouPiaoTinBuXiaLaiActivity list = open(me);
        // Six votes exist but the first page holds five, so the oldest one waits for load more.
        waitFor(() -> list.items.size() == 5);
        assertEquals(texts[5], list.items.get(0).d());
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals("出题者", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("平局", ((TextView) row.findViewById(R.id.tv_xuanxiang3)).getText().toString());
        // The newest vote has three options, so the fourth option view is hidden; with no votes
        // cast, the count text reads 0.
        assertEquals(View.GONE, row.findViewById(R.id.tv_xuanxiang4).getVisibility());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_toupiao_num)).getText().toString());

        // Calling onLoadMore directly with the activity's own refresh_view asks for the next page
        // without a gesture. Page two is appended after the first five, so texts[0], the oldest
        // vote, lands at index 5.
        list.onLoadMore((PullToRefreshLayout) list.findViewById(R.id.refresh_view));
        waitFor(() -> list.items.size() > 5);
        assertEquals(texts[0], list.items.get(5).d());

        // voting sends a request whose action and keys the app leaves blank: the server can't read it
        row.findViewById(R.id.tv_xuanxiang1).performClick();
        waitForToast(list.getString(R.string.exception));
        // The assertions on p() and on tv_toupiao_num expect a refused vote to leave the row as it
        // was.
        assertFalse(list.items.get(0).p());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_toupiao_num)).getText().toString());

        // its comments
        row.findViewById(R.id.iv_pinglun).performClick();
        GSTPPingLunActivity comments = next(list);
        // The comment screen is expected to receive the vote's b() value as a string in
        // activityId.
        assertEquals(list.items.get(0).b() + "", comments.activityId);
        // rl_xiepinglun opens inputPopup; the release button lives in that popup's content view,
        // so it is looked up there rather than on the activity.
        comments.findViewById(R.id.rl_xiepinglun).performClick();
        comments.commentEdit.setText("主队必胜");
        comments.inputPopup.getContentView().findViewById(R.id.tv_release).performClick();
        waitFor(() -> comments.commentLayout.getChildCount() == 1);
        TextView content = (TextView) comments.commentLayout.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("主队必胜", content.getText().toString());
        // A tap on the comment text opens operatePopup, and its copy action is checked through the
        // first item of the clipboard's primary clip.
        content.performClick();
        comments.operatePopup.getContentView().findViewById(R.id.tv_copy).performClick();
        assertEquals("主队必胜", ((ClipboardManager) comments.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        // A second tap on the text is expected to leave deleteView visible; pressing it should
        // empty commentLayout, which the test waits for.
        content.performClick();
        assertEquals(View.VISIBLE, comments.deleteView.getVisibility());
        comments.deleteView.performClick();
        waitFor(() -> comments.commentLayout.getChildCount() == 0);
    }

    @Test
    public void comingBackToTheListLoadsItFromTheFirstPageAgain() {
        votes();
        MainActivity main = signIn(account("回来看"));
        main.findViewById(R.id.rl_toupiao).performClick();
        ActivityController<TouPiaoTinBuXiaLaiActivity> controller = TestSupport.controller(next(main));
        TouPiaoTinBuXiaLaiActivity list = controller.get();
        waitFor(() -> list.items.size() == 5);
        list.onLoadMore((PullToRefreshLayout) list.findViewById(R.id.refresh_view));
        waitFor(() -> list.items.size() > 5);
        // away to another screen and back
        controller.pause().stop().restart().start().resume();
        waitFor(() -> list.items.size() == 5);
        // The adapter count is checked as well, so the shown rows and the backing list agree.
        assertEquals(5, list.adapter.getCount());
    }

    @Test
    public void aFailedPageIsAskedForAgainByTheNextPull() throws Exception {
        String[] texts = votes();
        TouPiaoTinBuXiaLaiActivity list = open(account("断页的"));
        waitFor(() -> list.items.size() == 5);
        View layout = list.findViewById(R.id.refresh_view);
        // pullFailing makes one upward pull (400 to 100) against gstpUrl fail. The plain pull
        // after it must still fetch page two, with texts[0] at index 5, so the failed attempt is
        // expected not to skip that page.
        TestSupport.pullFailing("gstpUrl", layout, list.listView, 400, 100);
        pull(layout, list.listView, 400, 100);
        waitFor(() -> list.items.size() > 5);
        assertEquals(texts[0], list.items.get(5).d());
    }
}
