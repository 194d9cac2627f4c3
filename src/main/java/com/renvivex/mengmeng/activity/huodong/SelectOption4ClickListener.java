/*
 * Selects option 4 exclusively. Its flag becomes true, the others false, and its label turns
 * #B6DA53 while labels 1 to 3 return to the grey resource.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.graphics.Color;
import android.view.View;

final class SelectOption4ClickListener
  implements View.OnClickListener
{
  private DetailDataCallback host;

  SelectOption4ClickListener(DetailDataCallback host)
  {
    this.host = host;
  }

  @Override
  public final void onClick(View view)
  {
    // Unlike ToggleOptionClickListener, this always leaves option 4 checked and clears the rest,
    // so tapping it twice does not uncheck it.
    this.host.activity.option1Checked = false;
    this.host.activity.option2Checked = false;
    this.host.activity.option3Checked = false;
    this.host.activity.option4Checked = true;
    this.host.activity.option4Text.setTextColor(Color.parseColor("#B6DA53"));
    this.host.activity.option1Text.setTextColor(this.host.activity.getResources().getColor(cn.sharesdk.demo.tpl.R.color.grey));
    this.host.activity.option2Text.setTextColor(this.host.activity.getResources().getColor(cn.sharesdk.demo.tpl.R.color.grey));
    this.host.activity.option3Text.setTextColor(this.host.activity.getResources().getColor(cn.sharesdk.demo.tpl.R.color.grey));
  }
}
