/*
 * Drives the article editor from the tactics tab. It covers the order of publish validations, bold
 * and centring in RichEditor, pictures from the album picker and the camera, recorded video and
 * typed video links, publishing into articles and segments, continuing an article with a second
 * segment, and writing the challenger's duel article. After publishing, the stored HTML and cover
 * point at the server's address instead of local file paths, and a recorded file can be fetched
 * back from there. Media answers MediaStore calls for the camera test, and pickFromAlbum fills the
 * album and drives ImgFileListActivity for any screen that started it.
 */
package com.renvivex.mengmeng.activity.jizhan;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.expert;
import static com.renvivex.mengmeng.TestSupport.id;
import static com.renvivex.mengmeng.TestSupport.next;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.style.AlignmentSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.server.JiZhanActions;
import com.renvivex.mengmeng.view.RichEditor;
import com.renvivex.mengmeng.view.choisemorepictures.ImgFileListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WriteJiZhanWenActivityTest {
    @Rule
    public final TestRule screens = JiZhanFixture.screens();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void writesAnArticleWithAPictureAndContinuesIt() throws Exception {
        MainActivity main = signIn(account("作家"));
        WriteJiZhanWenActivity editor = open(main, R.id.tab_jizhan, R.id.btn_xie_jizhanwen);
        View publish = editor.findViewById(R.id.btn_fabu);
        // Each publish with fields missing reports only the first missing one, in this order:
        // type, title, summary, then content.
        publish.performClick();
        TestSupport.waitForToast("亲，请选择类型~");
        editor.findViewById(R.id.et_type).performClick();
        // The type chooser is a popup window, so it is found as the application's latest popup
        // rather than in the editor's views.
        View typeTwo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_qianzhanyuce);
        typeTwo.performClick();
        assertEquals("前瞻预测", editor.typeInput.getText().toString());
        publish.performClick();
        TestSupport.waitForToast("亲，请输入标题~");
        editor.titleInput.setText("强强对话");
        publish.performClick();
        TestSupport.waitForToast("亲，请输入摘要~");
        editor.summaryInput.setText("谁能取胜");
        publish.performClick();
        TestSupport.waitForToast("亲，请输入内容~");

        RichEditor content = editor.findViewById(R.id.editor);
        content.setText("4-3-3 主队占优。");
        // The range 0 to 5 covers exactly "4-3-3", so bold wraps only that text, which is later
        // checked as <b>4-3-3</b>.
        content.setSelection(0, 5);
        editor.findViewById(R.id.iv_jiacu).performClick();
        // The caret moves to the end so the picture is inserted after the text.
        content.setSelection(content.length());
        editor.tagInput.setText("德比");
        editor.findViewById(R.id.iv_tupian).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_xiangce).performClick();
        // of two pictures in the album, the first tapped twice is not chosen
        List<String> files = pickFromAlbum(editor, 2, 0, 1, 0);
        // Taps on cells 0, 1, 0 toggle cell 0 on and off again, which leaves only cell 1 chosen.
        assertEquals(1, files.size());
        // Undo removes the picture insertion, and redo must bring it back along with the earlier
        // bold.
        editor.findViewById(R.id.iv_undo).performClick();
        assertFalse(content.getHtml().contains(files.get(0)));
        editor.findViewById(R.id.iv_redo).performClick();
        assertTrue(content.getHtml().contains("<b>4-3-3</b>") && content.getHtml().contains(files.get(0)));

        publish.performClick();
        TestSupport.waitForToast("发布成功");
        // After publishing, the screen started is the second-step screen, which lists the
        // article's segments.
        WriteJiZhanWenSecondActivity second = next(editor);
        LinearLayout segments = second.findViewById(R.id.ll_content);
        TestSupport.waitFor(() -> segments.getChildCount() == 1);
        assertEquals("前瞻预测", ((TextView) second.findViewById(R.id.btn_bisaifupan)).getText().toString());
        assertEquals("德比", ((TextView) second.findViewById(R.id.tv_biaoqian)).getText().toString());
        synchronized (JiZhanFixture.store()) {
            // The fixture emptied the articles table, so the single row here is the one just
            // published.
            Map<String, Object> article = JiZhanFixture.store().table("articles").values().iterator().next();
            assertEquals("强强对话", article.get("title"));
            // The cover comes from the inserted picture and must point at the server, not at the
            // local file.
            assertTrue(((String) article.get("coverUrl")).startsWith(TestSupport.server().address()));
            String html = (String) JiZhanFixture.store().table("segments").values().iterator().next().get("content");
            assertTrue(html.contains("<b>4-3-3</b>") && html.contains(TestSupport.server().address()));
            // The local path of the picture must be gone from the stored segment, replaced by the
            // server's address.
            assertFalse(html.contains(files.get(0)));
        }

        // 继续写: the editor comes back with the article, and the new text is its second segment
        WriteJiZhanWenActivity more = open(second, second.findViewById(R.id.tv_jixu));
        assertEquals("强强对话", more.titleInput.getText().toString());
        ((RichEditor) more.findViewById(R.id.editor)).setText("补充：客队有伤停。");
        more.findViewById(R.id.btn_fabu).performClick();
        TestSupport.waitForToast("发布成功");
        WriteJiZhanWenSecondActivity again = next(more);
        LinearLayout both = again.findViewById(R.id.ll_content);
        TestSupport.waitFor(() -> both.getChildCount() == 2);
        again.findViewById(R.id.tv_finish).performClick();
        // Finishing closes the second-step screen immediately after the tap.
        assertTrue(again.isFinishing());
    }

    @Test
    public void centresAnEmptyFirstLine() {
        WriteJiZhanWenActivity editor = open(signIn(account("排版者")), R.id.tab_jizhan, R.id.btn_xie_jizhanwen);
        RichEditor content = editor.findViewById(R.id.editor);
        // The text starts with a line break, so the first line is empty and the caret at 0 sits on
        // it.
        content.setText("\n主队占优。");
        content.setSelection(0);
        editor.findViewById(R.id.iv_justify_center).performClick();
        // A zero-length range at position 0 still finds the AlignmentSpan, which shows centring
        // applied to an empty line.
        assertEquals(1, content.getText().getSpans(0, 0, AlignmentSpan.class).length);
    }

    @Test
    public void writesAndFinishesTheDuelArticle() {
        Map<String, Object> defender = expert("被挑战的帝", 300);
        Map<String, Object> me = account("挑战的人");
        synchronized (JiZhanFixture.store()) {
            // The duel is added straight to the store with match id 0, starting now and lasting an
            // hour, so it is open while the test runs.
            JiZhanActions.addDuel(JiZhanFixture.store(), id(me), id(defender), "博彩分析", 0,
                    System.currentTimeMillis(), 3600_000L);
        }
        MainActivity main = signIn(me);
        View tab = tab(main, R.id.tab_jizhan).getView();
        tab.findViewById(R.id.tv_title_bar_center).performClick();
        // The title bar's popup is shown asynchronously, so the wait covers both its creation and
        // its showing.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View duelWrite = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_xieduizhanwen);
        // The entry for writing the duel article is visible because this user has an open duel.
        assertEquals(View.VISIBLE, duelWrite.getVisibility());
        WriteJiZhanWenActivity editor = open(main, duelWrite);
        TestSupport.waitFor(() -> "博彩分析".contentEquals(editor.typeInput.getText()));
        // The type comes from the duel and is locked in the editor.
        assertFalse(editor.typeInput.isEnabled());
        editor.titleInput.setText("我的对战文");
        editor.summaryInput.setText("看好客队");
        ((RichEditor) editor.findViewById(R.id.editor)).setText("客队必胜。");
        editor.findViewById(R.id.btn_fabu).performClick();
        TestSupport.waitForToast("发布成功");
        WriteJiZhanWenSecondActivity second = next(editor);
        LinearLayout segments = second.findViewById(R.id.ll_content);
        TestSupport.waitFor(() -> segments.getChildCount() == 1);
        second.findViewById(R.id.tv_finish).performClick();
        // The wait is needed because closing waits for the finish request to complete, unlike the
        // finish of a plain article.
        TestSupport.waitFor(second::isFinishing);
        synchronized (JiZhanFixture.store()) {
            Map<String, Object> duel = JiZhanFixture.store().table("duels").values().iterator().next();
            // Finishing marks the challenger's side of the duel done and flags the linked article
            // as a duel article.
            assertEquals(true, duel.get("challengerDone"));
            Map<String, Object> article = JiZhanFixture.store().get("articles", duel.get("challengerArticleId"));
            assertEquals(true, article.get("duiZhanWen"));
        }
    }

    @Test
    public void recordsAShortVideoIntoTheArticle() throws Exception {
        MainActivity main = signIn(account("拍客"));
        WriteJiZhanWenActivity editor = open(main, R.id.tab_jizhan, R.id.btn_xie_jizhanwen);
        editor.findViewById(R.id.iv_tupian).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_xiaoshipin).performClick();
        // The recorder is started for a result; the test opens it itself from that intent, and
        // later hands its result back to the editor by hand.
        ShadowActivity.IntentForResult record = shadowOf(editor).getNextStartedActivityForResult();
        RecordVideoActivity recorder = TestSupport.open(RecordVideoActivity.class, record.intent);
        View shoot = recorder.findViewById(R.id.shoot_button);
        long t = SystemClock.uptimeMillis();
        shoot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A press of 500 ms by event time is too short a recording and is refused with a toast.
        shoot.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 10, 0));
        TestSupport.waitForToast("视频录制时间太短");

        // The second press spans 2,400 ms by event time, with a real 2,300 ms sleep in between,
        // and the recorder accepts it and finishes.
        shoot.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(2300);
        shoot.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(recorder.isFinishing());
        Intent result = shadowOf(recorder).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        // Delivering the recorder's result makes the editor insert the video path into its HTML.
        shadowOf(editor).receiveResult(record.intent, Activity.RESULT_OK, result);
        String video = result.getStringExtra("videoPath");
        RichEditor content = editor.findViewById(R.id.editor);
        assertTrue(content.getHtml().contains(video));
        // Known bytes are written to the recorded path so the upload can later be compared with
        // what the server serves.
        Files.write(Paths.get(video), "the recorded clip".getBytes());

        // a link typed into the video popup; 插入 with no address is refused
        editor.findViewById(R.id.iv_shipin).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_charu).performClick();
        TestSupport.waitForToast("亲，请输入视频地址~");
        ((EditText) popup.getContentView().findViewById(R.id.et_shipin_shuoming)).setText("Goals");
        ((EditText) popup.getContentView().findViewById(R.id.et_shipin_dizhi)).setText("http://video.example/goals");
        // With an address filled in, inserting closes the popup and adds an anchor with the
        // description as its text.
        popup.getContentView().findViewById(R.id.tv_charu).performClick();
        assertFalse(popup.isShowing());
        assertTrue(content.getHtml().contains("<a href=\"http://video.example/goals\">Goals</a>"));

        // published, the segment links to the recording as the server serves it; a video is no thumbnail
        editor.typeInput.setText("比赛复盘");
        editor.titleInput.setText("集锦");
        editor.summaryInput.setText("进球");
        editor.findViewById(R.id.btn_fabu).performClick();
        TestSupport.waitForToast("发布成功");
        String html;
        synchronized (JiZhanFixture.store()) {
            assertEquals("", JiZhanFixture.store().table("articles").values().iterator().next().get("coverUrl"));
            html = (String) JiZhanFixture.store().table("segments").values().iterator().next().get("content");
        }
        assertTrue(html.contains("http://video.example/goals") && !html.contains(video));
        // With (?s) the dot also matches line breaks, and the greedy leading .* selects the last
        // href that starts with the server address. The typed link does not start with it, so the
        // extracted URL is the recording's.
        String served = html.replaceAll("(?s).*href=\"(" + TestSupport.server().address() + "[^\"]*)\".*", "$1");
        try (InputStream in = new URL(served).openStream()) {
            // The served file must have exactly the bytes written to the local recording.
            assertEquals("the recorded clip", new String(in.readAllBytes()));
        }
    }

    /** The device's media store, as far as the camera intent needs it: it scans the photo's file. */
    public static class Media extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(arg)));
            return out;
        }

        public boolean onCreate() { return true; }
        public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(android.net.Uri uri) { return null; }
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aCancelledPhotoInsertsNothing() {
        // Registering Media under MediaStore.AUTHORITY sends the media store calls made along the
        // camera path to this provider.
        org.robolectric.Robolectric.setupContentProvider(Media.class, android.provider.MediaStore.AUTHORITY);
        MainActivity main = signIn(account("犹豫者"));
        WriteJiZhanWenActivity editor = open(main, R.id.tab_jizhan, R.id.btn_xie_jizhanwen);
        editor.findViewById(R.id.iv_tupian).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_paizhao).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // A cancelled capture with no data must leave the HTML without any image.
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertFalse(((RichEditor) editor.findViewById(R.id.editor)).getHtml().contains("<img"));
    }

    /**
     * Puts real pictures into the device's album; in the album picker the screen started, taps the cells in turn
     * (each showing its picture), confirms and hands the result back to the screen. Returns the files chosen.
     */
    @SuppressWarnings("unchecked")
    public static List<String> pickFromAlbum(Activity screen, int pictures, int... taps) throws Exception {
        for (int i = 0; i < pictures; i++) {
            // Each picture is a real PNG file in the screen's external cache, named under
            // DCIM/photo through TestSupport.name, and is then inserted into the device's media
            // store.
            File photo = TestSupport.photo(new File(screen.getExternalCacheDir(), TestSupport.name("DCIM/photo") + ".png"));
            MediaStore.Images.Media.insertImage(screen.getContentResolver(), photo.getPath(), photo.getName(), null);
        }
        // The screen has already started the picker for a result; its intent is what the picker is
        // opened with.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The same start is also queued among plain started activities, and it is popped here so a
        // later getNextStartedActivity on this screen does not return the picker.
        shadowOf(screen).getNextStartedActivity();
        ImgFileListActivity picker = TestSupport.open(ImgFileListActivity.class, started.intent);
        GridView grid = picker.findViewById(R.id.gv_img_file_list);
        for (int tap : taps) {
            View cell = grid.getChildAt(tap);
            // Each tapped cell must already show a decoded picture before it is tapped.
            assertNotNull(((BitmapDrawable) ((ImageView) cell.findViewById(R.id.iv_img_file)).getDrawable()).getBitmap());
            grid.performItemClick(cell, tap, tap);
        }
        picker.findViewById(R.id.btn_img_file_list_ok).performClick();
        // The picker's own result code and intent are passed back to the screen, as the system
        // would do on return.
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The chosen paths come back as a serializable list under "files".
        return (List<String>) shadowOf(picker).getResultIntent().getSerializableExtra("files");
    }
}
