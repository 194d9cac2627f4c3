package com.renvivex.mengmeng.view.xlistview;

import static com.renvivex.mengmeng.TestSupport.drag;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ArrayAdapter;

import com.renvivex.mengmeng.view.waterfall.PLA_AdapterView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void pullsCallTheListenerAndClicksCountTheHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        list.setXListViewListener(new XListView.IXListViewListener() {
            public void onRefresh() {
                calls.add("refresh");
            }

            public void onLoadMore() {
                calls.add("loadMore");
            }
        });
        list.setPullLoadEnable(true);
        list.setPullRefreshEnable(true);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, List.of("a", "b")));
        list.setOnItemClickListener((PLA_AdapterView.OnItemClickListener) (parent, view, position, id) ->
                calls.add("click " + position + " " + parent.getAdapter().getItem(position)));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        drag(list, 100, 400);
        list.stopRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, 400, 100);
        list.stopLoadMore();
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(List.of("refresh", "loadMore", "click 1 a"), calls);
    }
}
