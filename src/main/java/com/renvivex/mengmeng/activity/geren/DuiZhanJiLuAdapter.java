package com.renvivex.mengmeng.activity.geren;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.Chat;
import com.renvivex.mengmeng.model.Notice;
import com.renvivex.mengmeng.model.Stats;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.model.UserStats;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.team.TeamData;

import java.util.List;

/**
 * Backs the match-record list. activity.currentType picks the layout and holder for every row.
 * "isTiaoZhanYaoQin" rows are Chat items; "isTiaoZhanZhong" and "isYiJieShu" rows are UserStats.
 * All rows share one layout at a time, so the list must be rebuilt when currentType changes.
 */
final class DuiZhanJiLuAdapter extends BaseAdapter
{
  private List<? extends Object> items;
  private DuiZhanJiLuActivity activity;

  DuiZhanJiLuAdapter(DuiZhanJiLuActivity paramDuiZhanJiLuActivity)
  {
    this.activity = paramDuiZhanJiLuActivity;
  }

  /**
   * Only swaps the reference, so the caller must call notifyDataSetChanged() to redraw. It must
   * run before the adapter is attached, because getCount() reads items without a null check.
   */
  public final void setItems(List<? extends Object> paramList)
  {
    this.items = paramList;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  /**
   * The position doubles as the id, so ids do not stay stable across setItems calls.
   */
  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ResultViewHolder localResultViewHolder = null;
    DetailViewHolder localDetailViewHolder = null;
    RecordViewHolder localRecordViewHolder = null;
    // A row is inflated only when the list has none to recycle. Keeping the holder in the tag
    // avoids repeating findViewById on each bind.
    if (paramView == null)
    {
      if (this.activity.currentType.equals("isTiaoZhanYaoQin"))
      {
        // Inflating with a null parent drops the layout_* attributes of the item's root view.
        paramView = this.activity.layoutInflater.inflate(R.layout.item_tiao_zhan_yao_qin_jishudi, null);
        localRecordViewHolder = new RecordViewHolder(this.activity);
        localRecordViewHolder.avatarView = ((ImageView)paramView.findViewById(R.id.iv_head));
        localRecordViewHolder.levelView = ((ImageView)paramView.findViewById(R.id.iv_level));
        localRecordViewHolder.nameView = ((TextView)paramView.findViewById(R.id.tv_name));
        localRecordViewHolder.timeView = ((TextView)paramView.findViewById(R.id.tv_chakan));
        localRecordViewHolder.acceptButton = ((Button)paramView.findViewById(R.id.btn_tongyi));
        localRecordViewHolder.rejectButton = ((Button)paramView.findViewById(R.id.btn_jujue));
        localRecordViewHolder.acceptButton.setTag(new Object[] { localRecordViewHolder.acceptButton.getText(), localRecordViewHolder.acceptButton.getTextColors(), localRecordViewHolder.acceptButton.getBackground() });
        paramView.setTag(localRecordViewHolder);
      }
      else if (this.activity.currentType.equals("isTiaoZhanZhong"))
      {
        paramView = this.activity.layoutInflater.inflate(R.layout.item_dui_zhan_jin_xin_remen, null);
        localDetailViewHolder = new DetailViewHolder(this.activity);
        localDetailViewHolder.actionButton = ((Button)paramView.findViewById(R.id.btn_remenimage));
        localDetailViewHolder.avatarView = ((ImageView)paramView.findViewById(R.id.iv_jia_level));
        localDetailViewHolder.frameView = ((ImageView)paramView.findViewById(R.id.iv_yi_level));
        localDetailViewHolder.leftIconView = ((ImageView)paramView.findViewById(R.id.iv_dianzan_jia));
        localDetailViewHolder.rightIconView = ((ImageView)paramView.findViewById(R.id.iv_dianzan_yi));
        localDetailViewHolder.nickView = ((TextView)paramView.findViewById(R.id.tv_dianzan_jia));
        localDetailViewHolder.ageView = ((TextView)paramView.findViewById(R.id.tv_dianzan_yi));
        localDetailViewHolder.timeView = ((TextView)paramView.findViewById(R.id.tv_time));
        localDetailViewHolder.subtitleView = ((TextView)paramView.findViewById(R.id.tv_vs));
        localDetailViewHolder.iconView = ((ImageView)paramView.findViewById(R.id.iv_jia));
        localDetailViewHolder.hintView = ((TextView)paramView.findViewById(R.id.tv_jia));
        localDetailViewHolder.badgeView = ((ImageView)paramView.findViewById(R.id.iv_yi));
        localDetailViewHolder.statusView = ((TextView)paramView.findViewById(R.id.tv_yi));
        localDetailViewHolder.typeView = ((TextView)paramView.findViewById(R.id.tv_duizhan_type));
        localDetailViewHolder.progressBar = ((ProgressBar)paramView.findViewById(R.id.progressBar));
        localDetailViewHolder.cornerView = ((ImageView)paramView.findViewById(R.id.iv_pinglun_jia));
        localDetailViewHolder.sizeView = ((TextView)paramView.findViewById(R.id.tv_pinglun_jia));
        localDetailViewHolder.markView = ((ImageView)paramView.findViewById(R.id.iv_pinglun_yi));
        localDetailViewHolder.extraView = ((TextView)paramView.findViewById(R.id.tv_pinglun_yi));
        localDetailViewHolder.dateView = ((TextView)paramView.findViewById(R.id.tv_1));
        localDetailViewHolder.descView = ((TextView)paramView.findViewById(R.id.tv_2));
        localDetailViewHolder.addressView = ((TextView)paramView.findViewById(R.id.tv_3));
        localDetailViewHolder.tagView = ((TextView)paramView.findViewById(R.id.tv_4));
        localDetailViewHolder.priceView = ((TextView)paramView.findViewById(R.id.tv_5));
        localDetailViewHolder.countView = ((TextView)paramView.findViewById(R.id.tv_6));
        paramView.setTag(localDetailViewHolder);
      }
      else if (this.activity.currentType.equals("isYiJieShu"))
      {
        paramView = this.activity.layoutInflater.inflate(R.layout.item_dui_zhan_jie_shu, null);
        localResultViewHolder = new ResultViewHolder(this.activity);
        localResultViewHolder.medalView = ((ImageView)paramView.findViewById(R.id.iv_jia_level));
        localResultViewHolder.crownView = ((ImageView)paramView.findViewById(R.id.iv_yi_level));
        paramView.findViewById(R.id.iv_dianzan_jia);
        paramView.findViewById(R.id.iv_dianzan_yi);
        localResultViewHolder.winView = ((TextView)paramView.findViewById(R.id.tv_dianzan_jia));
        localResultViewHolder.lossView = ((TextView)paramView.findViewById(R.id.tv_dianzan_yi));
        localResultViewHolder.titleView = ((TextView)paramView.findViewById(R.id.tv_time));
        localResultViewHolder.subtitleView = ((TextView)paramView.findViewById(R.id.tv_lun));
        localResultViewHolder.dateView = ((TextView)paramView.findViewById(R.id.tv_vs));
        localResultViewHolder.photoView = ((ImageView)paramView.findViewById(R.id.iv_jia));
        localResultViewHolder.countView = ((TextView)paramView.findViewById(R.id.tv_jia));
        localResultViewHolder.badgeView = ((ImageView)paramView.findViewById(R.id.iv_yi));
        localResultViewHolder.scoreView = ((TextView)paramView.findViewById(R.id.tv_yi));
        localResultViewHolder.remarkView = ((TextView)paramView.findViewById(R.id.tv_duizhan_type));
        localResultViewHolder.progressBar = ((ProgressBar)paramView.findViewById(R.id.progressBar));
        localResultViewHolder.resultIconView = ((ImageView)paramView.findViewById(R.id.iv_pinglun_jia));
        localResultViewHolder.rankView = ((TextView)paramView.findViewById(R.id.tv_pinglun_jia));
        localResultViewHolder.flagView = ((ImageView)paramView.findViewById(R.id.iv_pinglun_yi));
        localResultViewHolder.footerView = ((TextView)paramView.findViewById(R.id.tv_pinglun_yi));
        paramView.setTag(localResultViewHolder);
      }
    }
    else if (this.activity.currentType.equals("isTiaoZhanYaoQin"))
    {
      localRecordViewHolder = (RecordViewHolder)paramView.getTag();
    }
    else if (this.activity.currentType.equals("isTiaoZhanZhong"))
    {
      localDetailViewHolder = (DetailViewHolder)paramView.getTag();
    }
    else if (this.activity.currentType.equals("isYiJieShu"))
    {
      localResultViewHolder = (ResultViewHolder)paramView.getTag();
    }

    if (this.activity.currentType.equals("isTiaoZhanYaoQin"))
    {
      Chat localChat = (Chat)this.items.get(paramInt);
      // Tapping tv_chakan fetches full details, using getName() as the match id.
      localRecordViewHolder.timeView.setOnClickListener(new DetailClickListener(this.activity, localChat.getName()));
      // This flag picks the viewpoint. When set, each row names the owner as the challenger and a
      // pending row gets live accept and reject buttons. Otherwise the row names the member as the
      // one challenged, and a pending row shows only a disabled label.
      if (MainActivity.currentContact.getOwner().isVerified())
      {
        // getMaxMembers() holds the answer state: -1 and 1 are the decisions the reject and accept
        // buttons send, and 0 is unanswered. Any other value changes neither button.
        switch (localChat.getMaxMembers())
        {
        case -1:
          localRecordViewHolder.acceptButton.setText("已拒绝");
          localRecordViewHolder.acceptButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
          localRecordViewHolder.acceptButton.setBackground(this.activity.getResources().getDrawable(R.drawable.touming));
          localRecordViewHolder.acceptButton.setEnabled(false);
          // 8 is View.GONE, so the reject button takes no space once a final state is shown.
          localRecordViewHolder.rejectButton.setVisibility(View.GONE);
          break;
        case 0:
          // an unanswered challenge expires after one day
          if (System.currentTimeMillis() - localChat.getCreatedAt() > 86400000L)
          {
            localRecordViewHolder.acceptButton.setText("已过期");
            localRecordViewHolder.acceptButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
            localRecordViewHolder.acceptButton.setBackground(this.activity.getResources().getDrawable(R.drawable.touming));
            localRecordViewHolder.acceptButton.setEnabled(false);
            localRecordViewHolder.rejectButton.setVisibility(View.GONE);
            break;
          }
          // Both buttons send the same id from getMemberCount(). Only the decision differs: 1 to
          // accept and -1 to reject, the values matched by the cases above.
          Object[] arrayOfObject = (Object[])localRecordViewHolder.acceptButton.getTag();
          localRecordViewHolder.acceptButton.setText((CharSequence)arrayOfObject[0]);
          localRecordViewHolder.acceptButton.setTextColor((ColorStateList)arrayOfObject[1]);
          localRecordViewHolder.acceptButton.setBackground((Drawable)arrayOfObject[2]);
          localRecordViewHolder.acceptButton.setEnabled(true);
          localRecordViewHolder.rejectButton.setVisibility(View.VISIBLE);
          localRecordViewHolder.acceptButton.setOnClickListener(new ChallengeDecisionListener(this.activity, localChat.getMemberCount(), 1, localRecordViewHolder.acceptButton, localRecordViewHolder.rejectButton));
          localRecordViewHolder.rejectButton.setOnClickListener(new ChallengeDecisionListener(this.activity, localChat.getMemberCount(), -1, localRecordViewHolder.acceptButton, localRecordViewHolder.rejectButton));
          break;
        case 1:
          localRecordViewHolder.acceptButton.setText("已同意");
          localRecordViewHolder.acceptButton.setTextColor(this.activity.getResources().getColor(R.color.light_blue));
          localRecordViewHolder.acceptButton.setBackground(this.activity.getResources().getDrawable(R.drawable.touming));
          localRecordViewHolder.acceptButton.setEnabled(false);
          localRecordViewHolder.rejectButton.setVisibility(View.GONE);
          break;
        default:
          break;
        }
        // getLastName() supplies the avatar image URI, which is loaded with the circular display
        // options.
        this.activity.imageLoader.displayImage(localChat.getOwner().getLastName(), localRecordViewHolder.avatarView, this.activity.optionsCircle);
        localRecordViewHolder.avatarView.setOnClickListener(new ProfileClickListener2(this.activity, localChat.getOwner().getRank()));
        // Verified users get the badge variant of the level image and others get the plain icon;
        // getFollowingCount() selects both.
        localRecordViewHolder.levelView.setBackground(localChat.getOwner().isVerified()
            ? this.activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(localChat.getOwner().getFollowingCount()))
            : this.activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(localChat.getOwner().getFollowingCount())));
        localRecordViewHolder.nameView.setText(localChat.getOwner().getEmail() + "向您发起挑战");
      }
      else
      {
        switch (localChat.getMaxMembers())
        {
        case -1:
          localRecordViewHolder.acceptButton.setText("已拒绝");
          localRecordViewHolder.acceptButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
          localRecordViewHolder.acceptButton.setBackground(this.activity.getResources().getDrawable(R.drawable.touming));
          localRecordViewHolder.acceptButton.setEnabled(false);
          localRecordViewHolder.rejectButton.setVisibility(View.GONE);
          break;
        case 0:
          // This uses the same one-day cut-off as above: 86400000 ms = 24 × 3600 × 1000. A
          // challenge created 25 hours ago shows as expired, and one created 23 hours ago shows as
          // pending.
          if (System.currentTimeMillis() - localChat.getCreatedAt() > 86400000L)
          {
            localRecordViewHolder.acceptButton.setText("已过期");
            localRecordViewHolder.acceptButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
            localRecordViewHolder.acceptButton.setBackground(this.activity.getResources().getDrawable(R.drawable.touming));
            localRecordViewHolder.acceptButton.setEnabled(false);
            localRecordViewHolder.rejectButton.setVisibility(View.GONE);
            break;
          }
          // From this viewpoint the other player has to answer, so the button is only a disabled
          // label.
          localRecordViewHolder.acceptButton.setText("处理中");
          localRecordViewHolder.acceptButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
          localRecordViewHolder.acceptButton.setBackground(this.activity.getResources().getDrawable(R.drawable.touming));
          localRecordViewHolder.acceptButton.setEnabled(false);
          localRecordViewHolder.rejectButton.setVisibility(View.GONE);
          break;
        case 1:
          localRecordViewHolder.acceptButton.setText("已同意");
          localRecordViewHolder.acceptButton.setTextColor(this.activity.getResources().getColor(R.color.light_blue));
          localRecordViewHolder.acceptButton.setBackground(this.activity.getResources().getDrawable(R.drawable.touming));
          localRecordViewHolder.acceptButton.setEnabled(false);
          localRecordViewHolder.rejectButton.setVisibility(View.GONE);
          break;
        default:
          break;
        }
        this.activity.imageLoader.displayImage(localChat.getMember().getLastName(), localRecordViewHolder.avatarView, this.activity.optionsCircle);
        localRecordViewHolder.avatarView.setOnClickListener(new ProfileClickListener2(this.activity, localChat.getMember().getRank()));
        localRecordViewHolder.levelView.setBackground(localChat.getMember().isVerified()
            ? this.activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(localChat.getMember().getFollowingCount()))
            : this.activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(localChat.getMember().getFollowingCount())));
        localRecordViewHolder.nameView.setText("您向" + localChat.getMember().getEmail() + "发起挑战");
      }
    }
    else if (this.activity.currentType.equals("isTiaoZhanZhong"))
    {
      // Each UserStats holds both players. getProfile() drives the yi-side views together with
      // getRecentStats(), and getSettings() drives the jia-side views together with
      // getHistoryStats(). Swapping one pairing mixes up the players' names, avatars and counts.
      UserStats localUserStats1 = (UserStats)this.items.get(paramInt);
      User localUser1 = localUserStats1.getProfile();
      User localUser2 = localUserStats1.getSettings();
      Notice localNotice = localUserStats1.getCounters();
      Stats localStats1 = localUserStats1.getRecentStats();
      Stats localStats2 = localUserStats1.getHistoryStats();
      Article localArticle1 = localUser2.getAttributes();
      // get(0) needs each player's like list to be non-empty; an empty list throws
      // IndexOutOfBoundsException while binding.
      Ad localAd1 = localArticle1.getSegments().get(0);
      Article localArticle2 = localUser1.getAttributes();
      Ad localAd2 = localArticle2.getSegments().get(0);
      // 4 is View.INVISIBLE, so the button keeps its space, unlike the GONE used on the reject
      // button.
      localDetailViewHolder.actionButton.setVisibility(View.INVISIBLE);
      localDetailViewHolder.timeView.setText(localNotice.getContent());
      // getReadCount() and getPriority() are the two team ids, resolved to names against
      // activity.products.
      localDetailViewHolder.subtitleView.setText(localNotice.getSender() + " " + TeamData.teamNameById(localNotice.getReadCount(), this.activity.products) + " vs " + TeamData.teamNameById(localNotice.getPriority(), this.activity.products));
      // The returned array must hold at least six strings; entries 0 to 5 fill tv_1 to tv_6 in
      // order.
      String[] arrayOfString = com.easemob.b.a_2.a(localUserStats1.getStartTime(), localUserStats1.getEndTime());
      localDetailViewHolder.dateView.setText(arrayOfString[0]);
      localDetailViewHolder.descView.setText(arrayOfString[1]);
      localDetailViewHolder.addressView.setText(arrayOfString[2]);
      localDetailViewHolder.tagView.setText(arrayOfString[3]);
      localDetailViewHolder.priceView.setText(arrayOfString[4]);
      localDetailViewHolder.countView.setText(arrayOfString[5]);
      this.activity.imageLoader.displayImage(localUser2.getLastName(), localDetailViewHolder.iconView, this.activity.optionsCircle);
      this.activity.imageLoader.displayImage(localUser1.getLastName(), localDetailViewHolder.badgeView, this.activity.optionsCircle);
      localDetailViewHolder.frameView.setBackground(localUser1.isVerified()
          ? this.activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(localUser1.getFollowingCount()))
          : this.activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(localUser1.getFollowingCount())));
      localDetailViewHolder.avatarView.setBackground(localUser2.isVerified()
          ? this.activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(localUser2.getFollowingCount()))
          : this.activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(localUser2.getFollowingCount())));
      localDetailViewHolder.iconView.setOnClickListener(new ProfileClickListener2(this.activity, localUser2.getRank()));
      localDetailViewHolder.badgeView.setOnClickListener(new ProfileClickListener2(this.activity, localUser1.getRank()));
      localDetailViewHolder.hintView.setText(localUser2.getEmail());
      localDetailViewHolder.statusView.setText(localUser1.getEmail());
      localDetailViewHolder.typeView.setText(localUserStats1.getStatus());
      int i = localStats2.getTotal();
      int j = localStats1.getTotal();
      // The bar shows the jia side's share of both totals. For example, a history total of 30 and
      // a recent total of 10 give max 40 and progress 30, so the bar is three quarters full. With
      // both totals at 0 the max is 0 and the bar stays empty.
      localDetailViewHolder.progressBar.setMax(j + i);
      localDetailViewHolder.progressBar.setProgress(i);
      localDetailViewHolder.sizeView.setText(new StringBuilder(String.valueOf(localStats2.getUnread())).toString());
      localDetailViewHolder.extraView.setText(new StringBuilder(String.valueOf(localStats1.getUnread())).toString());
      localDetailViewHolder.nickView.setText(new StringBuilder(String.valueOf(localStats2.getOnline())).toString());
      localDetailViewHolder.ageView.setText(new StringBuilder(String.valueOf(localStats1.getOnline())).toString());
      // Each heart reflects only the first like entry of its side.
      if (localAd1.isVisible())
        localDetailViewHolder.leftIconView.setBackground(this.activity.getResources().getDrawable(R.drawable.xihuan_gaoliang));
      else
        localDetailViewHolder.leftIconView.setBackground(this.activity.getResources().getDrawable(R.drawable.xihuan));
      if (localAd2.isVisible())
        localDetailViewHolder.rightIconView.setBackground(this.activity.getResources().getDrawable(R.drawable.xihuan_gaoliang));
      else
        localDetailViewHolder.rightIconView.setBackground(this.activity.getResources().getDrawable(R.drawable.xihuan));
      // The icon and count text of one side share one target, so either can be tapped. The flag is
      // true for the jia side and false for the yi side, and both sides receive the same progress
      // bar.
      localDetailViewHolder.leftIconView.setOnClickListener(new LikeClickListener3(this.activity, localDetailViewHolder.leftIconView, localDetailViewHolder.nickView, localDetailViewHolder.progressBar, localAd1, localArticle1, true));
      localDetailViewHolder.nickView.setOnClickListener(new LikeClickListener3(this.activity, localDetailViewHolder.leftIconView, localDetailViewHolder.nickView, localDetailViewHolder.progressBar, localAd1, localArticle1, true));
      localDetailViewHolder.rightIconView.setOnClickListener(new LikeClickListener3(this.activity, localDetailViewHolder.rightIconView, localDetailViewHolder.ageView, localDetailViewHolder.progressBar, localAd2, localArticle2, false));
      localDetailViewHolder.ageView.setOnClickListener(new LikeClickListener3(this.activity, localDetailViewHolder.rightIconView, localDetailViewHolder.ageView, localDetailViewHolder.progressBar, localAd2, localArticle2, false));
      // Every text and comment view gets a listener for the same pair of users, in
      // profile-then-settings order.
      localDetailViewHolder.timeView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser1, localUser2));
      localDetailViewHolder.subtitleView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser1, localUser2));
      localDetailViewHolder.typeView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser1, localUser2));
      localDetailViewHolder.dateView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser1, localUser2));
      localDetailViewHolder.descView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser1, localUser2));
      localDetailViewHolder.addressView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser1, localUser2));
      localDetailViewHolder.tagView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser1, localUser2));
      localDetailViewHolder.priceView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser1, localUser2));
      localDetailViewHolder.countView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser1, localUser2));
      localDetailViewHolder.cornerView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser1, localUser2));
      localDetailViewHolder.sizeView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser1, localUser2));
      localDetailViewHolder.markView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser1, localUser2));
      localDetailViewHolder.extraView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser1, localUser2));
    }
    else if (this.activity.currentType.equals("isYiJieShu"))
    {
      // Finished matches keep the in-progress pairing: getSettings() with getHistoryStats() on the
      // jia side, getProfile() with getRecentStats() on the yi side. Unlike the in-progress row,
      // getSender() and the team line sit in separate views.
      UserStats localUserStats2 = (UserStats)this.items.get(paramInt);
      User localUser3 = localUserStats2.getProfile();
      User localUser4 = localUserStats2.getSettings();
      Notice localNotice = localUserStats2.getCounters();
      Stats localStats3 = localUserStats2.getRecentStats();
      Stats localStats4 = localUserStats2.getHistoryStats();
      localUser4.getAttributes().getSegments().get(0);
      localUser3.getAttributes().getSegments().get(0);
      localResultViewHolder.titleView.setText(localNotice.getContent());
      localResultViewHolder.subtitleView.setText(localNotice.getSender());
      localResultViewHolder.dateView.setText(TeamData.teamNameById(localNotice.getReadCount(), this.activity.products) + " vs " + TeamData.teamNameById(localNotice.getPriority(), this.activity.products));
      this.activity.imageLoader.displayImage(localUser4.getLastName(), localResultViewHolder.photoView, this.activity.optionsCircle);
      this.activity.imageLoader.displayImage(localUser3.getLastName(), localResultViewHolder.badgeView, this.activity.optionsCircle);
      localResultViewHolder.crownView.setBackground(localUser3.isVerified()
          ? this.activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(localUser3.getFollowingCount()))
          : this.activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(localUser3.getFollowingCount())));
      localResultViewHolder.medalView.setBackground(localUser4.isVerified()
          ? this.activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(localUser4.getFollowingCount()))
          : this.activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(localUser4.getFollowingCount())));
      localResultViewHolder.photoView.setOnClickListener(new ProfileClickListener2(this.activity, localUser4.getRank()));
      localResultViewHolder.badgeView.setOnClickListener(new ProfileClickListener2(this.activity, localUser3.getRank()));
      localResultViewHolder.countView.setText(localUser4.getEmail());
      localResultViewHolder.scoreView.setText(localUser3.getEmail());
      localResultViewHolder.remarkView.setText(localUserStats2.getStatus());
      localResultViewHolder.rankView.setText(new StringBuilder(String.valueOf(localStats4.getUnread())).toString());
      localResultViewHolder.footerView.setText(new StringBuilder(String.valueOf(localStats3.getUnread())).toString());
      localResultViewHolder.winView.setText(new StringBuilder(String.valueOf(localStats4.getOnline())).toString());
      localResultViewHolder.lossView.setText(new StringBuilder(String.valueOf(localStats3.getOnline())).toString());
      // The split matches the in-progress bar: progress is the jia side's total out of both.
      int k = localStats4.getTotal();
      int m = localStats3.getTotal();
      localResultViewHolder.progressBar.setMax(m + k);
      localResultViewHolder.progressBar.setProgress(k);
      localResultViewHolder.titleView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser3, localUser4));
      localResultViewHolder.dateView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser3, localUser4));
      localResultViewHolder.subtitleView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser3, localUser4));
      localResultViewHolder.remarkView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser3, localUser4));
      localResultViewHolder.resultIconView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser3, localUser4));
      localResultViewHolder.rankView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser3, localUser4));
      localResultViewHolder.flagView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser3, localUser4));
      localResultViewHolder.footerView.setOnClickListener(new ChallengeDetailClickListener(this.activity, localUser3, localUser4));
    }
    return paramView;
  }
}
