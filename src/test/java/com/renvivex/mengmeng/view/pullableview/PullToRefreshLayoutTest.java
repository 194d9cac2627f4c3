package com.renvivex.mengmeng.view.pullableview;

import static com.renvivex.mengmeng.TestSupport.drag;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshLayoutTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void pullDownAtTopRefreshesAndPullUpAtEndLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshLayout layout = new PullToRefreshLayout(activity);
        ListView list = new ListView(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        layout.addView(list);
        activity.setContentView(layout);
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            public void onRefresh(PullToRefreshLayout l) {
                calls.add("refresh");
                l.refreshFinish(0);
            }

            public void onLoadMore(PullToRefreshLayout l) {
                calls.add("loadMore");
                l.loadmoreFinish(0);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        drag(layout, 100, 400);                 // down at the top
        assertEquals(List.of("refresh"), calls);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        drag(layout, 400, 100);                 // up at the top: the list scrolls
        assertEquals(List.of("refresh"), calls);

        list.setSelection(rows.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(layout, 400, 100);                 // up at the end
        assertEquals(List.of("refresh", "loadMore"), calls);
    }
}
