/*
 * Signs in a fresh account and opens the about screen from the profile tab. Its two rows must open
 * the features page and the help page, each showing its heading followed by its first line of
 * text.
 */
package com.renvivex.mengmeng.activity.geren;

import static com.renvivex.mengmeng.TestSupport.open;
import static com.renvivex.mengmeng.TestSupport.signIn;
import static com.renvivex.mengmeng.TestSupport.account;
import static org.junit.Assert.assertTrue;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Rule
    public final TestRule screens = TestSupport.screens();

    @Test
    public void aboutUsLeadsToTheFeaturesAndTheHelp() {
        // System.nanoTime() keeps this account's name apart from accounts made by other tests.
        AboutUsActivity about = open(signIn(account("关于" + System.nanoTime())), R.id.tab_geren, R.id.rl_guanyuwomen);
        about.findViewById(R.id.rl_gonengjieshao).performClick();
        GongNengJieShaoActivity features = TestSupport.next(about);
        assertTrue(TestSupport.screenText(features.getWindow().getDecorView()).contains("功能介绍\n活动：发起、报名和投票。"));
        // The about screen stays open under the features page, so its help row can still be
        // clicked.
        about.findViewById(R.id.rl_help).performClick();
        HelpActivity help = TestSupport.next(about);
        assertTrue(TestSupport.screenText(help.getWindow().getDecorView()).contains("使用帮助\n修改头像"));
    }
}
