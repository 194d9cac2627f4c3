/*
 * Exercises the detail screen that an activity's participant sees, opened from the tab's first
 * featured slot. It covers liking, signing up with required fields, voting, calling, forwarding
 * and opening the initiator's page, plus one case where the activity vanishes on the server.
 * Activities are created through TestSupport.huoDong, whose key/value options switch on sign-up,
 * required fields and votes. Most actions post to the server and update the screen when the reply
 * arrives, so the test waits on a visible value or a toast before asserting. Screens the detail
 * starts are only captured as intents, and the test posts any server effect they would have, such
 * as a forward, itself.
 */
package com.renvivex.mengmeng.activity.huodong;

import static com.renvivex.mengmeng.TestSupport.id;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.text;
import static com.renvivex.mengmeng.TestSupport.waitFor;
import static com.renvivex.mengmeng.TestSupport.waitForToast;
import static com.renvivex.mengmeng.TestSupport.huoDong;
import static com.renvivex.mengmeng.TestSupport.name;
import static com.renvivex.mengmeng.TestSupport.post;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;
import com.renvivex.mengmeng.activity.jizhan.ZhuanfaAlertDialog;
import com.renvivex.mengmeng.view.xclchart.PieChartView;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: an activity's detail as a participant, opened from the activities tab. */
@RunWith(RobolectricTestRunner.class)
public class HuoDongDetailActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    /**
     * Reads which drawable resource the like icon's background was built from, which tells the
     * filled heart apart from the empty one.
     */
    private static int heart(HuoDongDetailActivity a) {
        return shadowOf(a.praiseImage.getBackground()).getCreatedFromResId();
    }

    @Test
    public void participantLikesSignsUpVotesCallsForwardsAndOpensTheInitiator() {
        Map<String, Object> me = account("参加者");
        Map<String, Object> organiser = account("组织者");
        HdFixture.fillers(organiser);
        String name = name("球赛");
        // Sign-up has the phone as its only required field, and the vote is single choice with
        // three options and no fourth.
        int id = huoDong(organiser, name, "signUp", "true", "phoneRequired", "true", "vote", "true",
                "voteTitle", "哪天踢", "option1Text", "周六", "option2Text", "周日", "option3Text", "都行", "singleChoice", "true");
        HuoDongDetailActivity detail = HdFixture.featured(me, name);
        assertEquals("组织者", text(detail, R.id.tv_faqiren_name));
        assertEquals("13800000000", text(detail, R.id.tv_huodong_phone));
        assertEquals("体育场", text(detail, R.id.tv_location));
        // A single-choice vote shows its title with the single-choice suffix. The multiple-choice
        // test below expects the other suffix.
        assertEquals("哪天踢（单选）", text(detail, R.id.tv_toupiao_content));
        // Only three options were given, so the fourth row is hidden.
        assertEquals(View.GONE, detail.option4Text.getVisibility());

        // like, then unlike
        detail.praiseLayout.performClick();
        waitFor(() -> "1".equals(text(detail, R.id.tv_dianzan_num)));
        // One like also raises the heat count to 1.
        assertEquals("1", text(detail, R.id.tv_redu));
        assertEquals(R.drawable.xihuan_gaoliang, heart(detail));
        detail.praiseLayout.performClick();
        waitFor(() -> "0".equals(text(detail, R.id.tv_dianzan_num)));
        assertEquals(R.drawable.xihuan, heart(detail));

        // sign up: the phone is required, the other fields are not asked
        assertEquals(View.GONE, detail.wechatEdit.getVisibility());
        detail.signUpButton.performClick();
        // A sign-up with an empty phone is refused with a prompt.
        waitForToast("亲，请输入电话~");
        detail.phoneEdit.setText("13912345678");
        detail.signUpButton.performClick();
        waitForToast("报名成功");
        waitFor(() -> detail.signUpInfoLayout.getVisibility() == View.VISIBLE);
        assertEquals("已报名", detail.signUpButton.getText().toString());
        // Once signed up, the button shows the signed-up label and is disabled, so a second
        // sign-up cannot be sent from this screen.
        assertFalse(detail.signUpButton.isEnabled());
        assertEquals("电话: 13912345678", text(detail, R.id.tv_baoming_phone));
        assertEquals("参加者", text(detail, R.id.tv_baoming_name));

        // vote for the second option: the result pie appears and the options lock
        detail.option2Layout.performClick();
        // Option 2 is selected first; the multiple-choice test shows that voting with no selection
        // is refused.
        detail.voteButton.performClick();
        waitForToast("投票成功");
        waitFor(() -> detail.voteResultLayout.getChildCount() == 1);
        // the pie gives the chosen option the whole circle once it has turned in
        PieChartView pie = (PieChartView) detail.voteResultLayout.getChildAt(0);
        Canvas[] canvas = new Canvas[1];
        // The pie animates, so it is drawn again onto a fresh canvas until one frame has 6 arc
        // paints, which the test takes as the finished pie.
        waitFor(() -> {
            pie.draw(canvas[0] = new Canvas());
            return shadowOf(canvas[0]).getArcPaintHistoryCount() == 6; // slices with their borders: the end
        });
        // The only vote is on option 2, so arc 2 of the finished frame must sweep the full 360
        // degrees.
        assertEquals(360f, shadowOf(canvas[0]).getDrawnArc(2).sweepAngle, 0f);
        assertEquals("100%", shadowOf(canvas[0]).getDrawnTextEvent(1).text);
        assertEquals("1", text(detail, R.id.tv_xuanxiang2_num));
        assertEquals(View.GONE, detail.voteButton.getVisibility());
        // After the vote, the vote button is gone and the option rows stop taking clicks.
        assertFalse(detail.option1Layout.isClickable());

        // call the organiser
        detail.activityPhoneText.performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials the activity phone shown earlier, as a tel: URI.
        assertEquals("tel:13800000000", call.getDataString());

        // forward
        detail.forwardLayout.performClick();
        Intent forward = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZhuanfaAlertDialog.class.getName(), forward.getComponent().getClassName());
        assertEquals("zhuan_fa_type_huo_dong", forward.getStringExtra("type"));
        assertEquals(id + "", forward.getStringExtra("contentId"));
        // The forward screen gets the content type, the activity id and the forwarding user's id,
        // all as strings.
        assertEquals(id(me) + "", forward.getStringExtra("zhuFaZheId"));
        // The forward dialog does not run under the test, so the forward it would record is posted
        // to the servlet here, to be counted when the detail reloads.
        post("ZhuanfaServlet", "action", "add_zhuan_fa", "userid", "" + id(me), "type", "zhuan_fa_type_huo_dong",
                "zhuFaZheId", "" + id(me), "contentId", "" + id);

        // the initiator's home page
        detail.headImage.performClick();
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(JiShuDiZhuYeActivity.class.getName(), home.getComponent().getClassName());
        // The initiator's home page gets the organiser's id as a string under the base activity's
        // serializable key.
        assertEquals(id(organiser) + "", home.getSerializableExtra(BaseActivity.SER_KEY));

        // a fresh look at the detail counts the forward and still shows one chart
        detail.loadDetail();
        waitFor(() -> "1".equals(text(detail, R.id.tv_zhuanfa_num)));
        // Reloading shows the forward and replaces the vote chart instead of adding a second one.
        assertEquals(1, detail.voteResultLayout.getChildCount());
    }

    @Test
    public void signUpChecksEachRequiredFieldAgainstItsOwnInput() {
        Map<String, Object> me = account("报名人");
        Map<String, Object> organiser = account("发起人");
        HdFixture.fillers(organiser);
        String name = name("聚会");
        // WeChat is the only required field for this activity, so the phone field is hidden.
        huoDong(organiser, name, "signUp", "true", "wechatRequired", "true");
        HuoDongDetailActivity detail = HdFixture.featured(me, name);
        assertEquals(View.GONE, detail.phoneEdit.getVisibility());
        // the phone field is not asked; its text must not decide the WeChat check
        detail.phoneEdit.setText("微信");
        detail.wechatEdit.setText("微信");
        detail.signUpButton.performClick();
        waitForToast("亲，请输入微信~");
        // A different WeChat id passes the check.
        detail.wechatEdit.setText("wx_abc");
        detail.signUpButton.performClick();
        waitForToast("报名成功");
    }

    @Test
    public void multipleChoiceVoteNeedsASignUpAndAnOption() {
        Map<String, Object> me = account("投票人");
        Map<String, Object> organiser = account("出题人");
        HdFixture.fillers(organiser);
        String name = name("调查");
        huoDong(organiser, name, "signUp", "true", "vote", "true", "voteTitle", "带什么",
                "option1Text", "水", "option2Text", "球", "option3Text", "鞋", "option4Text", "衣服");
        HuoDongDetailActivity detail = HdFixture.featured(me, name);
        // Without singleChoice the vote is multiple choice.
        assertEquals("带什么（多选）", text(detail, R.id.tv_toupiao_content));
        detail.voteButton.performClick();
        // A vote before signing up is refused.
        waitForToast("亲，你还未报名哦，无法投票~");
        // No field is required here, so an empty sign-up succeeds.
        detail.signUpButton.performClick();
        waitForToast("报名成功");
        // Waits until huoDongInfo records the sign-up before voting again.
        waitFor(() -> detail.huoDongInfo.isSignedUp());
        detail.voteButton.performClick();
        waitForToast("亲，请选中一项再投票~");
        // two options, one of them toggled off and on again
        detail.option1Layout.performClick();
        // Option 3 is clicked three times, turning it on, off and on again. Options 1 and 3 end up
        // selected, so option 2 stays at 0.
        detail.option3Layout.performClick();
        detail.option3Layout.performClick();
        detail.option3Layout.performClick();
        detail.voteButton.performClick();
        waitForToast("投票成功");
        waitFor(() -> "1".equals(text(detail, R.id.tv_xuanxiang3_num)));
        assertEquals("1", text(detail, R.id.tv_xuanxiang1_num));
        assertEquals("0", text(detail, R.id.tv_xuanxiang2_num));
        // the server counted it once: a second vote is refused
        assertTrue(post("HuoDongServlet", "action", "tou_piao", "userid", "" + id(me), "huoDongId",
                "" + detail.huoDongInfo.getId(), "xuanXiang2", "true").contains("\"0\""));
    }

    @Test
    public void aLikeOnAnActivityRemovedMeanwhileClosesTheDialog() {
        Map<String, Object> organiser = account("撤回者");
        HdFixture.fillers(organiser);
        String name = name("撤回的");
        int id = huoDong(organiser, name);
        HuoDongDetailActivity detail = HdFixture.featured(account("晚到者"), name);
        // The store is locked while the row is removed, so the removal does not interleave with
        // the server's own access to it.
        synchronized (TestSupport.server().store) {
            TestSupport.server().store.table("huodong").remove("" + id);
        }
        detail.praiseLayout.performClick();
        // settle lets the like request and its reply run before the dialog is checked.
        TestSupport.settle();
        // Even though the activity is gone, the dialog shown for the request must end up closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
