package com.renvivex.mengmeng.view.imagedetail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.c.a.b.f_2;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renvivex.mengmeng.TestSupport;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewPagerFixedTest {

    @Test
    public void pagesShowTheirImages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        if (!f_2.a().isInited()) {
            f_2.a().init(ImageLoaderConfiguration.createDefault(activity));
        }
        String url = "file://" + new File("src/main/res/raw/biaoqing.png").getAbsolutePath();
        ViewPagerFixed pager = new ViewPagerFixed(activity);
        pager.setId(1);
        activity.setContentView(pager);
        pager.setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager()) {
            public int getCount() {
                return 2;
            }

            public Fragment getItem(int position) {
                return ImageDetailFragment.newInstance(url);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = (ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        TestSupport.waitFor(() -> image.getDrawable() != null);
    }
}
