/*
 * Robolectric checks of the personal home page. Each test seeds accounts and rows through
 * TestSupport, then signs in and opens the page from the personal tab through homePage. It then
 * asserts on the text the page shows or on the rows its actions write. The first test reads the
 * counts, the latest article with its heat, likes and forwards, and the album and forward panels;
 * it then toggles a like and follows the comment, forward and article-list links. The second test
 * walks a background change from the popup through the pick and crop results to the saved bgUrl.
 */
package com.renvivex.mengmeng.activity.geren;

import static com.renvivex.mengmeng.TestSupport.text;
import static com.renvivex.mengmeng.TestSupport.article;
import static com.renvivex.mengmeng.TestSupport.count;
import static com.renvivex.mengmeng.TestSupport.insert;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.entry;
import static com.renvivex.mengmeng.TestSupport.row;
import static com.renvivex.mengmeng.TestSupport.segmentOf;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.expert;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.jizhan.JiShuDiArticleListActivity;
import com.renvivex.mengmeng.activity.jizhan.PingLunActivity;
import com.renvivex.mengmeng.activity.jizhan.ZhuanfaAlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GeRenZhuYeActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    /** The signed-in user's home page, opened from the personal tab, once its reply is shown. */
    private static GeRenZhuYeActivity homePage(Map<String, Object> me) {
        // signIn returns the main screen, and open clicks the personal tab and then the home-page
        // row, returning the screen that row started.
        MainActivity main = signIn(me);
        GeRenZhuYeActivity page = open(main, R.id.tab_geren, R.id.rl_gerenzhuye);
        // The poll ends only when tv_name holds the account's email, so later reads of counts and
        // panels happen after the page has bound its loaded data.
        TestSupport.waitFor(() -> me.get("email").equals(text(page, R.id.tv_name)));
        return page;
    }

    @Test
    public void thePageShowsCountsArticleAlbumAndForwardAndTheArticleCanBeLiked() {
        // Appending System.nanoTime makes the account name unique on every run.
        Map<String, Object> me = account("主页" + System.nanoTime());
        Map<String, Object> friend = expert("球友" + System.nanoTime(), 1);
        Map<String, Object> mine = article(me, "我的技战文", "<p>正文</p>");
        Map<String, Object> theirs = article(friend, "球友的技战文", "<p>正文</p>");
        insert("follows", "userId", me.get("id"), "targetId", friend.get("id"));
        insert("collections", "userId", me.get("id"), "articleId", theirs.get("id"));
        entry(me, "训练", 0, "http://img/训练.jpg");
        // My single forward of the friend's article is what fills tv_title_zhuanfa and
        // tv_zhaiyao_zhuanfa below.
        insert("zhuanfa", "type", "zhuan_fa_type_ji_zhan_wen", "zhuFaZheId", String.valueOf(me.get("id")),
                "contentId", String.valueOf(theirs.get("id")));
        // my article: forwarded once and liked once by the friend
        insert("zhuanfa", "type", "zhuan_fa_type_ji_zhan_wen", "zhuFaZheId", String.valueOf(friend.get("id")),
                "contentId", String.valueOf(mine.get("id")));
        // Likes are keyed by this segment number, not by the article id, so the like checks
        // further down filter on it.
        int segment = segmentOf(mine);
        insert("likes", "userId", friend.get("id"), "segmentId", segment);

        GeRenZhuYeActivity page = homePage(me);
        assertEquals("1", text(page, R.id.tv_article_num));
        assertEquals("1", text(page, R.id.tv_shoucang_num));
        assertEquals("1", text(page, R.id.tv_guanzhu_num));
        assertEquals(me.get("email") + "的签名", text(page, R.id.tv_jianjie));
        assertEquals("我的技战文", text(page, R.id.tv_biaoti));
        // The seed gives my article one forward and one like, and the page is expected to show 2热度
        // for it.
        assertEquals("2热度", text(page, R.id.tv_redu));
        assertEquals("1", text(page, R.id.tv_zhuanfa_num));
        assertEquals("1", text(page, R.id.tv_dianzan_num));
        assertEquals("《训练》", text(page, R.id.tv_liuyan));
        assertEquals("训练 的影像", text(page, R.id.tv_xiangce));
        // entry seeded one album named 训练 with a single image, so only the first image slot is
        // visible and the second is gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_image1).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_image2).getVisibility());
        assertEquals("球友的技战文", text(page, R.id.tv_title_zhuanfa));
        assertEquals("球友的技战文的摘要", text(page, R.id.tv_zhaiyao_zhuanfa));
        // My only forward is of an article, so the activity and photo forward panels stay hidden.
        assertEquals(View.GONE, page.findViewById(R.id.rl_zhuan_fa_huodong).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_zhuan_fa_yingxiang).getVisibility());

        // The first click adds my like, taking the count from 1 to 2. The second click removes it,
        // back to 1. Afterwards only the friend's like remains for the segment, so the toggle
        // deletes my row rather than adding a duplicate.
        page.findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> "2".equals(text(page, R.id.tv_dianzan_num)));
        assertEquals(1, count("likes", l -> l.get("segmentId").equals(segment) && l.get("userId").equals(me.get("id"))));
        page.findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> "1".equals(text(page, R.id.tv_dianzan_num)));
        assertEquals(1, count("likes", l -> l.get("segmentId").equals(segment)));

        // getNextStartedActivity takes queued intents in order, so each click's intent is read
        // right after that click.
        ShadowActivity shadow = shadowOf(page);
        page.findViewById(R.id.ll_pinglun).performClick();
        Intent comment = shadow.getNextStartedActivity();
        assertEquals(PingLunActivity.class.getName(), comment.getComponent().getClassName());
        // The comment screen gets both ids as strings: the segment for the comment and the article
        // it belongs to.
        assertEquals(String.valueOf(segment), comment.getStringExtra("segmentId"));
        assertEquals(String.valueOf(mine.get("id")), comment.getStringExtra("articleId"));
        page.findViewById(R.id.ll_zhuanfa).performClick();
        Intent forward = shadow.getNextStartedActivity();
        assertEquals(ZhuanfaAlertDialog.class.getName(), forward.getComponent().getClassName());
        assertEquals(String.valueOf(mine.get("id")), forward.getStringExtra("contentId"));
        page.findViewById(R.id.tv_article).performClick();
        assertEquals(JiShuDiArticleListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewBackgroundIsCroppedUploadedAndSaved() throws Exception {
        Map<String, Object> me = account("背景" + System.nanoTime());
        GeRenZhuYeActivity page = homePage(me);
        ShadowActivity shadow = shadowOf(page);

        // Clicking the background opens a popup, and its tv_xiangce choice starts the picker for a
        // result.
        page.findViewById(R.id.iv_zhuye_bg).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_xiangce).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Answering the pick with a content Uri makes the page start a crop request next.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop intent names its output file. The test writes a 1080x550 JPEG to that path
        // itself and answers the crop with RESULT_OK and no data, so the page must take the image
        // from that path.
        File output = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        output.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(output)) {
            Bitmap.createBitmap(1080, 550, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);

        // The poll ends once the user's bgUrl holds a path under /MengMengServer/files/.
        TestSupport.waitFor(() -> {
            Object bg = row("users", me.get("id")).get("bgUrl");
            return bg != null && bg.toString().contains("/MengMengServer/files/");
        });
    }
}
