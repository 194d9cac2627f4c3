/*
 * Drives the profile tab of MainActivity under Robolectric: editing the name and signature through
 * the edit dialog, and replacing the avatar through camera, crop and upload. The edit helper opens
 * the dialog, types both fields and taps save. Results are checked on the tab, in the users row on
 * the server, and in MainActivity.currentContact. The avatar tests call onActivityResult
 * themselves, with request code 1 for the picture and 2 for the crop, and write the crop output
 * file with TestSupport.photo in between. The last test swaps the upload handler for one that
 * replies with an empty body.
 */
package com.renvivex.mengmeng.fragment;

import static com.renvivex.mengmeng.TestSupport.text;
import static com.renvivex.mengmeng.TestSupport.idle;
import static com.renvivex.mengmeng.TestSupport.row;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.tab;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.server.StandInServer;
import com.renvivex.mengmeng.server.UploadActions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    /** Opens the edit dialog from the tab, types the two values and saves. */
    private static Dialog edit(View tab, String name, String signature) {
        tab.findViewById(R.id.btn_update).performClick();
        // The dialog is found as the latest one shown, so it must be read right after the update
        // tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nicheng)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_qianming)).setText(signature);
        dialog.findViewById(R.id.tv_save).performClick();
        return dialog;
    }

    @Test
    public void headerShowsTheUserAndEditingSavesNameAndSignature() {
        // A nanoTime suffix keeps the account name unique, since a name already taken is refused.
        Map<String, Object> me = account("小明" + System.nanoTime());
        View tab = tab(signIn(me), R.id.tab_geren).getView();
        // The header shows the email field as the name, and the signature is that value followed
        // by 的签名.
        assertEquals(me.get("email"), text(tab, R.id.tv_name));
        assertEquals(me.get("email") + "的签名", text(tab, R.id.tv_jianjie));

        Dialog dialog = edit(tab, "新名字" + me.get("id"), "今天也踢球");
        TestSupport.waitForToast("亲，修改成功了哦~");
        assertEquals("新名字" + me.get("id"), text(tab, R.id.tv_name));
        assertEquals("今天也踢球", text(tab, R.id.tv_jianjie));
        assertTrue(!dialog.isShowing());
        // On the server the name is stored in email and the signature in address; the signed-in
        // contact's owner must carry the new name too.
        assertEquals("新名字" + me.get("id"), row("users", me.get("id")).get("email"));
        assertEquals("今天也踢球", row("users", me.get("id")).get("address"));
        assertEquals("新名字" + me.get("id"), MainActivity.currentContact.getOwner().getEmail());
    }

    @Test
    public void aTakenNameIsRefusedByTheServerAndAnEmptyOneIsNotSent() {
        Map<String, Object> other = account("阿强" + System.nanoTime());
        Map<String, Object> me = account("小红" + System.nanoTime());
        View tab = tab(signIn(me), R.id.tab_geren).getView();

        // Using the other user's email as the new name is refused: the dialog stays open and my
        // row keeps its old email.
        Dialog dialog = edit(tab, (String) other.get("email"), "x");
        TestSupport.waitForToast("亲，该昵称已经被占用了哦~");
        assertTrue(dialog.isShowing());
        assertEquals(me.get("email"), row("users", me.get("id")).get("email"));

        ((EditText) dialog.findViewById(R.id.et_nicheng)).setText("");
        dialog.findViewById(R.id.tv_save).performClick();
        // The empty name is checked without any waiting, so the refusal happens on the click
        // itself, and the header keeps the old name.
        assertEquals("亲，昵称不能为空哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(me.get("email"), text(tab, R.id.tv_name));
    }

    /**
     * Native graphics mode lets BitmapFactory decode the PNG bytes into a real bitmap for the
     * camera reply.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoTakenForTheAvatarIsCroppedUploadedAndSaved() throws Exception {
        Map<String, Object> me = account("阿明" + System.nanoTime());
        MainActivity main = signIn(me);
        ProfileFragment profile = tab(main, R.id.tab_geren);
        ShadowActivity shadow = shadowOf(main);

        profile.getView().findViewById(R.id.iv_head).performClick();
        // The head tap opens a popup whose tv_paizhao item must start the camera for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_paizhao).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivityForResult().intent.getAction());

        // the camera answers with its picture, which goes to the media store for the crop screen to read
        byte[] photo = TestSupport.png();
        // Request code 1 with a bitmap in the data extra is the camera's reply, and the fragment
        // must answer by starting a crop on a content URI.
        profile.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("data", BitmapFactory.decodeByteArray(photo, 0, photo.length)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("content", crop.getData().getScheme());
        // The crop's output extra names the file the crop screen writes to. The test writes a
        // picture there before reporting request 2 as done.
        TestSupport.photo(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        profile.onActivityResult(2, Activity.RESULT_OK, null);

        // The upload ends by storing a URL under lastName, so finding /MengMengServer/files/ in it
        // shows that the new avatar was saved.
        TestSupport.waitFor(() -> {
            Object avatar = row("users", me.get("id")).get("lastName");
            return avatar != null && avatar.toString().contains("/MengMengServer/files/");
        });
        idle();
        // replaceAll keeps only what follows the last slash, so a value ending in /files/a.png
        // looks up a.png in the server's file store.
        assertNotNull(TestSupport.server().store.files.get(
                row("users", me.get("id")).get("lastName").toString().replaceAll(".*/", "")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEmptyUploadReplyShowsTheFailureAndClosesTheDialog() {
        MainActivity main = signIn(account("阿空" + System.nanoTime()));
        ProfileFragment profile = tab(main, R.id.tab_geren);
        // Here request 1 carries a content URI instead of a bitmap, and it still leads to a crop.
        profile.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        TestSupport.photo(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        StandInServer server = TestSupport.server();
        // Every UploadServlet request now gets an empty reply, which must end in the failure
        // toast; the finally block puts the normal upload handlers back.
        server.on("UploadServlet", null, request -> "");
        try {
            profile.onActivityResult(2, Activity.RESULT_OK, null);
            TestSupport.waitForToast("图片上传失败，后台出错!");
        } finally {
            UploadActions.register(server);
        }
        // The latest dialog must no longer be showing after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
