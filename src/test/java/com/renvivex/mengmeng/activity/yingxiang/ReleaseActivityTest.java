/*
 * Tests the publish screen of the gallery tab. A photo is added either from the album chooser or
 * from the camera, and each is followed by a crop request. Robolectric runs none of those other
 * screens, so each started-for-result intent is taken off the queue and answered with
 * receiveResult. Taps on grid cells go through the window's touch dispatch, so a cell must really
 * be drawn and hit. The first test adds two photos, previews and removes one, publishes with a tag
 * and text, and checks the stored row, the uploaded file and the updates screen. The second test
 * covers the refusals and a cancelled crop.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.server.StandInServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReleaseActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    /** A finger tap on the grid's cell where the screen draws it. */
    private static void tapCell(ReleaseActivity release, int position) {
        // Running the main looper lets the grid lay out its children before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        tap(release, ((GridView) release.findViewById(R.id.noScrollgridview)).getChildAt(position));
    }

    /** A finger tap on the middle of the view, through the screen's window; the whole view must be drawn. */
    private static void tap(Activity screen, View view) {
        Rect drawn = new Rect();
        // The drawn area must match the view's full size, or the tap at its centre could land
        // outside what the screen shows.
        assertTrue(view.getGlobalVisibleRect(drawn) && drawn.width() == view.getWidth() && drawn.height() == view.getHeight());
        View window = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a single tap through the same path
        // a finger would take.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, drawn.exactCenterX(), drawn.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, drawn.exactCenterX(), drawn.exactCenterY(), 0));
        // One second of looper time lets click handlers and any delayed work finish before the
        // caller looks at the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The device's media provider as far as the camera intent needs it: it files the photo to be taken. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
            return out;
        }

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The screen the activity started for a result (taken off both of Robolectric's lists). */
    private static IntentForResult forResult(ReleaseActivity release) {
        // Robolectric records a started-for-result screen in both lists. Taking it off the plain
        // list as well keeps later getNextStartedActivity calls, such as the one for the preview,
        // from returning this screen instead.
        IntentForResult started = shadowOf(release).getNextStartedActivityForResult();
        shadowOf(release).getNextStartedActivity();
        return started;
    }

    private static PopupWindow popup() {
        // The application's latest popup, the photo source menu that a tapped cell opens.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Answers the crop screen the activity opened: writes the cropped photo (a real picture) where it asked, then returns. */
    private static void crop(ReleaseActivity release) {
        IntentForResult crop = forResult(release);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // Crop uses request code 2, and the album pick uses 1.
        assertEquals(2, crop.requestCode);
        // The last path in imagePaths is where the crop screen was told to write. A real picture
        // is put there before the OK result, so the activity has a file to read.
        TestSupport.photo(new File(release.imagePaths.get(release.imagePaths.size() - 1)));
        shadowOf(release).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void publishesCroppedPhotosFromTheAlbumAndTheCameraWithATagAndText() throws Exception {
        StandInServer server = TestSupport.server();
        Map<String, Object> me = account("摄影师");
        MainActivity main = signIn(me);
        // With storage mounted, a tap on a cell opens the source menu. The second test shows the
        // refusal when storage is removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        ReleaseActivity release = open(main, R.id.tab_yingxiang, R.id.tv_title_bar_right);

        // from the album
        tapCell(release, 0);
        popup().getContentView().findViewById(R.id.tv_xiangce).performClick();
        IntentForResult pick = forResult(release);
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File picked = TestSupport.photo(new File(release.getExternalCacheDir(), "DCIM/goal.png"));
        // The album answer carries the chosen picture as a file Uri in the result's data.
        shadowOf(release).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(release);

        // from the camera
        tapCell(release, 1);
        popup().getContentView().findViewById(R.id.tv_paizhao).performClick();
        IntentForResult camera = forResult(release);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera answer carries no data. The crop request that follows is still expected.
        shadowOf(release).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(release);
        // Each OK crop adds one bitmap, one from the album and one from the camera.
        assertEquals(2, release.bitmaps.size());

        // a photo opens in the preview, the remove button takes it out
        tapCell(release, 1);
        Intent preview = shadowOf(release).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("ID", -1));
        PhotoActivity photos = TestSupport.open(PhotoActivity.class, preview);
        ViewPager pager = (ViewPager) photos.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The preview that this tap starts is taken off the queue and not checked.
        tapCell(release, 0);
        shadowOf(release).getNextStartedActivity();
        // The remove button inside cell 1 is tapped through the window, so it must be fully drawn.
        // Afterwards the bitmap and the path lists each shrink to one.
        tap(release, ((GridView) release.findViewById(R.id.noScrollgridview)).getChildAt(1).findViewById(R.id.item_grida_bt));
        assertEquals(1, release.bitmaps.size());
        assertEquals(1, release.imagePaths.size());

        // This tag button is what makes the stored title 足球宝贝.
        release.findViewById(R.id.iv_zuqiubaobei).performClick();
        ((EditText) release.findViewById(R.id.comment_content)).setText("进球瞬间");
        // Publishing leads to the updates screen and finishes the publish screen.
        release.findViewById(R.id.tv_title_bar_right).performClick();
        GengXinActivity updates = TestSupport.next(release);
        assertTrue(release.isFinishing());

        Map<String, Object> row;
        synchronized (server.store) {
            // The author's rows are selected under the store's lock, and exactly one must exist.
            List<Map<String, Object>> mine = server.store.select("yingxiang", e -> me.get("id").equals(e.get("author")));
            assertEquals(1, mine.size());
            row = mine.get(0);
        }
        assertEquals("足球宝贝", row.get("title"));
        assertEquals("进球瞬间", row.get("content"));
        // With one photo left, the second image column is stored as an empty string.
        assertEquals("", row.get("image2"));
        // Reading the file back through its URL shows the upload stored bytes, not just a name.
        try (InputStream in = new URL(server.fileUrl((String) row.get("image1"))).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        TestSupport.waitFor(() -> !updates.dataList.isEmpty());
        // The updates list shows the full file URL, not the stored file name.
        assertEquals(server.fileUrl((String) row.get("image1")), updates.dataList.get(0).getImage1());
    }

    @Test
    public void refusesToPublishWithoutAPhotoToPickWithoutAnSdCardAndKeepsNoPathOfACancelledCrop() throws Exception {
        StandInServer server = TestSupport.server();
        MainActivity main = signIn(account("新手"));
        ReleaseActivity release = open(main, R.id.tab_yingxiang, R.id.tv_title_bar_right);

        // With no photo, publishing shows the toast and starts no screen.
        release.findViewById(R.id.tv_title_bar_right).performClick();
        assertEquals("亲，至少需要一张图片哦~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(release).getNextStartedActivity());

        // With storage removed, a tap on the add cell only shows this toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        tapCell(release, 0);
        assertEquals("sdcard已拔出，不能选择照片", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tapCell(release, 0);
        popup().getContentView().findViewById(R.id.tv_xiangce).performClick();
        IntentForResult pick = forResult(release);
        // The pick answers with a content Uri. The crop request it triggers is then answered with
        // RESULT_CANCELED.
        shadowOf(release).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        shadowOf(release).receiveResult(forResult(release).intent, Activity.RESULT_CANCELED, null);
        // Nothing is kept after a cancelled crop: no bitmap and no path for the crop's output.
        assertEquals(0, release.bitmaps.size());
        assertEquals(0, release.imagePaths.size());
    }
}
