/*
 * Tests the nearby-people screen from the profile tab, which lists users five per page inside a
 * pull-to-refresh layout. Experts made with a very high followingCount are expected to rank first,
 * so the tests can predict the first rows. Pulling down reloads the list from the first page, and
 * pulling up at the end appends the next page. Two tests make the first pull fail on userUrl and
 * check that the following pull still goes through.
 */
package com.renvivex.mengmeng.activity.geren;

import static com.renvivex.mengmeng.TestSupport.text;
import static com.renvivex.mengmeng.TestSupport.drag;
import static com.renvivex.mengmeng.TestSupport.idle;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.pull;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.expert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.net.result.VideoInfo;
import com.renvivex.mengmeng.team.JsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FuJinDeRenActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void peopleNearbyArePagedByFive() {
        List<Map<String, Object>> people = new ArrayList<>();
        for (int i = 0; i < 6; i++) {   // the highest levels, so they come first
            Map<String, Object> p = expert("附近" + i + "_" + System.nanoTime(), 1);
            // Counts run from 2,000,000 down to 1,999,995, so person 0 is expected first and
            // person 5 to open page two.
            p.put("followingCount", 2_000_000 - i);
            people.add(p);
        }
        Map<String, Object> me = account("我在这" + System.nanoTime());

        FuJinDeRenActivity screen = open(signIn(me), R.id.tab_geren, R.id.rl_fujinderen);
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5 && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals(people.get(0).get("email"), text(first, R.id.tv_name));
        assertEquals(people.get(0).get("email") + "的签名", text(first, R.id.tv_jianjie));
        // The distance reads as digits followed by m, for example 120m; the number varies, so only
        // its form is checked.
        assertTrue(text(first, R.id.tv_distance).matches("\\d+m"));

        // Row 4 is the last of page one; showing it lets the upward drag from 400 to 100 load the
        // next page.
        list.setSelection(4);
        idle();
        drag(screen.findViewById(R.id.refresh_view), 400, 100);
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 5);
        // Adapter position 5 is the first item of page two.
        assertEquals(people.get(5).get("email"), ((com.renvivex.mengmeng.model.NearbyUser) list.getAdapter().getItem(5)).getNickname());
    }

    @Test
    public void aFailedRefreshLetsTheNextPullThrough() throws Exception {
        FuJinDeRenActivity screen = open(signIn(account("掉线" + System.nanoTime())), R.id.tab_geren, R.id.rl_fujinderen);
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        View layout = screen.findViewById(R.id.refresh_view);
        // Going from 100 to 600 is a downward pull, a refresh, and this first one fails on
        // userUrl.
        TestSupport.pullFailing("userUrl", layout, list, 100, 600);
        Map<String, Object> newcomer = expert("新来的" + System.nanoTime(), 1);
        // Made after the failure, with a count far above the 2,000,000 range used above, so it
        // should top a reloaded first page.
        newcomer.put("followingCount", 2_000_000_000);
        pull(layout, list, 100, 600);
        // Seeing the newcomer first shows that the second pull reloaded the list after the failed
        // one.
        TestSupport.waitFor(() -> !screen.nearbyUsers.isEmpty()
                && newcomer.get("email").equals(screen.nearbyUsers.get(0).getNickname()));
    }

    @Test
    public void aFailedPullUpAsksForTheSamePageAgain() throws Exception {
        // Six is one more than a page, so a second page exists.
        for (int i = 0; i < 6; i++) {   // at least two pages of people
            expert("再拉" + i + "_" + System.nanoTime(), 1);
        }
        Map<String, Object> me = account("再拉一次" + System.nanoTime());
        FuJinDeRenActivity screen = open(signIn(me), R.id.tab_geren, R.id.rl_fujinderen);
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        View layout = screen.findViewById(R.id.refresh_view);
        // From 600 to 100 is an upward pull for page two, and this one fails on userUrl.
        TestSupport.pullFailing("userUrl", layout, list, 600, 100);
        pull(layout, list, 600, 100);
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 5);
        // other tests' people may rank first, so page 2 is what the server holds as page 2 now
        String page2 = TestSupport.post("UserServlet", "action", "get_page_result", "pageNum", "2", "pageSize", "5",
                "userid", "" + TestSupport.id(me));
        assertEquals(JsonUtil.fromJson(page2, VideoInfo.class).getVideos().get(0).getNickname(),
                ((com.renvivex.mengmeng.model.NearbyUser) list.getAdapter().getItem(5)).getNickname());
    }
}
