package com.renvivex.mengmeng.activity.geren;

import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.server;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import cn.sharesdk.demo.tpl.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.renvivex.mengmeng.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BarCodeActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void theCardShowsTheQrCodeOfTheNameWithTheAvatarOverItsMiddle() throws Exception {
        Bitmap avatar = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.PNG, 100, png);
        String file = "qr" + System.nanoTime() + ".png";
        synchronized (TestSupport.server().store) {
            TestSupport.server().store.files.put(file, png.toByteArray());
        }
        Map<String, Object> me = account("二维码" + System.nanoTime() % 1000);
        me.put("lastName", TestSupport.server().fileUrl(file));

        BarCodeActivity card = open(signIn(me), R.id.tab_geren, R.id.rl_barcode);
        ImageView code = (ImageView) card.findViewById(R.id.imgCode);
        TestSupport.waitFor(() -> code.getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
        assertEquals(700, qr.getWidth());

        java.util.Hashtable<EncodeHintType, String> hints = new java.util.Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix expected = new MultiFormatWriter().encode((String) me.get("email"), BarcodeFormat.QR_CODE, 700, 700, hints);
        int covered = 0;
        for (int y = 0; y < 700; y += 7) {
            for (int x = 0; x < 700; x += 7) {
                if (Math.abs(x - 350) >= 80 || Math.abs(y - 350) >= 80) {
                    assertEquals(expected.get(x, y) ? Color.BLACK : 0, qr.getPixel(x, y));
                } else if (expected.get(x, y)) {
                    covered++;
                    assertTrue(qr.getPixel(x, y) != Color.BLACK); // the avatar lies over the middle
                }
            }
        }
        assertTrue(covered > 0);
        // the avatar was downloaded once and kept for the next visit
        assertTrue(new File(Environment.getExternalStorageDirectory() + "/MM/images/" + file).exists());
    }
}
