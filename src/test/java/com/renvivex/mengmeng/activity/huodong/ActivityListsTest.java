/*
 * Checks the nearby and featured activity lists opened from the activities tab's "more" links.
 * Activities are seeded through huoDong, and sign-ups are posted to HuoDongServlet. The lists are
 * then paged with onLoadMore, onRefresh or drag pulls and read through each screen's items and
 * listView. The checks cover newest-first pages of five until the no-more toast appears, and a
 * refresh back to the first page. They also cover the featured list ordered by sign-ups, and that
 * a failed refresh or page request is retried by the next pull.
 */
package com.renvivex.mengmeng.activity.huodong;

import static com.renvivex.mengmeng.TestSupport.id;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.waitFor;
import static com.renvivex.mengmeng.TestSupport.huoDong;
import static com.renvivex.mengmeng.TestSupport.name;
import static com.renvivex.mengmeng.TestSupport.post;
import static com.renvivex.mengmeng.TestSupport.pull;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;

import com.google.gson.Gson;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.result.PhotoInfo;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the nearby and the featured activities, from the activities tab's "more" links. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListsTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    /**
     * This is the toast text shown when a load-more finds nothing further; the paging loop and
     * waits treat it as the end of the list.
     */
    private static final String NO_MORE = "亲，暂无更多内容哦~";

    @Test
    public void nearbyAndFeaturedListsPageUntilTheServerHasNoMore() {
        Map<String, Object> me = account("阿强");
        Map<String, Object> other = account("阿珍");
        String[] names = new String[6];
        int[] ids = new int[6];
        for (int i = 0; i < 6; i++) {
            // names[i] is assigned inside the call, so each name is both seeded and kept, while
            // ids keep the activity ids for the sign-ups.
            ids[i] = huoDong(other, names[i] = name("附近"), "signUp", "true");
        }
        // the first gets the most sign-ups of all, so it heads the featured list
        for (int i = 0; i < 50; i++) {
            // Each round posts a bao_ming sign-up for ids[0] by a newly made account, fifty in
            // all.
            post("HuoDongServlet", "action", "bao_ming", "userid", "" + id(account("报名者")), "huoDongId", "" + ids[0]);
        }
        MainActivity main = signIn(me);

        main.findViewById(R.id.tv_more_huodong).performClick();
        FuJinHuoDongActivity nearby = next(main);
        waitFor(() -> nearby.items.size() == 5);
        // names[5] was seeded last and heads the list, and an item's getAvatarPath is compared
        // with the activity name.
        assertEquals(names[5], nearby.items.get(0).getAvatarPath());
        assertEquals(5, nearby.listView.getAdapter().getCount());
        // getView(1) builds the second row straight from the adapter, so its title can be read
        // without any layout.
        TextView title = (TextView) nearby.listView.getAdapter().getView(1, null, nearby.listView)
                .findViewById(R.id.tv_huodong_name);
        assertEquals(names[4], title.getText().toString());
        PullToRefreshLayout pull = (PullToRefreshLayout) nearby.findViewById(R.id.refresh_view);
        nearby.onLoadMore(pull);
        waitFor(() -> nearby.items.size() > 5);
        // The load-more's first new item is names[0], the oldest of the six seeded.
        assertEquals(names[0], nearby.items.get(5).getAvatarPath());
        // Pages onward at most 50 times until the no-more toast shows. Each wait ends either on
        // new items or on that toast.
        for (int page = 0; page < 50 && !NO_MORE.equals(ShadowToast.getTextOfLatestToast()); page++) {
            int before = nearby.items.size();
            nearby.onLoadMore(pull);
            waitFor(() -> nearby.items.size() > before || NO_MORE.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(NO_MORE, ShadowToast.getTextOfLatestToast());
        // A refresh brings the list back to five items, with names[5] first again.
        nearby.onRefresh(pull);
        waitFor(() -> nearby.items.size() == 5);
        assertEquals(names[5], nearby.items.get(0).getAvatarPath());

        main.findViewById(R.id.tv_more_wofaqi_jingxuan_huodong).performClick();
        JingXuanHuoDongActivity featured = next(main);
        waitFor(() -> !featured.items.isEmpty());
        assertEquals(names[0], featured.items.get(0).getAvatarPath());
        // The featured head's getTimeout is expected to hold at least the 50 sign-ups posted for
        // it.
        assertTrue(featured.items.get(0).getTimeout() >= 50);
        featured.onLoadMore((PullToRefreshLayout) featured.findViewById(R.id.refresh_view));
        // The wait accepts either a second page or the no-more toast.
        waitFor(() -> featured.items.size() > 5 || NO_MORE.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedRefreshOfTheNearbyActivitiesLetsTheNextPullThrough() throws Exception {
        MainActivity main = signIn(account("掉线的"));
        main.findViewById(R.id.tv_more_huodong).performClick();
        FuJinHuoDongActivity nearby = next(main);
        waitFor(() -> nearby.listView.getAdapter() != null);
        View layout = nearby.findViewById(R.id.refresh_view);
        // The refresh is made to fail on activityUrl. An activity seeded afterwards must then head
        // the list after the next pull, so the failure does not block later refreshes.
        TestSupport.pullFailing("activityUrl", layout, nearby.listView, 100, 600);
        String newest = name("附近");
        huoDong(account("阿珍"), newest, "signUp", "true");
        pull(layout, nearby.listView, 100, 600);
        waitFor(() -> !nearby.items.isEmpty() && newest.equals(nearby.items.get(0).getAvatarPath()));
    }

    @Test
    public void aFailedPageOfTheNearbyActivitiesIsAskedForAgainByTheNextPull() throws Exception {
        Map<String, Object> other = account("阿珍");
        String[] names = new String[6];
        for (int i = 0; i < 6; i++) {
            huoDong(other, names[i] = name("附近"));
        }
        MainActivity main = signIn(account("断页的"));
        main.findViewById(R.id.tv_more_huodong).performClick();
        FuJinHuoDongActivity nearby = next(main);
        waitFor(() -> nearby.items.size() == 5);
        View layout = nearby.findViewById(R.id.refresh_view);
        // The first page-two request fails; the next pull must ask for it again, so the sixth item
        // is names[0].
        TestSupport.pullFailing("activityUrl", layout, nearby.listView, 400, 100);
        pull(layout, nearby.listView, 400, 100);
        waitFor(() -> nearby.items.size() > 5);
        assertEquals(names[0], nearby.items.get(5).getAvatarPath());
    }

    @Test
    public void aFailedPageOfTheFeaturedActivitiesIsAskedForAgainByTheNextPull() throws Exception {
        Map<String, Object> other = account("阿珍");
        for (int i = 0; i < 6; i++) {
            huoDong(other, name("精选"), "signUp", "true");
        }
        MainActivity main = signIn(account("断页的"));
        main.findViewById(R.id.tv_more_wofaqi_jingxuan_huodong).performClick();
        JingXuanHuoDongActivity featured = next(main);
        waitFor(() -> featured.items.size() == 5);
        View layout = featured.findViewById(R.id.refresh_view);
        TestSupport.pullFailing("activityUrl", layout, featured.listView, 400, 100);
        pull(layout, featured.listView, 400, 100);
        waitFor(() -> featured.items.size() > 5);
        // the most signed-up come first, so page 2 is whatever the server has there
        PhotoInfo pageTwo = new Gson().fromJson(post("HuoDongServlet", "action", "get_page_result_bao_ming",
                "pageNum", "2", "pageSize", "5"), PhotoInfo.class);
        assertEquals(pageTwo.getImages().get(0).getAvatarPath(), featured.items.get(5).getAvatarPath());
    }
}
