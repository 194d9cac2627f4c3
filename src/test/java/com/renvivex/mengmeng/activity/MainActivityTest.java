/*
 * Exercises the main screen after TestSupport.signIn: switching among its five tab fragments,
 * counting an unread chat message sent through InMemoryChatServer, answering two
 * dropped-connection errors with a dialog that leads back to login, and logging out from the
 * profile tab. Each test signs in as me, and friend only sends the message.
 */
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
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.team.AppManager;
import com.renvivex.mengmeng.team.StringConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestRule screens = TestSupport.screens();

    private final Map<String, Object> me = TestSupport.account("小明");
    private final Map<String, Object> friend = TestSupport.account("小华");

    @Test
    public void showsOneTabAtATimeAndCountsUnreadMessages() throws Exception {
        MainActivity main = TestSupport.signIn(me);
        List<Fragment> tabs = main.getFragmentManager().getFragments();
        // Five fragments are expected, one per tab button in the array below, and the first is
        // shown right after sign-in.
        assertEquals(5, tabs.size());
        assertVisibleTab(tabs, 0);
        for (int i = 0; i < 5; i++) {
            // Index i picks both the tab button and the fragment expected to be visible, so the
            // array's order must match the fragments' order in the fragment manager.
            int tab = new int[] {R.id.tab_huodong, R.id.tab_chat, R.id.tab_jizhan, R.id.tab_yingxiang, R.id.tab_geren}[i];
            main.findViewById(tab).performClick();
            TestSupport.waitFor(() -> true);
            assertVisibleTab(tabs, i);
            assertTrue(main.findViewById(tab).isSelected());
        }

        InMemoryChatServer.sendText(TestSupport.phone(friend), TestSupport.phone(me), "你好");
        TextView unread = main.findViewById(R.id.unread_label);
        // The badge is not checked until it turns visible; one message from friend must read "1".
        TestSupport.waitFor(() -> unread.getVisibility() == View.VISIBLE);
        assertEquals("1", unread.getText().toString());
    }

    @Test
    public void loggedInElsewhereOrRemovedLeadsBackToLogin() throws Exception {
        MainActivity main = TestSupport.signIn(me);
        // -1014 must raise the connect_conflict dialog and set isConflict, and -1023 the
        // em_user_remove dialog and isAccountRemoved(). Each pass ends signed in again, so the
        // second error reaches a fresh main screen.
        for (int error : new int[] {-1014, -1023}) {
            InMemoryChatServer.dropConnection(TestSupport.phone(me), error);
            TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(main.getString(error == -1014 ? R.string.connect_conflict : R.string.em_user_remove),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals(error == -1014, main.isConflict);
            assertEquals(error == -1023, main.isAccountRemoved());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.waitFor(main::isFinishing);
            assertNull(error == -1014 ? main.conflictBuilder : main.accountRemovedBuilder);
            LoginActivity login = TestSupport.next(main);
            InMemoryChatServer.flush();
            assertNull(m.b().getCurrentUser());
            // Reset so that the next pass waits for its own dialog instead of finding this one at
            // once.
            ShadowAlertDialog.reset();
            // the saved phone and password are filled in: signing in again opens a new main screen
            login.findViewById(R.id.tv_login).performClick();
            main = TestSupport.next(login);
        }
    }

    @Test
    public void logsOutFromTheProfileTab() throws Exception {
        MainActivity main = TestSupport.signIn(me);
        // Reached by tapping the profile tab and then the logout row; btn_confirm on this screen
        // performs the logout.
        Activity exit = TestSupport.open(main, R.id.tab_geren, R.id.rl_logout);
        exit.findViewById(R.id.btn_confirm).performClick();
        InMemoryChatServer.flush();
        TestSupport.waitFor(() -> m.b().getCurrentUser() == null);
        // The default "x" tells a cleared value ("") apart from a missing key.
        assertEquals("", AppManager.getPreference(main, StringConstants.KEY_USERNAME, "x"));
        assertEquals("", AppManager.getPreference(main, StringConstants.KEY_PASSWORD, "x"));
        assertTrue(exit.isFinishing());
        assertTrue(main.isFinishing());
    }

    /**
     * Passes only if the fragment at index shown is visible and every other fragment is hidden.
     */
    private static void assertVisibleTab(List<Fragment> tabs, int shown) {
        for (int i = 0; i < tabs.size(); i++) {
            assertEquals(i != shown, tabs.get(i).isHidden());
        }
    }
}
