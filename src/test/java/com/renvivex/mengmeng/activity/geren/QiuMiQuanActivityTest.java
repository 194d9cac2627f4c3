package com.renvivex.mengmeng.activity.geren;

import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.activity;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.article;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.insert;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.open;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.photo;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.signIn;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.user;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QiuMiQuanActivityTest {

    @After
    public void closeScreens() {
        ProfileTestSupport.closeAll();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theCircleShowsTheThreeKindsOfForwardsOfMeAndWhoIFollow() {
        Map<String, Object> me = user("圈主" + System.nanoTime(), "男", false);
        Map<String, Object> friend = user("圈友" + System.nanoTime(), "女", false);
        Map<String, Object> stranger = user("路人" + System.nanoTime(), "男", false);
        insert("follows", "userId", me.get("id"), "targetId", friend.get("id"));
        Map<String, Object> tactics = article(friend, "被转发的技战文");
        Map<String, Object> activity = activity(friend, "周末友谊赛", "2026/05/01", "体育场", "15:00");
        Map<String, Object> photo = photo(friend, "进球", "绝杀瞬间");
        insert("zhuanfa", "type", "zhuan_fa_type_ji_zhan_wen", "zhuFaZheId", String.valueOf(me.get("id")), "contentId", String.valueOf(tactics.get("id")));
        insert("zhuanfa", "type", "zhuan_fa_type_huo_dong", "zhuFaZheId", String.valueOf(friend.get("id")), "contentId", String.valueOf(activity.get("id")));
        insert("zhuanfa", "type", "zhuan_fa_type_ying_xiang", "zhuFaZheId", String.valueOf(friend.get("id")), "contentId", String.valueOf(photo.get("id")));
        insert("zhuanfa", "type", "zhuan_fa_type_ji_zhan_wen", "zhuFaZheId", String.valueOf(stranger.get("id")), "contentId", String.valueOf(tactics.get("id")));

        QiuMiQuanActivity screen = open(signIn(me), R.id.rl_qiumiquan);
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 3 && list.getChildCount() == 3);

        View photoRow = list.getChildAt(0);
        assertEquals(friend.get("email"), text(photoRow, R.id.tv_name));
        assertEquals(friend.get("email"), text(photoRow, R.id.tv_left1_name));
        assertEquals("绝杀瞬间", text(photoRow, R.id.tv_left1_xiangce_name));
        View activityRow = list.getChildAt(1);
        assertEquals("周末友谊赛", text(activityRow, R.id.tv_huodong_name));
        assertEquals("2026/05/01  |  体育场", text(activityRow, R.id.tv_huodong_time_address));
        View tacticsRow = list.getChildAt(2);
        assertEquals(me.get("email"), text(tacticsRow, R.id.tv_name));
        assertEquals("被转发的技战文", text(tacticsRow, R.id.tv_title_zhuanfa));
        assertEquals("2 热度", text(tacticsRow, R.id.tv_re_du_zhuanfa)); // forwarded twice

        tacticsRow.findViewById(R.id.rl_zhuanfa_content).performClick();
        Intent read = shadowOf(screen).getNextStartedActivity();
        assertEquals(JiZhanWenActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(String.valueOf(tactics.get("id")), ((Article) read.getSerializableExtra(BaseActivity.SER_KEY)).getId());
    }
}
