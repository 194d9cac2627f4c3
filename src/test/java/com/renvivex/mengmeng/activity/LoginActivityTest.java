package com.renvivex.mengmeng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.InMemoryChatServer;
import com.easemob.chat.m;
import com.renvivex.mengmeng.AppStart;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.StringConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Before
    public void setUp() {
        TestSupport.server();
        InMemoryChatServer.reset();
        AppStart.createAccount("13900000011", "secret");
    }

    @After
    public void tearDown() {
        AppStart.closeAll();
    }

    @Test
    public void logsInAndOpensTheMainScreen() throws Exception {
        LoginActivity login = type("13900000011", "secret");
        MainActivity main = AppStart.next(login);
        assertTrue(login.isFinishing());
        assertEquals("13900000011", MainActivity.currentContact.getOwner().getUsername());
        assertEquals("13900000011", m.b().getCurrentUser());
        assertEquals("secret", AppManager.getPreference(main, StringConstants.KEY_PASSWORD, ""));
    }

    @Test
    public void refusesEmptyFieldsAndAWrongPassword() throws Exception {
        LoginActivity login = type("13900000011", "");
        TestSupport.waitForToast("亲，手机号或者密码不能为空哦~");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong");
        login.findViewById(R.id.tv_login).performClick();
        TestSupport.waitForToast("登录失败:用户名或者密码有错");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static LoginActivity type(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }
}
