/*
 * Makes option 1 the only checked choice on the detail screen. Its flag is set and the other three
 * are cleared, and its label gets #B6DA53 while the others return to the grey resource.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.graphics.Color;
import android.view.View;

final class SelectOption1ClickListener
  implements View.OnClickListener
{
  private DetailDataCallback host;

  SelectOption1ClickListener(DetailDataCallback host)
  {
    this.host = host;
  }

  @Override
  public final void onClick(View view)
  {
    // All four flags are written, so right after this click only option 1 is true, which is the
    // check VoteClickListener relies on.
    this.host.activity.option1Checked = true;
    this.host.activity.option2Checked = false;
    this.host.activity.option3Checked = false;
    this.host.activity.option4Checked = false;
    this.host.activity.option1Text.setTextColor(Color.parseColor("#B6DA53"));
    this.host.activity.option2Text.setTextColor(this.host.activity.getResources().getColor(cn.sharesdk.demo.tpl.R.color.grey));
    this.host.activity.option3Text.setTextColor(this.host.activity.getResources().getColor(cn.sharesdk.demo.tpl.R.color.grey));
    this.host.activity.option4Text.setTextColor(this.host.activity.getResources().getColor(cn.sharesdk.demo.tpl.R.color.grey));
  }
}
