package com.renvivex.mengmeng.activity.huodong;

import android.view.View;

import com.renvivex.mengmeng.team.ToastUtil;

/**
 * Voting requires a sign-up and at least one of the four options checked. vote runs only
 * when both checks pass; otherwise a toast explains why.
 */
final class VoteClickListener
  implements View.OnClickListener
{
  private DetailDataCallback host;

  VoteClickListener(DetailDataCallback host)
  {
    this.host = host;
  }

  @Override
  public final void onClick(View view)
  {
    if (!this.host.activity.huoDongInfo.isSignedUp())
    {
      ToastUtil.showShortToast(this.host.activity.mContext, "亲，你还未报名哦，无法投票~");
      return;
    }
    if ((!this.host.activity.option1Checked) && (!this.host.activity.option2Checked) && (!this.host.activity.option3Checked) && (!this.host.activity.option4Checked))
    {
      ToastUtil.showShortToast(this.host.activity.mContext, "亲，请选中一项再投票~");
      return;
    }
    HuoDongDetailActivity.vote(this.host.activity);
  }
}
