/*
 * Checks the login screen against an account that setUp registers before each test. A correct
 * phone and password must finish the login screen, open the main screen with that phone as m.b()'s
 * current user and as MainActivity.currentContact's owner, and keep the password in preferences.
 * An empty password, and then a wrong one, must each raise a toast and start nothing.
 */
package com.renvivex.mengmeng.activity;

import static com.renvivex.mengmeng.TestSupport.logIn;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.type;
import static com.renvivex.mengmeng.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.m;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.StringConstants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final TestRule screens = TestSupport.screens();

    @Before
    public void setUp() {
        TestSupport.account("13900000011", "secret", "登录者");
    }

    @Test
    public void logsInAndOpensTheMainScreen() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        MainActivity main = logIn(login, "13900000011", "secret");
        assertTrue(login.isFinishing());
        assertEquals("13900000011", MainActivity.currentContact.getOwner().getUsername());
        assertEquals("13900000011", m.b().getCurrentUser());
        assertEquals("secret", AppManager.getPreference(main, StringConstants.KEY_PASSWORD, ""));
    }

    @Test
    public void refusesEmptyFieldsAndAWrongPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Only the phone is filled, so the first click must hit the empty-field check; the
        // password typed next keeps the phone in place, so the second click reaches the password
        // check instead.
        type(login, R.id.et_phone, "13900000011");
        login.findViewById(R.id.tv_login).performClick();
        waitForToast("亲，手机号或者密码不能为空哦~");
        type(login, R.id.et_pwd, "wrong");
        login.findViewById(R.id.tv_login).performClick();
        waitForToast("登录失败:用户名或者密码有错");
        // Neither refused attempt may have started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
