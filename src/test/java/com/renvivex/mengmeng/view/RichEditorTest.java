package com.renvivex.mengmeng.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RichEditorTest {
    private String html;

    @Test
    public void reportsItsHtmlThroughOnTextChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RichEditor editor = new RichEditor(activity);
        activity.setContentView(editor);
        editor.setOnTextChangeListener(text -> html = text);

        editor.getText().append("hello world");
        editor.setSelection(0, 5);
        editor.setBold();
        assertTrue(html, html.contains("<b>hello</b> world"));

        editor.setSelection(editor.length());
        editor.insertImage("/sdcard/DCIM/a.jpg", "");
        editor.insertVideo("", "/sdcard/v.mp4");
        assertTrue(html, html.contains("<img src=\"/sdcard/DCIM/a.jpg\">"));
        assertTrue(html, html.contains("<a href=\"/sdcard/v.mp4\">"));

        editor.undo();
        editor.undo();
        assertFalse(html, html.contains("<img"));
        editor.redo();
        assertTrue(html, html.contains("<img src=\"/sdcard/DCIM/a.jpg\">"));
        editor.undo();
        editor.undo();
        assertEquals("<p dir=\"ltr\">hello world</p>\n", html);
    }
}
