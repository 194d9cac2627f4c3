/*
 * Checks the detail screen that an activity's own initiator sees: the sign-up list, the vote
 * counts and chart, liking, forwarding and opening the comments. Two other accounts sign up and
 * vote through the servlet before the screen opens, so their data is there on its first load.
 * HdFixture.featured opens the detail from the tab's first featured slot. After four fillers, that
 * slot holds the initiator's own fifth activity.
 */
package com.renvivex.mengmeng.activity.huodong;

import static com.renvivex.mengmeng.TestSupport.id;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.waitFor;
import static com.renvivex.mengmeng.TestSupport.huoDong;
import static com.renvivex.mengmeng.TestSupport.name;
import static com.renvivex.mengmeng.TestSupport.post;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.jizhan.ZhuanfaAlertDialog;
import com.renvivex.mengmeng.view.xclchart.PieChartView;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: an activity's detail as its initiator, opened from the activities tab. */
@RunWith(RobolectricTestRunner.class)
public class HuoDongDetailFaQiRenActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void initiatorSeesSignUpsAndVoteResultLikesForwardsAndOpensComments() {
        Map<String, Object> me = account("发起者");
        HdFixture.fillers(me);
        String name = name("夜跑");
        // Phone and age are required, and a two-option vote is attached.
        int id = huoDong(me, name, "signUp", "true", "phoneRequired", "true", "ageRequired", "true",
                "vote", "true", "voteTitle", "配速", "option1Text", "慢", "option2Text", "快");
        // Each signer's digit builds that signer's data. Signer 2 signs up with phone 13700000002
        // and age 22 and votes for option 2. Signer 1 gets the phone ending in 1, age 21 and
        // option 1.
        for (String[] signer : new String[][] {{"跑友甲", "1"}, {"跑友乙", "2"}}) {
            String u = "" + id(account(signer[0]));
            post("HuoDongServlet", "action", "bao_ming", "userid", u, "huoDongId", "" + id, "phone", "1370000000" + signer[1],
                    "age", "2" + signer[1]);
            post("HuoDongServlet", "action", "tou_piao", "userid", u, "huoDongId", "" + id, "xuanXiang" + signer[1], "true");
        }
        HuoDongDetailFaQiRenActivity detail = HdFixture.featured(me, name);

        // the sign-up list, with the fields the activity asks for
        assertEquals(2, detail.commentListView.getAdapter().getCount());
        // The row is built straight from the adapter, with no recycled view, so it can be read
        // without a layout pass.
        View row = detail.commentListView.getAdapter().getView(1, null, detail.commentListView);
        assertEquals("跑友乙", ((TextView) row.findViewById(R.id.tv_baoming_name)).getText().toString());
        assertEquals("电话: 13700000002", ((TextView) row.findViewById(R.id.tv_baoming_phone)).getText().toString());
        assertEquals("年龄: 22", ((TextView) row.findViewById(R.id.tv_baoming_age)).getText().toString());
        // QQ was not required, so its line is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.tv_baoming_qq).getVisibility());

        // the vote result
        assertEquals("配速", detail.voteContentText.getText().toString());
        assertEquals("1", detail.option1NumText.getText().toString());
        assertEquals("1", detail.option2NumText.getText().toString());
        // A single pie chart covers both votes.
        assertEquals(1, detail.voteResultContainer.getChildCount());
        assertTrue(detail.voteResultContainer.getChildAt(0) instanceof PieChartView);

        // like
        detail.praiseLayout.performClick();
        waitFor(() -> "1".equals(detail.praiseNumText.getText().toString()));
        assertEquals(R.drawable.xihuan_gaoliang, shadowOf(detail.praiseImage.getBackground()).getCreatedFromResId());

        // forward
        detail.forwardLayout.performClick();
        Intent forward = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZhuanfaAlertDialog.class.getName(), forward.getComponent().getClassName());
        // For the initiator's forward, only the target class and the activity id are checked.
        assertEquals(id + "", forward.getStringExtra("contentId"));

        // comments
        detail.commentLayout.performClick();
        HdPingLunActivity comments = next(detail);
        assertEquals(id + "", comments.activityId);
        // The comments screen gets the activity id as a string, both in its field and in the base
        // activity's serializable extra.
        assertEquals(id + "", comments.getIntent().getSerializableExtra(BaseActivity.SER_KEY));
    }
}
