/*
 * Checks the feedback screen opened from the personal tab. Confirming an empty field shows a toast
 * and writes no suggest row. Confirming text shows the success toast, clears the field, and stores
 * exactly one suggest row with that content for the user.
 */
package com.renvivex.mengmeng.activity.geren;

import static com.renvivex.mengmeng.TestSupport.count;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YiJianFanKuiActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void feedbackIsSentAndAnEmptyOneIsRefused() {
        Map<String, Object> me = account("反馈" + System.nanoTime());
        YiJianFanKuiActivity screen = open(signIn(me), R.id.tab_geren, R.id.rl_yijianfankui);
        EditText input = (EditText) screen.findViewById(R.id.et_yijian);

        screen.findViewById(R.id.btn_confirm).performClick();
        // The empty case is checked at once after the click with no wait, and no suggest row may
        // exist for me.
        assertEquals("亲，内容不能为空哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("suggest", s -> s.get("userId").equals(me.get("id"))));

        input.setText("希望增加中超的赛程");
        screen.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitForToast("发送成功，我们会及时回复！");
        // After a successful send, the input is expected to be empty again.
        assertEquals("", input.getText().toString());
        assertEquals(1, count("suggest", s -> s.get("userId").equals(me.get("id")) && "希望增加中超的赛程".equals(s.get("content"))));
    }
}
