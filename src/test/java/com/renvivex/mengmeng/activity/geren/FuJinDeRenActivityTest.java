package com.renvivex.mengmeng.activity.geren;

import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.drag;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.idle;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.open;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.signIn;
import static com.renvivex.mengmeng.activity.geren.ProfileTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FuJinDeRenActivityTest {

    @After
    public void closeScreens() {
        ProfileTestSupport.closeAll();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void peopleNearbyArePagedByFive() {
        List<Map<String, Object>> people = new ArrayList<>();
        for (int i = 0; i < 6; i++) {   // the highest levels, so they come first
            Map<String, Object> p = user("附近" + i + "_" + System.nanoTime(), i % 2 == 0 ? "男" : "女", true);
            p.put("followingCount", 2_000_000 - i);
            people.add(p);
        }
        Map<String, Object> me = user("我在这" + System.nanoTime(), "男", false);

        FuJinDeRenActivity screen = open(signIn(me), R.id.rl_fujinderen);
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5 && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals(people.get(0).get("email"), text(first, R.id.tv_name));
        assertEquals(people.get(0).get("email") + "的签名", text(first, R.id.tv_jianjie));
        assertTrue(text(first, R.id.tv_distance).matches("\\d+m"));

        list.setSelection(4);
        idle();
        drag(screen.findViewById(R.id.refresh_view), 400, 100);
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 5);
        assertEquals(people.get(5).get("email"), ((com.renvivex.mengmeng.model.NearbyUser) list.getAdapter().getItem(5)).getNickname());
    }
}
