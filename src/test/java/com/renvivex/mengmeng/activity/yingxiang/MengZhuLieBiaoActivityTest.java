/*
 * Tests the leaders screen of the gallery tab, which lists users five to a page, ordered by the
 * likes on their entries. Each seeded entry gets a like count above mostLikes(), the sum of every
 * like in the shared store, so the seeded users come before anything earlier tests left behind.
 * The first test checks how rows are bound and rebound, the add-friend checks made through
 * InMemoryChatServer, the screens that rows open, and paging both ways. The second test makes the
 * page action throw, registers it again, and expects the next pull to load page two.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.entry;
import static com.renvivex.mengmeng.activity.yingxiang.GalleryTestSupport.mostLikes;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.pull;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.InMemoryChatServer;
import com.easemob.chat.T;
import com.easemob.chatuidemo.activity.AlertDialog;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;
import com.renvivex.mengmeng.server.SignInActions;
import com.renvivex.mengmeng.server.StandInServer;
import com.renvivex.mengmeng.server.YingXiangActions;

import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MengZhuLieBiaoActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    /** Row i as the list's adapter binds it. */
    private static View row(MengZhuLieBiaoActivity leaders, int i) {
        // The adapter builds a fresh view with no view to reuse. The row then shows the binding
        // for index i even when that row is not on screen.
        ListView list = (ListView) leaders.findViewById(R.id.content_view);
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Taps the add-friend button of row i and expects an AlertDialog screen to start. It returns
     * the message that screen was given.
     */
    private static String alert(MengZhuLieBiaoActivity leaders, int i) {
        row(leaders, i).findViewById(R.id.btn_jiahaoyou).performClick();
        Intent intent = started(leaders);
        assertEquals(AlertDialog.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("msg");
    }

    @Test
    public void leadersPageOpenHomesAndAddFriendsThroughTheChatService() throws Exception {
        StandInServer server = TestSupport.server();
        Map<String, Object> me = account("我自己");
        Map<String, Object> stranger = account("路人");
        Map<String, Object> friend = account("老友");
        Map<String, Object> blocked = account("拉黑的");
        Map<String, Object> ghost;
        // This user is put straight into the store under its lock, not through account(). The test
        // later expects an invitation to it to fail.
        synchronized (server.store) {
            ghost = SignInActions.addUser(server.store, "13599999999", "pw", "无聊天账号", "女", 131);
        }
        Map<String, Object> sixth = account("第六");
        // Starting 10 above every like given so far and counting down gives this order: me +10,
        // stranger +9, friend +8, blocked +7, ghost +6, sixth +5. Page one is then me through
        // ghost (indices 0 to 4), and sixth is index 5 on page two.
        int likes = mostLikes() + 10;
        entry(me, "其他", likes--, "m1.jpg", "m2.jpg", "m3.jpg");
        for (Map<String, Object> user : new Map[] {stranger, friend, blocked}) {
            entry(user, "其他", likes--, "m.jpg");
        }
        // The empty title is why row 4 later shows no tag.
        entry(ghost, "", likes--, "m.jpg");
        entry(sixth, "其他", likes--, "m.jpg");
        // Each invitation is sent by me and accepted by the other account, so friend and blocked
        // are already contacts when the add-friend checks run.
        for (Map<String, Object> user : new Map[] {friend, blocked}) {
            InMemoryChatServer.addContact((String) me.get("username"), (String) user.get("username"), "hi");
            InMemoryChatServer.acceptInvitation((String) user.get("username"), (String) me.get("username"));
        }
        int total;
        synchronized (server.store) {
            // The number of users bounds what page two can add.
            total = server.store.table("users").size();
        }
        MengZhuLieBiaoActivity leaders = open(signIn(me), R.id.tab_yingxiang, R.id.tv_more_mengzhu);
        T.a().a((String) blocked.get("username"), false);

        // The first page holds five rows, with the most-liked user first and ghost last.
        TestSupport.waitFor(() -> leaders.items.size() == 5);
        assertEquals("我自己", leaders.items.get(0).getEmail());
        assertEquals("无聊天账号", leaders.items.get(4).getEmail());

        // the row's buttons are tall enough for their text
        ListView list = (ListView) leaders.findViewById(R.id.content_view);
        // The button's height must cover its top padding, its text layout and its bottom padding,
        // or part of the text would be cut off.
        for (int id : new int[] {R.id.btn_chakanquanwen, R.id.btn_jiahaoyou}) {
            TextView button = (TextView) list.getChildAt(0).findViewById(id);
            assertTrue(button.getHeight() >= button.getCompoundPaddingTop() + button.getLayout().getHeight() + button.getCompoundPaddingBottom());
        }
        // a row shows the tag and as many thumbnails as its user's newest entry has, also when reused
        View reused = row(leaders, 4);
        assertEquals(View.GONE, reused.findViewById(R.id.tv_biaoqian).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.iv_suolietu2).getVisibility());
        list.getAdapter().getView(0, reused, list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.tv_biaoqian).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.iv_suolietu3).getVisibility());
        list.getAdapter().getView(1, reused, list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.iv_suolietu1).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.iv_suolietu3).getVisibility());

        // the add-friend checks: yourself, a friend, a friend on the blacklist
        assertEquals("不能添加自己", alert(leaders, 0));
        assertEquals("此用户已是你的好友", alert(leaders, 2));
        assertEquals("此用户已是你好友(被拉黑状态)，从黑名单列表中移出即可", alert(leaders, 3));
        // anyone else gets an invitation through the chat service
        row(leaders, 1).findViewById(R.id.btn_jiahaoyou).performClick();
        TestSupport.waitForToast("发送请求成功，等待对方验证");
        InMemoryChatServer.acceptInvitation((String) stranger.get("username"), (String) me.get("username"));
        // a user with no chat account can't be invited
        row(leaders, 4).findViewById(R.id.btn_jiahaoyou).performClick();
        // The failure toast begins with this prefix, followed by the error text, which is not
        // checked.
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("请求添加好友失败:"));

        // the home button and the head open the user's home
        row(leaders, 1).findViewById(R.id.btn_chakanquanwen).performClick();
        Intent home = started(leaders);
        assertEquals(JiShuDiZhuYeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(String.valueOf(stranger.get("id")), home.getStringExtra("object"));
        row(leaders, 2).findViewById(R.id.iv_head).performClick();
        assertEquals(String.valueOf(friend.get("id")), started(leaders).getStringExtra("object"));

        // pulling up loads the next page, pulling down the first again
        View layout = leaders.findViewById(R.id.refresh_view);
        pull(layout, list, 400, 100);
        // Page two appends up to five more rows, so at most 10. Sixth, the first of them, lands at
        // index 5.
        TestSupport.waitFor(() -> leaders.items.size() == Math.min(10, total));
        assertEquals("第六", leaders.items.get(5).getEmail());
        // The adapter must see the appended rows too, not only the items list.
        assertTrue(list.getAdapter().getCount() > 5);
        pull(layout, list, 100, 400);
        TestSupport.waitFor(() -> leaders.items.size() == 5);
    }

    @Test
    public void aPageThatFailsToLoadLeavesTheListReadyForTheNextPull() {
        StandInServer server = TestSupport.server();
        // The like count is read before any account is made. 掉线的 gets +10 and 候补i gets +9-i, so
        // 候补0 to 候补3 fill the rest of page one and 候补4 opens page two at index 5.
        int likes = mostLikes() + 10;
        Map<String, Object> me = account("掉线的");
        entry(me, "其他", likes, "g.jpg");
        for (int i = 0; i < 9; i++) {
            entry(account("候补" + i), "其他", likes - 1 - i, "g.jpg");
        }
        MengZhuLieBiaoActivity leaders = open(signIn(me), R.id.tab_yingxiang, R.id.tv_more_mengzhu);
        TestSupport.waitFor(() -> leaders.items.size() == 5);
        View layout = leaders.findViewById(R.id.refresh_view);
        ListView list = (ListView) leaders.findViewById(R.id.content_view);

        // Only this action is replaced, so the rest of the server keeps working while page
        // requests throw.
        server.on("UserServlet", "get_page_result_meng_zhu", request -> {
            throw new IllegalStateException("server down");
        });
        pull(layout, list, 400, 100);
        TestSupport.waitForToast("网络未连接或者服务器出错!");
        // Registering the actions again must restore the page handler, because the next pull is
        // expected to succeed.
        YingXiangActions.register(server);
        pull(layout, list, 400, 100);
        TestSupport.waitFor(() -> leaders.items.size() == 10);
        assertEquals("候补4", leaders.items.get(5).getEmail());
    }
}
