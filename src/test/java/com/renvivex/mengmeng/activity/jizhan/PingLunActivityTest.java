/*
 * Walks the comment screen of an article's first segment: a seeded comment by the author, then a
 * new comment and a reply by the signed-in user. It checks the order of rows in the flattened
 * tree, the indentation of a reply, and when the delete action is offered. The test reaches the
 * activity's fields deleteView, operatePopup and commentEdit directly, so it depends on them being
 * reachable from this package.
 */
package com.renvivex.mengmeng.activity.jizhan;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.article;
import static com.renvivex.mengmeng.TestSupport.expert;
import static com.renvivex.mengmeng.TestSupport.id;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.signIn;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PingLunActivityTest {
    @Rule
    public final TestRule screens = JiZhanFixture.screens();

    @Test
    public void commentsRepliesAndDeletesOnlyOwnLeaves() {
        Map<String, Object> author = expert("作者", 20);
        Map<String, Object> article = article(author, "可评论的文章", "<p>段落</p>");
        synchronized (JiZhanFixture.store()) {
            // Comments hang off a segment, so the id of the article's only segment is looked up by
            // articleId; parentId 0 makes the seeded comment top level.
            Object segment = JiZhanFixture.store().select("segments", x -> x.get("articleId").equals(article.get("id"))).get(0).get("id");
            JiZhanFixture.store().insert("comments", new java.util.HashMap<>(Map.of("segmentId", segment, "parentId", 0,
                    "userId", id(author), "authorName", "作者", "avatar", "", "content", "欢迎讨论",
                    "time", "2015/10/01 12:00")));
        }
        MainActivity main = signIn(account("评论员"));
        JiZhanWenActivity reader = JiZhanWenActivityTest.read(main);
        LinearLayout segments = reader.findViewById(R.id.ll_content);
        PingLunActivity comments = open(reader, segments.getChildAt(0).findViewById(R.id.ll_pinglun));
        LinearLayout tree = comments.findViewById(R.id.ll_comment);

        // One row, the seeded comment, is on screen before any interaction.
        TestSupport.waitFor(() -> tree.getChildCount() == 1);
        // another user's comment can be answered but not deleted
        tree.getChildAt(0).findViewById(R.id.tv_content).performClick();
        assertEquals(View.GONE, comments.deleteView.getVisibility());
        // 复制 puts its text on the clipboard
        comments.operatePopup.getContentView().findViewById(R.id.tv_copy).performClick();
        assertEquals("欢迎讨论", ((ClipboardManager) comments.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        // A new top-level comment is added as the second row, after the seeded one.
        write(comments, comments.findViewById(R.id.rl_xiepinglun), "好文章");
        TestSupport.waitFor(() -> tree.getChildCount() == 2);
        assertEquals("评论员", text(tree.getChildAt(1), R.id.tv_name));
        assertEquals("好文章", text(tree.getChildAt(1), R.id.tv_content));

        // a reply sits under its comment, indented by one level; the answered comment can no longer be deleted
        tree.getChildAt(1).findViewById(R.id.tv_content).performClick();
        // The reply opener sits in the popup just shown by tapping the comment, so it is found
        // through that popup's root view.
        write(comments, comments.deleteView.getRootView().findViewById(R.id.tv_huifu), "同意");
        TestSupport.waitFor(() -> tree.getChildCount() == 3);
        assertEquals("同意", text(tree.getChildAt(2), R.id.tv_content));
        // A reply at depth one is indented by 50 pixels of left padding.
        assertEquals(50, tree.getChildAt(2).getPaddingLeft());
        tree.getChildAt(1).findViewById(R.id.tv_content).performClick();
        assertEquals(View.GONE, comments.deleteView.getVisibility());

        // the own reply without answers can be deleted
        tree.getChildAt(2).findViewById(R.id.tv_content).performClick();
        assertEquals(View.VISIBLE, comments.deleteView.getVisibility());
        comments.deleteView.performClick();
        // Deleting the leaf reply removes one row, bringing the count back to 2.
        TestSupport.waitFor(() -> tree.getChildCount() == 2);
    }

    /**
     * Opens the input, types the text into commentEdit, and sends with tv_release, which is found
     * through the edit's root view because the send button sits in the same window as the input.
     */
    private static void write(PingLunActivity comments, View opener, String text) {
        opener.performClick();
        EditText edit = comments.commentEdit;
        edit.setText(text);
        edit.getRootView().findViewById(R.id.tv_release).performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
