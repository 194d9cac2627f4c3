/*
 * Opens HdPingLunActivity for the host activity's id. It first sets the host activity's firstLoad
 * flag.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

final class CommentClickListener
  implements View.OnClickListener
{
  private DetailDataCallback host;

  CommentClickListener(DetailDataCallback host)
  {
    this.host = host;
  }

  @Override
  public final void onClick(View view)
  {
    this.host.activity.firstLoad = true;
    this.host.activity.launch(HdPingLunActivity.class, this.host.activity.activityId);
  }
}
