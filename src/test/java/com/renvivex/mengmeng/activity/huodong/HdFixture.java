package com.renvivex.mengmeng.activity.huodong;

import static com.renvivex.mengmeng.TestSupport.huoDong;
import static com.renvivex.mengmeng.TestSupport.name;
import static com.renvivex.mengmeng.TestSupport.text;
import static com.renvivex.mengmeng.TestSupport.waitFor;

import android.app.Activity;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;

import java.util.Map;

/** The activities tab's featured slots: filled by a test's activities, the first one opened. */
public final class HdFixture {
    private HdFixture() {
    }

    /** Four activities of the creator, so that the tab's five featured slots fill once one more comes. */
    public static void fillers(Map<String, Object> creator) {
        for (int i = 0; i < 4; i++) {
            huoDong(creator, name("活动"));
        }
    }

    /** Signs in and opens the newest activity, named so, from the tab's first featured slot, once it shows. */
    public static <T extends Activity> T featured(Map<String, Object> me, String name) {
        MainActivity main = TestSupport.signIn(me);
        waitFor(() -> name.equals(text(main, R.id.tv_huodong1_name)));
        T detail = TestSupport.open(main, main.findViewById(R.id.iv_huodong1_fengmian));
        waitFor(() -> name.equals(text(detail, R.id.tv_huodong_name)));
        return detail;
    }
}
