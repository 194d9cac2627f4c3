package com.renvivex.mengmeng.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListViewForScrollViewTest {

    @Test
    public void showsAllItsRowsInsideAScrollView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListViewForScrollView list = new ListViewForScrollView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(40, "row")));
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        activity.setContentView(scroll);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(40, list.getChildCount());
    }
}
