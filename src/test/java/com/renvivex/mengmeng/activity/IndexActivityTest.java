/*
 * Starts the app the way the launcher would, through TestSupport.launch, and checks the start
 * screen's buttons and each way it signs a user in. One test covers the buttons: the registration
 * button and iv_suibian each open their next screen. The other tests seed state first, either
 * saved username and password preferences or a ShareSDK signed-in user with profile fields. They
 * then expect MainActivity to follow IndexActivity, with MainActivity.currentContact owned by the
 * expected username. The After method clears both ShareSDK users, which are set through static
 * calls, so one test's social user is not seen by the next.
 */
package com.renvivex.mengmeng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;


import cn.sharesdk.demo.tpl.R;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.reg.RegFirstActivity;
import com.renvivex.mengmeng.server.SignInActions;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.StringConstants;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Rule
    public final TestRule screens = TestSupport.screens();

    @After
    public void signOutOfTheSocialAccounts() {
        ShareSDK.setSignedInUser(SinaWeibo.NAME, null);
        ShareSDK.setSignedInUser(cn.sharesdk.a.a.a_2.a, null);
    }

    @Test
    public void startsTheAppThroughTheManifestAndChecksItsButtons() throws Exception {
        Activity index = TestSupport.launch();
        assertTrue(index instanceof IndexActivity);
        // All five entry points must be visible before any of them is clicked.
        for (int id : new int[] {R.id.btn_reg, R.id.btn_login, R.id.iv_weibo, R.id.iv_weixin, R.id.iv_suibian}) {
            assertEquals(View.VISIBLE, index.findViewById(id).getVisibility());
        }
        index.findViewById(R.id.btn_reg).performClick();
        assertTrue(TestSupport.next(index) instanceof RegFirstActivity);
        // The second click uses a freshly launched index screen rather than the one that opened
        // registration.
        index = TestSupport.launch();
        index.findViewById(R.id.iv_suibian).performClick();
        assertTrue(TestSupport.next(index) instanceof LoginActivity);
    }

    @Test
    public void savedCredentialsLogInAtStart() throws Exception {
        // account seeds a user with this username and password, and the preferences hold the same
        // pair, so the launch alone, with no click, must lead to MainActivity.
        Map<String, Object> me = TestSupport.account("13900000001", "pw1", "老用户");
        AppManager.putPreference(RuntimeEnvironment.getApplication(), StringConstants.KEY_USERNAME, "13900000001");
        AppManager.putPreference(RuntimeEnvironment.getApplication(), StringConstants.KEY_PASSWORD, "pw1");

        Activity index = TestSupport.launch();
        MainActivity main = TestSupport.next(index);
        assertTrue(index.isFinishing());
        assertEquals("13900000001", MainActivity.currentContact.getOwner().getUsername());
        // The id returned by account is passed through String.valueOf before it is compared with
        // MainActivity.userId.
        assertEquals(String.valueOf(me.get("id")), MainActivity.userId);
        assertNotNull(main.findViewById(R.id.unread_label));
    }

    @Test
    public void weiboSignInRegistersANewAccountThenLogsIn() throws Exception {
        HashMap<String, Object> weibo = new HashMap<>();
        // The numeric weibo id becomes the new account's username as the text 5550001, which the
        // lookups below use.
        weibo.put("id", 5550001L);
        weibo.put("name", "微博球迷");
        weibo.put("gender", "m");
        ShareSDK.setSignedInUser(SinaWeibo.NAME, weibo);

        Activity index = TestSupport.launch();
        index.findViewById(R.id.iv_weibo).performClick();
        MainActivity main = TestSupport.next(index);

        // The stored row shows where the profile lands: the weibo name in the email column, gender
        // m as 男 in the phone column, and team1Id set to 131.
        Map<String, Object> row = user("5550001");
        assertEquals("微博球迷", row.get("email"));
        assertEquals("男", row.get("phone"));
        assertEquals(131, row.get("team1Id"));
        assertEquals("5550001", MainActivity.currentContact.getOwner().getUsername());
        // The username is also saved under KEY_USERNAME, the same preference
        // savedCredentialsLogInAtStart seeds for the start-up login.
        assertEquals("5550001", AppManager.getPreference(main, StringConstants.KEY_USERNAME, ""));
    }

    @Test
    public void weChatSignInLogsInToTheExistingAccount() throws Exception {
        // The account already exists with the union id as its username, so the sign-in must reuse
        // it, and count confirms that no second users row was added.
        TestSupport.account("wx-union-7", "wx-union-7", "微信球迷");
        HashMap<String, Object> wechat = new HashMap<>();
        wechat.put("unionid", "wx-union-7");
        wechat.put("nickname", "微信球迷");
        wechat.put("sex", 2);
        ShareSDK.setSignedInUser(cn.sharesdk.a.a.a_2.a, wechat);

        Activity index = TestSupport.launch();
        index.findViewById(R.id.iv_weixin).performClick();
        TestSupport.next(index);
        assertEquals("wx-union-7", MainActivity.currentContact.getOwner().getUsername());
        assertEquals(1, TestSupport.count("users", r -> "wx-union-7".equals(r.get("username"))));
    }

    @Test
    public void socialSignInWithoutAnIdentityShowsTheAuthError() throws Exception {
        // No ShareSDK user is set in this test, so the weibo click has no profile to use and
        // waitForToast waits for the auth_error text.
        Activity index = TestSupport.launch();
        index.findViewById(R.id.iv_weibo).performClick();
        TestSupport.waitForToast(index.getString(R.string.auth_error));
    }

    /**
     * Looks up a users row by username in the test server's store while synchronized on that
     * store, so the lookup cannot overlap other code that locks the same store.
     */
    private static Map<String, Object> user(String username) {
        synchronized (TestSupport.server().store) {
            return SignInActions.findUser(TestSupport.server().store, "username", username);
        }
    }
}
