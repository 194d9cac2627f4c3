/*
 * Drives the activity-publishing form end to end under Robolectric: sign in, open the form from
 * the main screen's title bar, fill it in, publish, then read the initiator's detail screen that
 * opens next. Screens the form starts for a result (the date screen, the photo source, the album)
 * never hand back a result on their own. Each one is captured with getNextStartedActivityForResult
 * and answered with receiveResult. Validation toasts are checked in the order the form raises
 * them, name first and date second, so each fill-in moves the check one step on. The pickDay
 * helper drives the date popup the same way for both the start field and the end field.
 */
package com.renvivex.mengmeng.activity.huodong;

import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.type;
import static com.renvivex.mengmeng.TestSupport.waitFor;
import static com.renvivex.mengmeng.TestSupport.waitForToast;
import static com.renvivex.mengmeng.TestSupport.name;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.jizhan.WriteJiZhanWenActivityTest;
import com.renvivex.mengmeng.view.RichEditor;
import com.renvivex.mengmeng.view.calendar.KCalendar;
import com.renvivex.mengmeng.view.wheel.TosGallery;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: publishing an activity from the activities tab; its detail then shows it. */
@RunWith(RobolectricTestRunner.class)
public class FaQiHuoDongActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    /** Picks the day in the third week of the shown month in the date popup, then confirms. */
    private static String pickDay(HuoDongDateActivity dates, TextView field, int col) {
        // The popup is read back as the application shadow's latest popup window, so no other
        // popup may open between the click on the field and this lookup.
        field.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        KCalendar calendar = (KCalendar) popup.getContentView().findViewById(R.id.popupwindow_calendar);
        ((ViewGroup) calendar.getChildAt(3)).getChildAt(col).performClick();
        popup.getContentView().findViewById(R.id.popupwindow_calendar_bt_enter).performClick();
        // The text is read after the popup's confirm button, so the caller gets the date exactly
        // as the screen wrote it into the field.
        return field.getText().toString();
    }

    /**
     * Native graphics mode gives the test real bitmaps, and the cover photo the test builds and
     * hands back to the form needs one.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void activityWithDatesTimeCoverAndContentImageIsPublishedAndShown() throws Exception {
        // Holds each captured start-for-result in turn: first the date screen, then the photo
        // source.
        ShadowActivity.IntentForResult started;
        MainActivity main = signIn(account("新发起人"));
        main.findViewById(R.id.tv_title_bar_right).performClick();
        FaQiHuoDongActivity form = next(main);
        form.tv_title_bar_right.performClick();
        // Publishing an empty form stops at the name check.
        waitForToast("亲，请输入活动名称~");
        String name = name("周末野球");
        type(form, R.id.et_huodong_name, name);
        type(form, R.id.et_phone, "13611112222");
        type(form, R.id.et_location, "河边球场");
        type(form, R.id.et_ditu, "北门进");
        type(form, R.id.et_yusuan, "AA");
        form.tv_title_bar_right.performClick();
        // With the text fields filled in, the next check to fail is the missing date.
        waitForToast("亲，请选择活动日期~");

        // the dates, in HuoDongDateActivity's calendar
        form.findViewById(R.id.tv_rili).performClick();
        started = shadowOf(form).getNextStartedActivityForResult();
        // The date screen is built from the very intent the form started, so it sees the same
        // extras.
        HuoDongDateActivity dates = TestSupport.open(HuoDongDateActivity.class, started.intent);
        String start = pickDay(dates, dates.startDateView, 2);
        String end = pickDay(dates, dates.endDateView, 4);
        // Zero-padded yyyy/MM/dd strings sort the same way dates do, so compareTo below zero means
        // the start day comes before the end day.
        assertTrue(start.matches("\\d{4}/\\d{2}/\\d{2}") && start.compareTo(end) < 0);
        dates.finish();
        // Robolectric does not carry a finished screen's result back, so the date screen's result
        // code and intent are fed to the form by hand. The started intent is passed along so the
        // result matches the original request.
        shadowOf(form).receiveResult(started.intent, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        assertEquals(start + " - " + end, ((TextView) form.findViewById(R.id.tv_rili)).getText().toString());

        // the time, on the wheels
        ((TosGallery) form.findViewById(R.id.wheel_hour)).getChildAt(19).performClick();
        ((TosGallery) form.findViewById(R.id.wheel_minute)).getChildAt(6).performClick();
        // The two wheel clicks, child 19 on the hour wheel and child 6 on the minute wheel, are
        // expected to read as 19:30.
        assertEquals("19:30", ((TextView) form.findViewById(R.id.tv_shijian)).getText().toString());

        // the cover, taken with the camera and uploaded at once
        form.findViewById(R.id.iv_fengmian).performClick();
        Dialog camera = ShadowDialog.getLatestDialog();
        camera.findViewById(R.id.tv_xiangce).performClick();
        started = shadowOf(form).getNextStartedActivityForResult();
        // The photo source dialog starts the picker with request code 5, and the result below is
        // delivered under that same request.
        assertEquals(5, started.requestCode);
        Intent photo = new Intent();
        // The result carries a 120 by 80 bitmap under the data extra, and the form takes that
        // bitmap as the cover picture.
        photo.putExtra("data", Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, photo);
        // The cover upload finishes off the main thread, and avatarFile is set once it is done.
        // Its name is later matched against the end of the detail's cover URL.
        waitFor(() -> form.avatarFile != null);

        // the content: text and a picture from the album
        RichEditor editor = (RichEditor) form.findViewById(R.id.editor);
        editor.setText("欢迎大家");
        form.findViewById(R.id.tv_charu_tupian).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xiangce).performClick();
        // The album pick is done by WriteJiZhanWenActivityTest's helper. The first entry it
        // returns must then appear in the form's content HTML.
        String picture = WriteJiZhanWenActivityTest.pickFromAlbum(form, 1, 0).get(0);
        assertTrue(form.contentHtml.contains(picture));

        // sign-up asks for the phone; a single-choice vote
        ((CheckBox) form.findViewById(R.id.cb_baoming)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_phone)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_toupiao)).setChecked(true);
        type(form, R.id.et_toupiao_content, "穿什么颜色");
        type(form, R.id.et_xuanxiang1, "红");
        type(form, R.id.et_xuanxiang2, "蓝");
        ((CheckBox) form.findViewById(R.id.cb_danxuan)).setChecked(true);

        // All checks pass now, so this click sends the activity.
        form.tv_title_bar_right.performClick();
        waitForToast("发布成功");
        HuoDongDetailFaQiRenActivity detail = next(form);
        // The detail loads its data after it opens, so the test waits for the name before reading
        // any other field.
        waitFor(() -> name.equals(detail.activityNameText.getText().toString()));
        assertEquals(start + " - " + end, detail.calendarText.getText().toString());
        assertEquals("19:30", detail.timeText.getText().toString());
        assertEquals("河边球场", detail.locationText.getText().toString());
        assertEquals("北门进", detail.mapText.getText().toString());
        assertEquals("新发起人", detail.initiatorNameText.getText().toString());
        assertEquals("穿什么颜色", detail.voteContentText.getText().toString());
        assertTrue(detail.huoDongInfo.getCoverUrl().endsWith("/MengMengServer/files/" + form.avatarFile));
        // Html.fromHtml drops the markup, so the text check does not depend on how the editor
        // wrapped the text.
        assertTrue(android.text.Html.fromHtml(detail.huoDongInfo.getContentHtml()).toString().contains("欢迎大家"));
        // The inserted picture is uploaded too, so the stored HTML must point into the server's
        // files folder.
        assertTrue(detail.huoDongInfo.getContentHtml().contains("/MengMengServer/files/"));
        assertTrue(detail.huoDongInfo.isPhoneRequired() && detail.huoDongInfo.isSingleChoice());
    }
}
