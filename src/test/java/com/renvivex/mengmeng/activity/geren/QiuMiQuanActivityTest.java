/*
 * Checks the 球迷圈 feed opened from the personal tab. The first test seeds forwards of an article,
 * an activity and a photo, made by me and by a followed friend, plus one by an unfollowed
 * stranger. It expects exactly three rows in reverse order of insertion, each in its own layout.
 * It then checks that the article row opens JiZhanWenActivity carrying that article. The second
 * test seeds six forwards and shows that a failed pull-up is retried by the next pull.
 */
package com.renvivex.mengmeng.activity.geren;

import static com.renvivex.mengmeng.TestSupport.text;
import static com.renvivex.mengmeng.TestSupport.huoDong;
import static com.renvivex.mengmeng.TestSupport.article;
import static com.renvivex.mengmeng.TestSupport.insert;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.entry;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.jizhan.JiZhanWenActivity;
import com.renvivex.mengmeng.model.Article;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QiuMiQuanActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void theCircleShowsTheThreeKindsOfForwardsOfMeAndWhoIFollow() {
        Map<String, Object> me = account("圈主" + System.nanoTime());
        Map<String, Object> friend = account("圈友" + System.nanoTime());
        Map<String, Object> stranger = account("路人" + System.nanoTime());
        insert("follows", "userId", me.get("id"), "targetId", friend.get("id"));
        Map<String, Object> tactics = article(friend, "被转发的技战文", "<p>正文</p>");
        // huoDong returns the new activity's id as an int, which is then used as the forward's
        // contentId.
        int activity = huoDong(friend, "周末友谊赛", "startDate", "2026/05/01", "endDate", "2026/05/01", "time", "15:00");
        Map<String, Object> photo = entry(friend, "进球", 0, "http://img/进球.jpg");
        insert("zhuanfa", "type", "zhuan_fa_type_ji_zhan_wen", "zhuFaZheId", String.valueOf(me.get("id")), "contentId", String.valueOf(tactics.get("id")));
        insert("zhuanfa", "type", "zhuan_fa_type_huo_dong", "zhuFaZheId", String.valueOf(friend.get("id")), "contentId", String.valueOf(activity));
        insert("zhuanfa", "type", "zhuan_fa_type_ying_xiang", "zhuFaZheId", String.valueOf(friend.get("id")), "contentId", String.valueOf(photo.get("id")));
        // The stranger is not followed, so this forward stays out of the feed, yet it still counts
        // toward the article's heat in the row checked below.
        insert("zhuanfa", "type", "zhuan_fa_type_ji_zhan_wen", "zhuFaZheId", String.valueOf(stranger.get("id")), "contentId", String.valueOf(tactics.get("id")));

        QiuMiQuanActivity screen = open(signIn(me), R.id.tab_geren, R.id.rl_qiumiquan);
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        // Both counts are awaited so that all three row views are laid out before they are read by
        // index.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 3 && list.getChildCount() == 3);

        // The photo forward was inserted last of the shown three and is expected first; the
        // article forward, inserted first, comes last.
        View photoRow = list.getChildAt(0);
        assertEquals(friend.get("email"), text(photoRow, R.id.tv_name));
        assertEquals(friend.get("email"), text(photoRow, R.id.tv_left1_name));
        assertEquals("进球 的影像", text(photoRow, R.id.tv_left1_xiangce_name));
        View activityRow = list.getChildAt(1);
        assertEquals("周末友谊赛", text(activityRow, R.id.tv_huodong_name));
        // The time and address line is startDate and the venue 体育场 joined by "  |  ", and the
        // state line is startDate followed by time.
        assertEquals("2026/05/01  |  体育场", text(activityRow, R.id.tv_huodong_time_address));
        assertEquals("2026/05/01 15:00", text(activityRow, R.id.tv_huodong_state));
        View tacticsRow = list.getChildAt(2);
        assertEquals(me.get("email"), text(tacticsRow, R.id.tv_name));
        assertEquals("被转发的技战文", text(tacticsRow, R.id.tv_title_zhuanfa));
        assertEquals("2 热度", text(tacticsRow, R.id.tv_re_du_zhuanfa)); // forwarded twice

        tacticsRow.findViewById(R.id.rl_zhuanfa_content).performClick();
        Intent read = shadowOf(screen).getNextStartedActivity();
        assertEquals(JiZhanWenActivity.class.getName(), read.getComponent().getClassName());
        // The article travels as a serialized Article under BaseActivity.SER_KEY, and its id is
        // compared as a string.
        assertEquals(String.valueOf(tactics.get("id")), ((Article) read.getSerializableExtra(BaseActivity.SER_KEY)).getId());
    }

    @Test
    public void aFailedPullUpAsksForTheSamePageAgain() throws Exception {
        Map<String, Object> me = account("再拉圈主" + System.nanoTime());
        // Six forwards of one article make six feed rows, one more than the first page of five.
        Map<String, Object> tactics = article(me, "转了六次的技战文", "<p>正文</p>");
        for (int i = 0; i < 6; i++) {
            insert("zhuanfa", "type", "zhuan_fa_type_ji_zhan_wen", "zhuFaZheId", String.valueOf(me.get("id")), "contentId", String.valueOf(tactics.get("id")));
        }

        QiuMiQuanActivity screen = open(signIn(me), R.id.tab_geren, R.id.rl_qiumiquan);
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        View layout = screen.findViewById(R.id.refresh_view);
        // Here the failure is put on shareUrl, and the next pull must still bring the count to 6.
        TestSupport.pullFailing("shareUrl", layout, list, 600, 100);
        TestSupport.pull(layout, list, 600, 100);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 6);
    }
}
