package com.renvivex.mengmeng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;


import cn.sharesdk.demo.tpl.R;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.easemob.chat.InMemoryChatServer;
import com.renvivex.mengmeng.AppStart;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.reg.RegFirstActivity;
import com.renvivex.mengmeng.server.SignInActions;
import com.renvivex.mengmeng.server.StandInServer;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.StringConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        InMemoryChatServer.reset();
    }

    @After
    public void tearDown() {
        AppStart.closeAll();
        ShareSDK.setSignedInUser(SinaWeibo.NAME, null);
        ShareSDK.setSignedInUser(cn.sharesdk.a.a.a_2.a, null);
    }

    @Test
    public void startsTheAppThroughTheManifestAndChecksItsButtons() throws Exception {
        Activity index = AppStart.launch();
        assertTrue(index instanceof IndexActivity);
        for (int id : new int[] {R.id.btn_reg, R.id.btn_login, R.id.iv_weibo, R.id.iv_weixin, R.id.iv_suibian}) {
            assertEquals(View.VISIBLE, index.findViewById(id).getVisibility());
        }
        index.findViewById(R.id.btn_reg).performClick();
        assertTrue(AppStart.next(index) instanceof RegFirstActivity);
        index = AppStart.launch();
        index.findViewById(R.id.iv_suibian).performClick();
        assertTrue(AppStart.next(index) instanceof LoginActivity);
    }

    @Test
    public void savedCredentialsLogInAtStart() throws Exception {
        AppStart.createAccount("13900000001", "pw1");
        AppManager.putPreference(RuntimeEnvironment.getApplication(), StringConstants.KEY_USERNAME, "13900000001");
        AppManager.putPreference(RuntimeEnvironment.getApplication(), StringConstants.KEY_PASSWORD, "pw1");

        Activity index = AppStart.launch();
        MainActivity main = AppStart.next(index);
        assertTrue(index.isFinishing());
        assertEquals("13900000001", MainActivity.currentContact.getOwner().getUsername());
        assertEquals(String.valueOf(user("13900000001").get("id")), MainActivity.userId);
        assertNotNull(main.findViewById(R.id.unread_label));
    }

    @Test
    public void weiboSignInRegistersANewAccountThenLogsIn() throws Exception {
        HashMap<String, Object> weibo = new HashMap<>();
        weibo.put("id", 5550001L);
        weibo.put("name", "微博球迷");
        weibo.put("gender", "m");
        ShareSDK.setSignedInUser(SinaWeibo.NAME, weibo);

        Activity index = AppStart.launch();
        index.findViewById(R.id.iv_weibo).performClick();
        MainActivity main = AppStart.next(index);

        Map<String, Object> row = user("5550001");
        assertEquals("微博球迷", row.get("email"));
        assertEquals("男", row.get("phone"));
        assertEquals(131, row.get("team1Id"));
        assertEquals("5550001", MainActivity.currentContact.getOwner().getUsername());
        assertEquals("5550001", AppManager.getPreference(main, StringConstants.KEY_USERNAME, ""));
    }

    @Test
    public void weChatSignInLogsInToTheExistingAccount() throws Exception {
        AppStart.createAccount("wx-union-7", "wx-union-7");
        HashMap<String, Object> wechat = new HashMap<>();
        wechat.put("unionid", "wx-union-7");
        wechat.put("nickname", "微信球迷");
        wechat.put("sex", 2);
        ShareSDK.setSignedInUser(cn.sharesdk.a.a.a_2.a, wechat);

        Activity index = AppStart.launch();
        index.findViewById(R.id.iv_weixin).performClick();
        AppStart.next(index);
        assertEquals("wx-union-7", MainActivity.currentContact.getOwner().getUsername());
        assertEquals(1, server.store.select("users", r -> "wx-union-7".equals(r.get("username"))).size());
    }

    @Test
    public void socialSignInWithoutAnIdentityShowsTheAuthError() throws Exception {
        Activity index = AppStart.launch();
        index.findViewById(R.id.iv_weibo).performClick();
        TestSupport.waitForToast(index.getString(R.string.auth_error));
    }

    private Map<String, Object> user(String username) {
        synchronized (server.store) {
            return SignInActions.findUser(server.store, "username", username);
        }
    }
}
