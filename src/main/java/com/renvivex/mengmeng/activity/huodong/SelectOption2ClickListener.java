/*
 * Makes option 2 the only checked choice. Its flag is set, options 1, 3 and 4 are cleared, and its
 * label takes #B6DA53 while the rest go grey.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.graphics.Color;
import android.view.View;

final class SelectOption2ClickListener
  implements View.OnClickListener
{
  private DetailDataCallback host;

  SelectOption2ClickListener(DetailDataCallback host)
  {
    this.host = host;
  }

  @Override
  public final void onClick(View view)
  {
    // Writing every flag, not just option 2, ensures that a choice made earlier is dropped rather
    // than left checked alongside this one.
    this.host.activity.option1Checked = false;
    this.host.activity.option2Checked = true;
    this.host.activity.option3Checked = false;
    this.host.activity.option4Checked = false;
    this.host.activity.option2Text.setTextColor(Color.parseColor("#B6DA53"));
    this.host.activity.option1Text.setTextColor(this.host.activity.getResources().getColor(cn.sharesdk.demo.tpl.R.color.grey));
    this.host.activity.option3Text.setTextColor(this.host.activity.getResources().getColor(cn.sharesdk.demo.tpl.R.color.grey));
    this.host.activity.option4Text.setTextColor(this.host.activity.getResources().getColor(cn.sharesdk.demo.tpl.R.color.grey));
  }
}
