package com.renvivex.mengmeng.view.xclchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.renvivex.mengmeng.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PieChartViewTest {

    @Test
    public void drawsTheVoteSharesInTheirColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PieChartView pie = new PieChartView(activity, new int[] { 1, 3, 0, 0 }, 2);
        pie.layout(0, 0, 1000, 800);
        Bitmap bitmap = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        // plot area: 230..770 x 100..720, centre (500, 410), radius 270; slices start at 3 o'clock
        TestSupport.waitFor(() -> {
            bitmap.eraseColor(Color.WHITE);
            pie.draw(new Canvas(bitmap));
            return bitmap.getPixel(595, 315) == Color.parseColor("#fea8c3");
        });
        assertEquals(Color.parseColor("#fddac6"), bitmap.getPixel(595, 505)); // 25%: 0 to 90 degrees
        assertEquals(Color.parseColor("#fea8c3"), bitmap.getPixel(405, 315)); // 75%: the rest
        assertEquals(Color.WHITE, bitmap.getPixel(500, 50));                   // above the pie
        int black = 0;                                                          // "25%" right of the pie
        for (int x = 783; x < 900; x++) {
            for (int y = 600; y < 640; y++) {
                black += bitmap.getPixel(x, y) == Color.BLACK ? 1 : 0;
            }
        }
        assertTrue(black > 50);
    }
}
