/*
 * Tests the vote publishing screen reached from the vote list, including an image picked from the
 * album and passed through the system cropper. The album and crop screens do not run under
 * Robolectric. Each one is captured with getNextStartedActivityForResult and answered with
 * receiveResult, and the test writes the cropped file itself at the path the screen chose for it.
 * The second test checks that cancelling the crop leaves no path behind, so the add slot can be
 * used again.
 */
package com.renvivex.mengmeng.activity.huodong;

import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.waitFor;
import static com.renvivex.mengmeng.TestSupport.waitForToast;
import static com.renvivex.mengmeng.TestSupport.name;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;

import com.renvivex.mengmeng.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;

/** Job 7: publishing a vote with an image, from the vote list. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTouPiaoActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void voteWithAPickedCroppedAndUploadedImageIsPublishedAfterTheChecks() throws Exception {
        // External storage is reported as mounted before the screen is opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = signIn(account("发起投票者"));
        main.findViewById(R.id.rl_toupiao).performClick();
        TouPiaoTinBuXiaLaiActivity list = next(main);
        list.tv_title_bar_right.performClick();
        ReleaseTouPiaoActivity release = next(list);
        View submit = release.findViewById(R.id.tv_title_bar_right);

        submit.performClick();
        // The first check is the vote content.
        waitForToast("亲，请输入投票内容~");
        String text = name("最佳球员");
        release.voteContent.setText(text);
        ((android.widget.EditText) release.findViewById(R.id.et_xuanxiang1)).setText("梅西");
        submit.performClick();
        // With the content and option 1 filled in, the check moves on to option 2.
        waitForToast("亲，请输入选项2的内容~");
        ((android.widget.EditText) release.findViewById(R.id.et_xuanxiang2)).setText("C罗");
        // Adding an option slot makes option 3 required as well, as the next publish attempt
        // shows.
        release.findViewById(R.id.btn_add_xuanxiang).performClick();
        submit.performClick();
        waitForToast("亲，请输入选项3的内容~");
        ((android.widget.EditText) release.findViewById(R.id.et_xuanxiang3)).setText("内马尔");

        // the add slot of the image grid: album, then the cropper
        release.voteContent.requestFocus();
        // The shadow's current focus is set to the content field as well, so the screen has a
        // focused view when the grid is clicked.
        shadowOf(release).setCurrentFocus(release.voteContent);
        android.widget.GridView grid = (android.widget.GridView) release.findViewById(R.id.noScrollgridview);
        // With no image yet, item 0 of the grid is the add slot, which opens the picture source
        // popup.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_xiangce).performClick();
        ShadowActivity.IntentForResult album = shadowOf(release).getNextStartedActivityForResult();
        // The album is started with request code 1.
        assertEquals(1, album.requestCode);
        // A content URI comes back from the album, and the screen answers it by starting the crop.
        shadowOf(release).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(release).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // Before starting the cropper, the screen put the crop's output path in imagePaths. The
        // test writes a 550 by 550 JPEG at that path, creating the folder first, so the result
        // handler finds a file there.
        String cropped = release.imagePaths.get(0);
        new java.io.File(cropped).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(550, 550, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(release).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // After the crop returns OK, the written file is loaded as the one selected bitmap.
        assertEquals(1, release.selectedBitmaps.size());

        submit.performClick();
        waitForToast("发布成功");
        // A successful publish closes the screen.
        assertTrue(release.isFinishing());

        // the list shows it first, with its image
        list.onRefresh((com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout) list.findViewById(R.id.refresh_view));
        // The refresh reply arrives later, so the test waits until the first entry carries the new
        // vote's text.
        waitFor(() -> !list.items.isEmpty() && text.equals(list.items.get(0).d()));
        assertEquals("内马尔", list.items.get(0).g());
        assertTrue(list.items.get(0).a().contains("/MengMengServer/files/"));
    }

    @Test
    public void aPictureCanBePickedAgainAfterItsCropIsCancelled() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = signIn(account("改主意者"));
        main.findViewById(R.id.rl_toupiao).performClick();
        TouPiaoTinBuXiaLaiActivity list = next(main);
        list.tv_title_bar_right.performClick();
        ReleaseTouPiaoActivity release = next(list);
        shadowOf(release).setCurrentFocus(release.voteContent);
        android.widget.GridView grid = (android.widget.GridView) release.findViewById(R.id.noScrollgridview);
        // Runs two rounds of picking and then cancelling the crop. The second round only works if
        // the first one left the add slot usable.
        for (int pick = 0; pick < 2; pick++) {
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_xiangce).performClick();
            ShadowActivity.IntentForResult album = shadowOf(release).getNextStartedActivityForResult();
            shadowOf(release).receiveResult(album.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/7")));
            ShadowActivity.IntentForResult crop = shadowOf(release).getNextStartedActivityForResult();
            assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
            // A cancelled crop returns no data intent.
            shadowOf(release).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        }
        // Each round put a path in imagePaths before its crop, yet after two cancelled crops none
        // is kept.
        assertTrue(release.imagePaths.isEmpty());
    }
}
