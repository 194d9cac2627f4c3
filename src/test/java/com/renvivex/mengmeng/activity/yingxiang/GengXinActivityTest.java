/*
 * Drives the updates screen of the gallery tab against the test server that all tests share.
 * Entries are seeded through TestSupport.entry, the screen is opened from the signed-in main
 * screen by tapping the tab and its updates link, and the checks read the activity's dataList and
 * its list rows. The first test covers pages of four, newest first, the toast for an empty page,
 * the pull back to page one, and the screens a row and a head start. The second test makes the
 * page action throw and then registers it again, and expects the next pull to load the page that
 * failed.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.entry;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.pull;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;
import com.renvivex.mengmeng.model.YingXiangItem;
import com.renvivex.mengmeng.server.StandInServer;
import com.renvivex.mengmeng.server.YingXiangActions;
import com.renvivex.mengmeng.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GengXinActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void updatesLoadNewestFirstPageByPageAndOpenEntriesAndAuthors() {
        StandInServer server = TestSupport.server();
        Map<String, Object> author = account("更新者");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            mine.add(entry(author, "赛场" + i, 0, "c" + i + ".jpg"));
        }
        // The table also holds every entry that earlier tests left, so the expected counts are
        // bounded by this total rather than by the five entries seeded here. It is read under the
        // store's lock, the same lock the other store reads take.
        int total;
        synchronized (server.store) {
            total = server.store.table("yingxiang").size();
        }
        GengXinActivity updates = open(signIn(account("看客")), R.id.tab_yingxiang, R.id.tv_more_gengxin);
        XListView list = (XListView) updates.findViewById(R.id.list);

        // page 1: the four newest
        TestSupport.waitFor(() -> updates.dataList.size() == 4);
        // The first page holds the four newest entries: 赛场4, 赛场3, 赛场2, 赛场1. That leaves 赛场0 for
        // page two.
        assertEquals("赛场4", updates.dataList.get(0).getTitle());
        assertEquals("赛场1", updates.dataList.get(3).getTitle());
        // Child 0 of the list is the header row, so child 1 is the first data row.
        assertEquals("更新者", ((TextView) list.getChildAt(1).findViewById(R.id.tv_left1_name)).getText().toString());

        // pulling up appends the next page, until a page comes back empty
        pull(list, list, 400, 100);
        // Page two adds up to four more entries. If the table holds only these five, total is 5
        // and the wait is for 5 rows, not 8.
        TestSupport.waitFor(() -> updates.dataList.size() == Math.min(8, total));
        assertEquals("赛场0", updates.dataList.get(4).getTitle());
        // Each round waits for the list to grow, so the loop ends once every entry in the table is
        // listed.
        while (updates.dataList.size() < total) {
            int before = updates.dataList.size();
            pull(list, list, 400, 100);
            TestSupport.waitFor(() -> updates.dataList.size() > before);
        }
        // One more pull past the last entry gets an empty page back. The screen shows the toast
        // and the list keeps its size.
        pull(list, list, 400, 100);
        TestSupport.waitForToast("亲，暂无更多内容哦~");
        assertEquals(total, updates.dataList.size());

        // pulling down goes back to page 1
        pull(list, list, 100, 400);
        // The refresh replaces the loaded pages with page one, so the size drops back from total
        // to 4.
        TestSupport.waitFor(() -> updates.dataList.size() == 4);

        // a row opens the entry (the header row is position 0), a head the author's home
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent detail = started(updates);
        assertEquals(YingXiangDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine.get(3).get("id"), ((YingXiangItem) detail.getSerializableExtra("object")).getId());
        // The head in child 1 belongs to 赛场4, whose author is the same account.
        list.getChildAt(1).findViewById(R.id.iv_left1_head).performClick();
        Intent home = started(updates);
        assertEquals(JiShuDiZhuYeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(String.valueOf(author.get("id")), home.getStringExtra("object"));
    }

    @Test
    public void aPageThatFailsToLoadLeavesTheListReadyForTheNextPull() {
        StandInServer server = TestSupport.server();
        Map<String, Object> author = account("断线的");
        // Nine entries give page one 球星8 to 球星5 and page two 球星4 to 球星1.
        for (int i = 0; i < 9; i++) {
            entry(author, "球星" + i, 0, "f.jpg");
        }
        GengXinActivity updates = open(signIn(account("等待的")), R.id.tab_yingxiang, R.id.tv_more_gengxin);
        XListView list = (XListView) updates.findViewById(R.id.list);
        TestSupport.waitFor(() -> updates.dataList.size() == 4);

        // server.on replaces the handler for this servlet and action, so every page request now
        // throws.
        server.on("YingXiangServlet", "get_page_result", request -> {
            throw new IllegalStateException("server down");
        });
        pull(list, list, 400, 100);
        TestSupport.waitForToast("网络未连接或者服务器出错!");
        YingXiangActions.register(server);
        pull(list, list, 400, 100);
        // 球星4 at index 4 shows that the retry asked for page two again. If the failed pull had
        // moved the page forward, index 4 would hold an entry from a later page.
        TestSupport.waitFor(() -> updates.dataList.size() == 8);
        assertEquals("球星4", updates.dataList.get(4).getTitle());
    }
}
