/*
 * Checks the personal info screen, opened from the personal tab. One test reads the shown profile,
 * edits the region and the sex through UpdateBaseInfoActivity, and expects the new values after a
 * pause and resume. Another shows that an empty value is refused. A third presses the rating
 * button and reads the payment screen's cancelled result. info returns an ActivityController so
 * the first test can drive the screen's lifecycle.
 */
package com.renvivex.mengmeng.activity.geren;

import static com.renvivex.mengmeng.TestSupport.text;
import static com.renvivex.mengmeng.TestSupport.controller;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.row;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.pingplusplus.android.PaymentActivity;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GeRenZiLiaoActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    /**
     * The controller is returned instead of the activity so a caller can pause and resume the very
     * screen it is checking.
     */
    private static ActivityController<GeRenZiLiaoActivity> info(Map<String, Object> me) {
        MainActivity main = signIn(me);
        return controller(open(main, R.id.tab_geren, R.id.rl_gerenziliao));
    }

    @Test
    public void infoShowsTheUserAndEditedFieldsAreSavedAndShown() {
        Map<String, Object> me = account("资料" + System.nanoTime());
        ActivityController<GeRenZiLiaoActivity> controller = info(me);
        GeRenZiLiaoActivity info = controller.get();
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("上海", text(info, R.id.tv_diqu));
        assertEquals("上海市徐汇区", text(info, R.id.tv_shouhuodizhi));
        assertEquals("IT", text(info, R.id.tv_occupation));
        assertEquals("lv.1 0分", text(info, R.id.tv_jifen));
        assertEquals("广州恒大", text(info, R.id.teamTextView1));
        assertEquals("添加关注", text(info, R.id.teamTextView2));

        // 地区: typed into the form
        info.findViewById(R.id.rl_location).performClick();
        // next returns the screen the click started; its field et starts out holding the current
        // region.
        UpdateBaseInfoActivity edit = TestSupport.next(info);
        EditText input = (EditText) edit.findViewById(R.id.et);
        assertEquals("上海", input.getText().toString());
        input.setText("北京");
        edit.findViewById(R.id.tv_title_bar_right).performClick();
        TestSupport.waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        // The region is stored in the users row's zipCode column, and the sex below in phone; the
        // assertions read those columns as the code writes them.
        assertEquals("北京", row("users", me.get("id")).get("zipCode"));

        // 性别: one of the two choices
        info.findViewById(R.id.rl_sex).performClick();
        UpdateBaseInfoActivity sex = TestSupport.next(info);
        sex.findViewById(R.id.tv_female).performClick();
        sex.findViewById(R.id.tv_title_bar_right).performClick();
        // No toast is awaited here; the form finishing is taken as the sign that the save went
        // through.
        TestSupport.waitFor(sex::isFinishing);
        assertEquals("女", row("users", me.get("id")).get("phone"));

        // After a pause and resume, the screen is expected to show the values saved through the
        // two forms.
        controller.pause().resume();
        assertEquals("北京", text(info, R.id.tv_diqu));
        assertEquals("女", text(info, R.id.tv_sex));
    }

    @Test
    public void anEmptyValueIsRefusedAndTheFormStaysOpen() {
        Map<String, Object> me = account("资料空" + System.nanoTime());
        GeRenZiLiaoActivity info = info(me).get();
        info.findViewById(R.id.rl_occupation).performClick();
        UpdateBaseInfoActivity edit = TestSupport.next(info);
        ((EditText) edit.findViewById(R.id.et)).setText("");
        edit.findViewById(R.id.tv_title_bar_right).performClick();
        TestSupport.waitForToast("修改失败");
        assertFalse(edit.isFinishing());
        assertEquals("IT", row("users", me.get("id")).get("city"));
    }

    @Test
    public void theRatingButtonOpensThePaymentWhichAnswersUnpaid() {
        Map<String, Object> me = account("评星" + System.nanoTime());
        GeRenZiLiaoActivity info = info(me).get();
        info.findViewById(R.id.btn_star1).performClick();
        // The payment screen finishes at once with RESULT_CANCELED and pay_result set to cancel,
        // and that is the unpaid answer checked here.
        PaymentActivity payment = TestSupport.next(info);
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
        assertEquals("cancel", shadowOf(payment).getResultIntent().getStringExtra("pay_result"));
    }
}
