/*
 * Checks the QR card reached from the profile tab. card paints the shown code onto a 700 by 700
 * white bitmap, and scan decodes it with ZXing's QRCodeReader; the text must equal the account's
 * email. With a head image, the centre pixel must carry that image's colour and the file must be
 * kept under MM/images. Without one, the card must still scan and no save-failed toast may appear.
 */
package com.renvivex.mengmeng.activity.geren;

import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import cn.sharesdk.demo.tpl.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.team.FileUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarCodeActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    /** Opens the user's QR card from the personal tab; returns the code as the card shows it (on white). */
    private static Bitmap card(Map<String, Object> me) {
        ImageView code = open(signIn(me), R.id.tab_geren, R.id.rl_barcode).findViewById(R.id.imgCode);
        TestSupport.waitFor(() -> code.getDrawable() != null);
        Bitmap shown = Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shown);
        // White goes down first, so pixels that the code's bitmap leaves transparent read as light
        // to the decoder.
        canvas.drawColor(Color.WHITE);
        // Drawn at the origin without scaling, so any part of the code beyond 700 pixels is cut
        // off.
        canvas.drawBitmap(((BitmapDrawable) code.getDrawable()).getBitmap(), 0, 0, null);
        return shown;
    }

    /** Reads the code as a scanner does. */
    private static String scan(Bitmap card) throws Exception {
        // 700 * 700 = 490000 ints, one ARGB pixel each, read with a stride of 700 per row.
        int[] pixels = new int[700 * 700];
        card.getPixels(pixels, 0, 700, 0, 0, 700, 700);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(700, 700, pixels)))).getText();
    }

    @Test
    public void theCardReadsAsTheNameWithTheHeadImageOverItsMiddle() throws Exception {
        // nanoTime % 1000 adds a short suffix between 0 and 999.
        Map<String, Object> me = account("二维码" + System.nanoTime() % 1000);
        Bitmap card = card(me);
        assertEquals(me.get("email"), scan(card));
        // (350, 350) is the centre of the 700-pixel card.
        assertEquals(0xff2e7d32, card.getPixel(350, 350)); // the head image
        // the head image was downloaded once and kept for the next visit
        assertTrue(new File(Environment.getExternalStorageDirectory() + "/MM/images/"
                + FileUtil.getFileName((String) me.get("lastName"))).exists());
    }

    @Test
    public void aUserWithoutAHeadImageGetsTheCardWithoutAPicture() throws Exception {
        Map<String, Object> me = account("新用户" + System.nanoTime() % 1000);
        // lastName names the head image file, as the check in the other test shows, so removing it
        // leaves the account with no head image.
        me.remove("lastName");
        Bitmap card = card(me);
        assertEquals(me.get("email"), scan(card));
        assertFalse(ShadowToast.showedToast("图片保存失败！"));
    }
}
