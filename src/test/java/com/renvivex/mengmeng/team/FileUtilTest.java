package com.renvivex.mengmeng.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.easemob.b.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the utilities need no app start
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileUtilTest {

    @Test
    public void imagesAreSavedForUploadAndClearedAfterwards() throws Exception {
        // a crop result in the app's folder, as the crop intents write it
        FileUtil.createDir("");
        assertTrue(FileUtil.dirExists(""));
        String crop = FileUtil.imageDir + "20240101120000.JPEG";
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(crop)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        // release screens: a compressed copy under the same name in the temp folder
        String copy = FileUtil.saveCompressed(a_2.h(crop), FileUtil.getFileName(crop));
        assertEquals(FileUtil.tempDir + "20240101120000.JPEG", copy);
        Bitmap read = BitmapUtil.decodeFile(copy);
        assertEquals(40, read.getWidth());
        assertEquals(20, read.getHeight());
        assertEquals(255, Color.blue(read.getPixel(20, 10)), 8);

        // profile/background: a rounded bitmap saved, and the path rebuilt from its folder and name
        Bitmap rounded = BitmapUtil.clipRoundedBitmap(100, 550, photo, 20);
        String saved = FileUtil.saveBitmap(rounded);
        assertEquals(saved, FileUtil.joinPath(a_2.h(saved), FileUtil.getFileName(saved)));
        Bitmap back = BitmapUtil.decodeFile(saved);
        assertEquals(0, Color.alpha(back.getPixel(0, 0)));        // corner stays clear
        assertEquals(Color.BLUE, back.getPixel(50, 275));

        FileUtil.clearTempFiles();
        assertFalse(new File(copy).exists());
        assertFalse(new File(saved).exists());
        assertTrue(new File(crop).exists());
    }
}
