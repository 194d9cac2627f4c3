package com.renvivex.mengmeng.activity.reg;

import static com.renvivex.mengmeng.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.InMemoryChatServer;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.LoginActivity;
import com.renvivex.mengmeng.model.Avatar;
import com.renvivex.mengmeng.server.SignInActions;
import com.renvivex.mengmeng.team.TeamData;
import com.renvivex.mengmeng.view.wheelview.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegFirstActivityTest {
    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void registersInThreeStepsThenOpensLogin() throws Exception {
        RegFirstActivity first = TestSupport.open(RegFirstActivity.class, new Intent());
        type(first, R.id.et_phone, "13900000021");
        first.findViewById(R.id.btn_check_number).performClick();
        // The resend label showing the countdown proves the code was requested and the timer
        // started.
        TestSupport.waitFor(() -> first.sendCodeButton.getText().toString().equals("59秒后重发"));
        first.countdownTimer.cancel();
        // Types the code the server issued for this phone.
        type(first, R.id.et_check_number, SignInActions.checkNumber(TestSupport.server(), "13900000021"));
        first.findViewById(R.id.tv_nextstep).performClick();

        RegSecondActivity second = TestSupport.next(first);
        // Chooses the sex that the stored row later shows as 女.
        second.findViewById(R.id.iv_nv).performClick();
        type(second, R.id.et_nicheng, "新球迷");
        type(second, R.id.et_pwd, "pw21");
        type(second, R.id.et_confirm_pwd, "pw21");
        second.findViewById(R.id.tv_nextstep).performClick();

        // back to step 2 and on again: the sex chosen stays
        RegThirdActivity third = TestSupport.next(second);
        third.findViewById(R.id.tv_laststep).performClick();
        second = TestSupport.next(third);
        second.findViewById(R.id.tv_nextstep).performClick();
        third = TestSupport.next(second);

        // the picker: two league changes, the team wheel left as the reload sets it
        RegThirdActivity step3 = third;
        // The team popup must be built and the star wheel reset to 0 before the picker is opened.
        TestSupport.waitFor(() -> step3.teamPopup != null && step3.starWheel.getCurrentItem() == 0);
        third.findViewById(R.id.iv_select_team).performClick();
        pick(third.teamWheel, "英超");
        // Each league pick reloads the names, and the first name shows which league loaded.
        TestSupport.waitFor(() -> step3.starNames[0].equals("阿森纳"));
        pick(third.teamWheel, "法甲");
        TestSupport.waitFor(() -> step3.starNames[0].equals("埃维昂"));
        third.finishText.performClick();
        // After confirming, the team field shows the first team of the last league picked.
        assertEquals("埃维昂", ((TextView) third.findViewById(R.id.et_football_team)).getText().toString());
        type(third, R.id.et_football_star, "某球星");
        third.findViewById(R.id.tv_ok).performClick();

        Activity login = TestSupport.next(third);
        assertTrue(login instanceof LoginActivity);
        // The login screen arrives with the new password already filled in.
        assertEquals("pw21", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
        Map<String, Object> row;
        synchronized (TestSupport.server().store) {
            row = SignInActions.findUser(TestSupport.server().store, "username", "13900000021");
        }
        // The stored columns hold the nickname under "email" and the sex under "phone".
        assertEquals("新球迷", row.get("email"));
        assertEquals("女", row.get("phone"));
        Avatar team = null;
        // Looks for the team by its name, which `getUrl` returns here, to get the id that
        // `getSize` returns; a later match replaces an earlier one.
        for (Avatar t : TeamData.loadTeams()) {
            if (t.getUrl().equals("埃维昂")) {
                team = t;
            }
        }
        assertEquals(team.getSize(), row.get("team1Id"));
        try {
            // Registering the same phone again must fail with the "user exists" code, which proves
            // registration created the chat account.
            InMemoryChatServer.register("13900000021", "x");
            fail("the chat account was not created");
        } catch (com.easemob.g.f e) {
            assertEquals(InMemoryChatServer.ERROR_USER_EXISTS, e.a());
        }
    }

    @Test
    public void refusesATakenPhoneAndAWrongCode() throws Exception {
        TestSupport.account("13900000022", "pw", "占号者");
        RegFirstActivity first = TestSupport.open(RegFirstActivity.class, new Intent());
        type(first, R.id.et_phone, "13900000022");
        first.findViewById(R.id.btn_check_number).performClick();
        // The toast says the phone number is already in use.
        TestSupport.waitForToast("亲，验证码获取失败，手机号有人用了哟~");

        type(first, R.id.et_phone, "13900000023");
        first.findViewById(R.id.btn_check_number).performClick();
        // Waits until the server has issued a code for the new number.
        TestSupport.waitFor(() -> SignInActions.checkNumber(TestSupport.server(), "13900000023") != null);
        TestSupport.waitFor(() -> first.countdownTimer != null);
        first.countdownTimer.cancel();
        String code = SignInActions.checkNumber(TestSupport.server(), "13900000023");
        // Always types a wrong code: "1111" when the issued code is "0000", otherwise "0000".
        type(first, R.id.et_check_number, code.equals("0000") ? "1111" : "0000");
        first.findViewById(R.id.tv_nextstep).performClick();
        TestSupport.waitForToast("亲，手机号和验证码不匹配~");
    }

    /** Taps the wheel's row with this text. */
    private static void pick(WheelView wheel, String text) {
        ViewGroup rows = wheel;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            if (row.getText().toString().equals(text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(text + " not shown");
    }
}
