package com.renvivex.mengmeng.view;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.graphics.Matrix;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PraiseRotateAnimationTest {

    @Test
    public void turnsTheIconAboutItsCentre() {
        PraiseRotateAnimation animation = new PraiseRotateAnimation(-15, 20);
        animation.setDuration(3000);
        animation.initialize(100, 100, 100, 100);
        animation.setStartTime(0);
        Transformation end = new Transformation();
        animation.getTransformation(3000, end);

        Matrix expected = new Matrix();
        expected.setRotate(20, 50, 50);
        float[] a = new float[9], b = new float[9];
        end.getMatrix().getValues(a);
        expected.getValues(b);
        assertArrayEquals(b, a, 0.01f);
    }
}
