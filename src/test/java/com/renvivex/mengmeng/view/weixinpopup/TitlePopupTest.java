package com.renvivex.mengmeng.view.weixinpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitlePopupTest {

    @Test
    public void showsItsItemsUnderTheAnchorAndClosesOnATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        shadowOf(Looper.getMainLooper()).idle();

        TitlePopup popup = new TitlePopup(activity, activity, -2, -2);
        popup.addAction(new ActionItem(activity, "发起群聊", android.R.drawable.ic_menu_add));
        popup.addAction(new ActionItem(activity, "查找", android.R.drawable.ic_menu_search));
        popup.show(anchor);
        assertTrue(popup.isShowing());

        ViewGroup items = (ViewGroup) popup.getContentView();
        assertEquals("查找", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(0).performClick();
        assertFalse(popup.isShowing());
    }
}
