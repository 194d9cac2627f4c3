/*
 * Drives the pictures tab of MainActivity under Robolectric against the server from
 * TestSupport.server(), seeding accounts and entries and then checking what the page shows and
 * which screen each tap starts. The first test covers the top four entries, the ten leaders, the
 * more links, the title popup that flips the ViewPager, and a pull-to-refresh that brings in a
 * newer entry. The second test makes the top-four request throw and expects the error toast, then
 * restores the handlers and expects the next pull to load. Every tap goes through tap(), which
 * clicks and returns the Intent that started() reports for the activity.
 */
package com.renvivex.mengmeng.fragment;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.entry;
import static com.renvivex.mengmeng.TestSupport.pull;
import static com.renvivex.mengmeng.TestSupport.tab;
import static com.renvivex.mengmeng.TestSupport.text;
import static com.renvivex.mengmeng.activity.yingxiang.GalleryTestSupport.mostLikes;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;
import com.renvivex.mengmeng.activity.yingxiang.GengXinActivity;
import com.renvivex.mengmeng.activity.yingxiang.MengZhuLieBiaoActivity;
import com.renvivex.mengmeng.activity.yingxiang.ReleaseActivity;
import com.renvivex.mengmeng.activity.yingxiang.YingXiangDetailActivity;
import com.renvivex.mengmeng.model.YingXiangItem;
import com.renvivex.mengmeng.server.StandInServer;
import com.renvivex.mengmeng.server.YingXiangActions;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    /**
     * Clicks the view and hands back the Intent that started(main) reports, so a caller can check
     * the target class and extras in one expression.
     */
    private static Intent tap(MainActivity main, View view) {
        view.performClick();
        return started(main);
    }

    @Test
    public void picturesTabShowsTheMostLikedEntriesAndTheLeadersAndOpensThem() {
        StandInServer server = TestSupport.server();
        // Likes start at base = mostLikes() + 1 and rise by one per index, so entry i has base + i
        // likes. The assertions below rely on these ten outranking whatever the store already
        // held, with entry 9 the most liked.
        int base = mostLikes() + 1;
        List<Map<String, Object>> leaders = new ArrayList<>();
        List<Map<String, Object>> entries = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            leaders.add(account("盟主" + i));
            entries.add(entry(leaders.get(i), "球星" + i, base + i, "a.jpg"));
        }
        MainActivity main = signIn(account("球迷"));
        GalleryFragment gallery = tab(main, R.id.tab_yingxiang);
        View page = gallery.getView();
        // Waits until the top-four card and the first leader head have click listeners, so the
        // taps below do not race the load.
        TestSupport.waitFor(() -> page.findViewById(R.id.rl_left1).hasOnClickListeners()
                && page.findViewById(R.id.iv_1).hasOnClickListeners());

        // the four most liked, left1 / left2 / right1 / right2
        assertEquals("盟主9", text(page, R.id.tv_left1_name));
        // With likes base+9, base+8, base+7 and base+6, the order is entries 9, 8, 7 and 6. So
        // left1 shows 球星9 by 盟主9, left2 shows 盟主8, right1 shows 盟主7 and right2 shows 球星6.
        assertEquals("球星9", text(page, R.id.tv_left1_xiangce_name));
        assertEquals("盟主8", text(page, R.id.tv_left2_name));
        assertEquals("盟主7", text(page, R.id.tv_right1_name));
        assertEquals("球星6", text(page, R.id.tv_right2_xiangce_name));
        // right1 is the third slot, which is entry 7, so the detail screen must receive the
        // YingXiangItem whose id matches entries.get(7).
        Intent detail = tap(main, page.findViewById(R.id.rl_right1));
        assertEquals(YingXiangDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(entries.get(7).get("id"), ((YingXiangItem) detail.getSerializableExtra("object")).getId());

        // the ten leaders, most liked first: a head opens that user's home
        Intent home = tap(main, page.findViewById(R.id.iv_1));
        assertEquals(JiShuDiZhuYeActivity.class.getName(), home.getComponent().getClassName());
        // The heads run from iv_1 to iv_10 in falling likes: iv_1 opens leader 9 and iv_10 opens
        // leader 0, and the user id travels as a String extra named object.
        assertEquals(String.valueOf(leaders.get(9).get("id")), home.getStringExtra("object"));
        assertEquals(String.valueOf(leaders.get(0).get("id")),
                tap(main, page.findViewById(R.id.iv_10)).getStringExtra("object"));

        // The two more links and the title bar's right button each start their own screen.
        assertEquals(MengZhuLieBiaoActivity.class.getName(),
                tap(main, page.findViewById(R.id.tv_more_mengzhu)).getComponent().getClassName());
        assertEquals(GengXinActivity.class.getName(),
                tap(main, page.findViewById(R.id.tv_more_gengxin)).getComponent().getClassName());
        assertEquals(ReleaseActivity.class.getName(),
                tap(main, page.findViewById(R.id.tv_title_bar_right)).getComponent().getClassName());

        // the title popup switches to the videos page and back
        TextView title = (TextView) page.findViewById(R.id.tv_title_bar_center);
        ViewPager pager = (ViewPager) page.findViewById(R.id.myViewPager);
        // The popup field is read after the click that shows it; its 影像 item must then close the
        // popup and move the pager to page 1.
        title.performClick();
        PopupWindow popup = gallery.popupWindow;
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_yinxiang).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("影像", title.getText().toString());
        // Moving the pager directly must also rewrite the title, so the title follows page changes
        // and not only popup taps.
        pager.setCurrentItem(0);
        assertEquals("图片", title.getText().toString());

        // pulling the page down reloads the top four
        entry(account("新星"), "赛场", base + 10, "b.jpg");
        pull(page.findViewById(R.id.refresh_view), null, 100, 500);
        TestSupport.waitFor(() -> text(page, R.id.tv_left1_name).equals("新星"));
        assertEquals("盟主9", text(page, R.id.tv_left2_name));
        // Runs the main looper's pending tasks before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aReloadThatFailsLeavesThePageReadyForTheNextPull() {
        StandInServer server = TestSupport.server();
        MainActivity main = signIn(account("断网的"));
        View page = tab(main, R.id.tab_yingxiang).getView();
        // Replaces the top-four handler with one that throws, so the pull below fails and must end
        // in the network error toast.
        server.on("YingXiangServlet", "get_top4_ying_xiang", request -> {
            throw new IllegalStateException("server down");
        });
        pull(page.findViewById(R.id.refresh_view), null, 100, 500);
        TestSupport.waitForToast("网络未连接或者服务器出错!");

        // Puts the normal handlers back. mostLikes() is read again on each pass, so each new entry
        // is expected to rank above the one before it, and 回来了3, the last one, should land in
        // left1 after the second pull.
        YingXiangActions.register(server);
        for (int i = 0; i < 4; i++) {
            entry(account("回来了" + i), "赛场", mostLikes() + 1, "e.jpg");
        }
        pull(page.findViewById(R.id.refresh_view), null, 100, 500);
        TestSupport.waitFor(() -> text(page, R.id.tv_left1_name).equals("回来了3"));
    }
}
