/*
 * Toggles option 4 on its own, without touching options 1 to 3. An unchecked option 4 becomes
 * checked and colored #B6DA53, and a checked one becomes unchecked and grey.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.graphics.Color;
import android.view.View;

final class ToggleOptionClickListener
  implements View.OnClickListener
{
  private DetailDataCallback host;

  ToggleOptionClickListener(DetailDataCallback host)
  {
    this.host = host;
  }

  @Override
  public final void onClick(View view)
  {
    if (!this.host.activity.option4Checked)
    {
      this.host.activity.option4Text.setTextColor(Color.parseColor("#B6DA53"));
      this.host.activity.option4Checked = true;
      return;
    }
    this.host.activity.option4Text.setTextColor(this.host.activity.getResources().getColor(cn.sharesdk.demo.tpl.R.color.grey));
    this.host.activity.option4Checked = false;
  }
}
