package com.renvivex.mengmeng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        TestSupport.server();
        InMemoryChatServer.reset();
        AppStart.createAccount("13900000031", "pw31");
        AppStart.createAccount("13900000032", "pw32");
    }

    @After
    public void tearDown() {
        AppStart.closeAll();
    }

    @Test
    public void showsOneTabAtATimeAndCountsUnreadMessages() throws Exception {
        MainActivity main = signIn();
        List<Fragment> tabs = main.getFragmentManager().getFragments();
        assertEquals(5, tabs.size());
        assertVisibleTab(tabs, 0);
        for (int i = 0; i < 5; i++) {
            int tab = new int[] {R.id.tab_huodong, R.id.tab_chat, R.id.tab_jizhan, R.id.tab_yingxiang, R.id.tab_geren}[i];
            main.findViewById(tab).performClick();
            TestSupport.waitFor(() -> true);
            assertVisibleTab(tabs, i);
            assertTrue(main.findViewById(tab).isSelected());
        }

        InMemoryChatServer.sendText("13900000032", "13900000031", "你好");
        TextView unread = main.findViewById(R.id.unread_label);
        TestSupport.waitFor(() -> unread.getVisibility() == View.VISIBLE);
        assertEquals("1", unread.getText().toString());
    }

    @Test
    public void loggedInElsewhereOrRemovedLeadsBackToLogin() throws Exception {
        MainActivity main = signIn();
        for (int error : new int[] {-1014, -1023}) {
            InMemoryChatServer.dropConnection("13900000031", error);
            TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(main.getString(error == -1014 ? R.string.connect_conflict : R.string.em_user_remove),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals(error == -1014, main.isConflict);
            assertEquals(error == -1023, main.isAccountRemoved());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.waitFor(main::isFinishing);
            assertNull(error == -1014 ? main.conflictBuilder : main.accountRemovedBuilder);
            LoginActivity login = AppStart.next(main);
            InMemoryChatServer.flush();
            assertNull(m.b().getCurrentUser());
            ShadowAlertDialog.reset();
            // the saved phone and password are filled in: signing in again opens a new main screen
            login.findViewById(R.id.tv_login).performClick();
            main = AppStart.next(login);
        }
    }

    @Test
    public void logsOutFromTheProfileTab() throws Exception {
        MainActivity main = signIn();
        main.findViewById(R.id.tab_geren).performClick();
        TestSupport.waitFor(() -> true);
        main.findViewById(R.id.rl_logout).performClick();
        Activity exit = AppStart.next(main);
        exit.findViewById(R.id.btn_confirm).performClick();
        InMemoryChatServer.flush();
        TestSupport.waitFor(() -> m.b().getCurrentUser() == null);
        assertEquals("", AppManager.getPreference(main, StringConstants.KEY_USERNAME, "x"));
        assertEquals("", AppManager.getPreference(main, StringConstants.KEY_PASSWORD, "x"));
        assertTrue(exit.isFinishing());
        assertTrue(main.isFinishing());
    }

    private static MainActivity signIn() throws Exception {
        return (MainActivity) AppStart.signIn(AppStart.launch(), "13900000031", "pw31");
    }

    private static void assertVisibleTab(List<Fragment> tabs, int shown) {
        for (int i = 0; i < tabs.size(); i++) {
            assertEquals(i != shown, tabs.get(i).isHidden());
        }
    }
}
