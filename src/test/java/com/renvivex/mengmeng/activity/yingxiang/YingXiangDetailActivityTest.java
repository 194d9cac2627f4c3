/*
 * Tests the detail screen of a gallery entry, reached by tapping its row on the updates screen.
 * Two PNG files are put into the store under the names the entry uses, so its images can be
 * loaded. The test likes and unlikes the entry, checking the count, the icon, the animation and
 * the store's set of likes. It then forwards the entry through the confirm dialog and opens the
 * cover into a full-size gallery with one page and one dot per image.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import static com.renvivex.mengmeng.TestSupport.account;
import static com.renvivex.mengmeng.TestSupport.entry;
import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.activity.jizhan.ZhuanfaAlertDialog;
import com.renvivex.mengmeng.server.StandInServer;
import com.renvivex.mengmeng.view.imagedetail.ViewPagerFixed;
import com.renvivex.mengmeng.view.xlistview.XListView;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YingXiangDetailActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    private static int background(View screen, int id) {
        // Returns the drawable resource that the view's background was built from, so the asserts
        // can compare it with R.drawable ids.
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void entryIsLikedUnlikedForwardedAndItsImagesOpenFullSize() {
        StandInServer server = TestSupport.server();
        synchronized (server.store) {
            // The PNG bytes go in under the lock before the entry that names them is created. The
            // gallery page later needs them to get a drawable.
            server.store.files.put("d1.jpg", TestSupport.png());
            server.store.files.put("d2.jpg", TestSupport.png());
        }
        Map<String, Object> author = account("作者");
        Map<String, Object> row = entry(author, "技战", 0, "d1.jpg", "d2.jpg");
        Map<String, Object> me = account("读者");
        GengXinActivity updates = open(signIn(me), R.id.tab_yingxiang, R.id.tv_more_gengxin);
        TestSupport.waitFor(() -> !updates.dataList.isEmpty());
        XListView list = (XListView) updates.findViewById(R.id.list);
        // Child 1 is the first data row after the header, and the entry just created is the
        // newest.
        list.performItemClick(list.getChildAt(1), 1, 1);
        YingXiangDetailActivity detail = TestSupport.next(updates);
        View screen = detail.getWindow().getDecorView();

        // imageUrls is set once the entry has loaded. The texts are read only after that.
        TestSupport.waitFor(() -> detail.imageUrls != null);
        assertEquals("作者", text(screen, R.id.tv_name));
        assertEquals("技战", text(screen, R.id.tv_biaoqian));
        // The album line is the entry's tag followed by " 的影像".
        assertEquals("技战 的影像", text(screen, R.id.tv_xiangce_content));
        assertEquals("0", text(screen, R.id.tv_dianzan_num));
        assertEquals(R.drawable.xihuan, background(screen, R.id.iv_dianzan));

        // like: the heart floats up, the count and the icon change, the server keeps it
        screen.findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> text(screen, R.id.tv_dianzan_num).equals("1"));
        assertEquals(R.drawable.xihuan_gaoliang, background(screen, R.id.iv_dianzan));
        assertNotNull(screen.findViewById(R.id.iv_anim1).getAnimation());
        synchronized (server.store) {
            // row is the store's own map, so it is read under the store's lock.
            assertTrue(((Set<?>) row.get("praises")).contains(me.get("id")));
        }
        // a second tap takes the like back
        screen.findViewById(R.id.ll_dianzan).performClick();
        TestSupport.waitFor(() -> text(screen, R.id.tv_dianzan_num).equals("0"));
        assertEquals(R.drawable.xihuan, background(screen, R.id.iv_dianzan));

        // forward: the confirm dialog sends it, the entry then counts it
        screen.findViewById(R.id.ll_zhuanfa).performClick();
        // The forward dialog is told which kind of item it forwards through the type extra.
        ZhuanfaAlertDialog forward = TestSupport.next(detail);
        assertEquals("zhuan_fa_type_ying_xiang", forward.getIntent().getStringExtra("type"));
        forward.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(forward::isFinishing);
        // A new detail screen opened from the same intent loads the entry again, and that load
        // shows the forward count as 1.
        YingXiangDetailActivity again = TestSupport.open(YingXiangDetailActivity.class, detail.getIntent());
        TestSupport.waitFor(() -> text(again.getWindow().getDecorView(), R.id.tv_zhuanfa_num).equals("1"));

        // the cover opens the entry's images full size, one page each with its dot
        screen.findViewById(R.id.iv).performClick();
        ImageDetailGalleryActivity gallery = TestSupport.next(detail);
        // The gallery gets the full URLs of both images, in the entry's order.
        assertEquals(List.of(server.fileUrl("d1.jpg"), server.fileUrl("d2.jpg")),
                gallery.getIntent().getSerializableExtra("object"));
        ViewPagerFixed pager = (ViewPagerFixed) gallery.findViewById(R.id.image_gallery_vp);
        ViewGroup dots = (ViewGroup) gallery.findViewById(R.id.viewGroup);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        // Each pager page wraps its ImageView as the first child. The wait ends once the first
        // image has been decoded and set.
        ImageView first = (ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        TestSupport.waitFor(() -> first.getDrawable() != null);
        // After moving to page 1, dot 1 must be focused and dot 0 unfocused.
        pager.setCurrentItem(1);
        assertEquals(R.drawable.page_indicator_focused, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.page_indicator_unfocused, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
    }
}
