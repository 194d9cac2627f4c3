/*
 * Offers two bitmap helpers. One draws a source bitmap into a new ARGB_8888 bitmap clipped to a
 * rounded rectangle. The other decodes an image file into a Bitmap.
 */
package com.renvivex.mengmeng.team;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public final class BitmapUtil {
	public static Bitmap clipRoundedBitmap(int viewWidth, int viewHeight,
			Bitmap raw, float roundPx) {
		Drawable drawable = new BitmapDrawable(raw);

		int width = viewWidth;
		// The output is always viewWidth by 550 pixels, and the drawable is stretched to exactly
		// those bounds.
		int height = 550;

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		RectF outerRect = new RectF(0, 0, viewWidth, 550);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		// The red rounded rectangle serves only as a mask; its color does not appear in the
		// result.
		canvas.drawRoundRect(outerRect, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		drawable.setBounds(0, 0, width, height);

		// On restore, the layer is composited back with the SRC_IN paint. The drawable's pixels
		// therefore survive only where the rounded rectangle was painted, and its corners come out
		// transparent.
		canvas.saveLayer(outerRect, paint, Canvas.ALL_SAVE_FLAG);
		drawable.draw(canvas);
		canvas.restore();

		return output;
	}


    /**
     * Returns null when the file is missing or cannot be decoded. The stream is closed whenever it
     * was opened.
     */
    public static Bitmap decodeFile(String filePath) {
        Bitmap bitmap = null;

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            bitmap = BitmapFactory.decodeStream(fileInputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

	private static ArrayList<Integer> positiveLevelIcons = new ArrayList<Integer>();
	private static ArrayList<Integer> badgeLevelIcons = new ArrayList<Integer>();

}
