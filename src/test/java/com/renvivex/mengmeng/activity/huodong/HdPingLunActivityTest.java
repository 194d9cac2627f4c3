/*
 * Checks an activity's comment screen as a participant who is not the activity's creator. The
 * steps cover a comment seeded through the servlet, a reply, a new top-level comment and a
 * deletion. The creator gets four fillers plus the new activity, so HdFixture.featured can open it
 * from the tab's first featured slot. Each change goes to the server and commentLayout is rebuilt
 * afterwards, so every step waits for the expected row count before reading any row.
 */
package com.renvivex.mengmeng.activity.huodong;

import static com.renvivex.mengmeng.TestSupport.id;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.waitFor;
import static com.renvivex.mengmeng.TestSupport.waitForToast;
import static com.renvivex.mengmeng.TestSupport.huoDong;
import static com.renvivex.mengmeng.TestSupport.name;
import static com.renvivex.mengmeng.TestSupport.post;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;

import com.renvivex.mengmeng.activity.MainActivity;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: an activity's comments, reached from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class HdPingLunActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    /**
     * Finds a view by id inside the row at the given index of the comment list. The cast assumes
     * that view is a TextView.
     */
    private static TextView row(HdPingLunActivity screen, int index, int id) {
        return (TextView) screen.commentLayout.getChildAt(index).findViewById(id);
    }

    @Test
    public void commentsShowAsATreeAndOnlyOwnUnansweredOnesCanBeDeleted() {
        Map<String, Object> me = account("评论者");
        Map<String, Object> other = account("楼主");
        HdFixture.fillers(other);
        String name = name("讨论");
        int id = huoDong(other, name);
        // parentId 0 makes the seeded comment a top-level one.
        post("HuoDongServlet", "action", "add_ping_lun", "userid", "" + id(other), "huoDongId", "" + id,
                "authorName", "楼主", "content", "欢迎", "parentId", "0");
        HuoDongDetailActivity detail = HdFixture.featured(me, name);
        detail.commentLayout.performClick();
        HdPingLunActivity screen = next(detail);
        waitFor(() -> screen.commentLayout.getChildCount() == 1);
        assertEquals("楼主", row(screen, 0, R.id.tv_name).getText().toString());

        // someone else's comment: copy and reply only
        row(screen, 0, R.id.tv_content).performClick();
        // Tapping another user's comment opens the action popup with the delete entry hidden.
        assertTrue(screen.operatePopup.isShowing());
        assertEquals(View.GONE, screen.deleteView.getVisibility());
        screen.operatePopup.getContentView().findViewById(R.id.tv_copy).performClick();
        // Copy puts exactly the comment text on the clipboard, without the author's name.
        assertEquals("欢迎", ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        row(screen, 0, R.id.tv_content).performClick();
        screen.operatePopup.getContentView().findViewById(R.id.tv_huifu).performClick();
        assertTrue(screen.inputPopup.isShowing());
        // the input keeps letters, digits and Chinese only
        screen.commentEdit.setText("谢谢, 楼主!");
        // The comma, the space and the exclamation mark are dropped as they are typed, which
        // leaves four characters.
        assertEquals("谢谢楼主", screen.commentEdit.getText().toString());
        screen.inputPopup.getContentView().findViewById(R.id.tv_release).performClick();
        waitFor(() -> screen.commentLayout.getChildCount() == 2);
        assertEquals("谢谢楼主", row(screen, 1, R.id.tv_content).getText().toString());
        assertEquals("评论者", row(screen, 1, R.id.tv_name).getText().toString());
        // The reply is placed right under its parent and indented by 100 pixels of left padding,
        // while a top-level comment keeps a padding of 0.
        assertEquals(100, screen.commentLayout.getChildAt(1).getPaddingLeft());

        // a new top-level comment from the bottom bar
        screen.findViewById(R.id.rl_xiepinglun).performClick();
        screen.commentEdit.setText("几点开始");
        screen.inputPopup.getContentView().findViewById(R.id.tv_release).performClick();
        waitFor(() -> screen.commentLayout.getChildCount() == 3);
        // A comment written from the bottom bar goes to the end of the list as a top-level row.
        assertEquals(0, screen.commentLayout.getChildAt(2).getPaddingLeft());

        // my reply has no answers: it can be deleted
        row(screen, 1, R.id.tv_content).performClick();
        // The reply is the user's own and has no answers, so delete is offered.
        assertEquals(View.VISIBLE, screen.deleteView.getVisibility());
        screen.deleteView.performClick();
        waitFor(() -> screen.commentLayout.getChildCount() == 2);
        // After the delete, the top-level comment written last moves up from row 2 to row 1.
        assertEquals("几点开始", row(screen, 1, R.id.tv_content).getText().toString());
        // an empty comment is not sent
        screen.findViewById(R.id.rl_xiepinglun).performClick();
        screen.inputPopup.getContentView().findViewById(R.id.tv_release).performClick();
        // Releasing with an empty input only shows the prompt toast.
        waitForToast("亲，请输入评论内容~");
    }
}
