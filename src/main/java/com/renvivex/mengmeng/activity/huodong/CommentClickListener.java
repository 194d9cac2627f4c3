package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

final class CommentClickListener
  implements View.OnClickListener
{
  private DetailDataCallback host;

  CommentClickListener(DetailDataCallback paramDetailDataCallback)
  {
    this.host = paramDetailDataCallback;
  }

  @Override
  public final void onClick(View paramView)
  {
    // firstLoad is set before the comment screen opens for this activity id.
    this.host.activity.firstLoad = true;
    this.host.activity.launch(HdPingLunActivity.class, this.host.activity.activityId);
  }
}
