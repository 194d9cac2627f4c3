/*
 * Selects option 3 exclusively. It sets its flag, clears the other three, and colors its label
 * #B6DA53 while the other labels revert to the grey color resource.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.graphics.Color;
import android.view.View;

final class SelectOption3ClickListener
  implements View.OnClickListener
{
  private DetailDataCallback host;

  SelectOption3ClickListener(DetailDataCallback host)
  {
    this.host = host;
  }

  @Override
  public final void onClick(View view)
  {
    // Clearing the other flags keeps the four options acting as one choice, so a second tap on
    // another option replaces this one instead of adding to it.
    this.host.activity.option1Checked = false;
    this.host.activity.option2Checked = false;
    this.host.activity.option3Checked = true;
    this.host.activity.option4Checked = false;
    this.host.activity.option3Text.setTextColor(Color.parseColor("#B6DA53"));
    this.host.activity.option1Text.setTextColor(this.host.activity.getResources().getColor(cn.sharesdk.demo.tpl.R.color.grey));
    this.host.activity.option2Text.setTextColor(this.host.activity.getResources().getColor(cn.sharesdk.demo.tpl.R.color.grey));
    this.host.activity.option4Text.setTextColor(this.host.activity.getResources().getColor(cn.sharesdk.demo.tpl.R.color.grey));
  }
}
