/*
 * Binds the activity's challenge list and picks one of three row layouts from the activity's
 * currentType string. "isTiaoZhanYaoQin" rows come from Chat items and carry accept and reject
 * buttons. "isTiaoZhanZhong" and "isYiJieShu" rows come from UserStats items and compare two users
 * with their stats and a shared progress bar. The activity supplies the items through setItems and
 * owns the inflater, image loader, display options, team list and resources that rows read. Each
 * bind attaches new listeners that open a profile, the detail, a like action or a decision, and
 * item classes must match currentType because every branch casts unchecked.
 */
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

final class DuiZhanJiLuAdapter extends BaseAdapter
{
  /**
   * Rows to display. getCount and getItem read this field directly, so setItems must run before
   * the list first queries the adapter. Each element must be a Chat or a UserStats, matching the
   * activity's currentType.
   */
  private List<? extends Object> items;
  /**
   * Owning activity. Every bind reads its currentType, layoutInflater, imageLoader, optionsCircle,
   * products and resources, so rows follow the activity's current mode.
   */
  private DuiZhanJiLuActivity activity;

  DuiZhanJiLuAdapter(DuiZhanJiLuActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Stores the list reference as given. Nothing here notifies the list view, so the caller must
   * trigger a refresh after swapping items.
   */
  public final void setItems(List<? extends Object> items)
  {
    this.items = items;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  /**
   * Uses the position as the id, so an id stays stable only while the list is unchanged.
   */
  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  /**
   * Works in two passes. First it gets a holder: either it inflates the layout for the current
   * mode and caches the child views in a new holder stored as the row's tag, or it reads that tag
   * from a recycled row. Then it fills the holder from the item at position. Only one view type is
   * reported, so a recycled row is assumed to carry the current mode's holder class; currentType
   * must not change while rows of another mode can still be recycled. For any other currentType,
   * convertView comes back untouched.
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ResultViewHolder resultHolder = null;
    DetailViewHolder detailHolder = null;
    RecordViewHolder recordHolder = null;
    if (convertView == null)
    {
      // Invitation rows hold an avatar, a level icon, a message text, a tappable detail view, and
      // accept and reject buttons.
      if (this.activity.currentType.equals("isTiaoZhanYaoQin"))
      {
        convertView = this.activity.layoutInflater.inflate(R.layout.item_tiao_zhan_yao_qin_jishudi, null);
        recordHolder = new RecordViewHolder(this.activity);
        recordHolder.avatarView = ((ImageView)convertView.findViewById(R.id.iv_head));
        recordHolder.levelView = ((ImageView)convertView.findViewById(R.id.iv_level));
        recordHolder.nameView = ((TextView)convertView.findViewById(R.id.tv_name));
        recordHolder.timeView = ((TextView)convertView.findViewById(R.id.tv_chakan));
        recordHolder.acceptButton = ((Button)convertView.findViewById(R.id.btn_tongyi));
        recordHolder.rejectButton = ((Button)convertView.findViewById(R.id.btn_jujue));
        // Saves the accept button's layout text, text colours and background before any bind
        // changes them. Case 0 restores this look when a recycled row last showed a finished
        // state.
        recordHolder.acceptButton.setTag(new Object[] { recordHolder.acceptButton.getText(), recordHolder.acceptButton.getTextColors(), recordHolder.acceptButton.getBackground() });
        convertView.setTag(recordHolder);
      }
      else if (this.activity.currentType.equals("isTiaoZhanZhong"))
      {
        convertView = this.activity.layoutInflater.inflate(R.layout.item_dui_zhan_jin_xin_remen, null);
        detailHolder = new DetailViewHolder(this.activity);
        detailHolder.actionButton = ((Button)convertView.findViewById(R.id.btn_remenimage));
        detailHolder.avatarView = ((ImageView)convertView.findViewById(R.id.iv_jia_level));
        detailHolder.frameView = ((ImageView)convertView.findViewById(R.id.iv_yi_level));
        detailHolder.leftIconView = ((ImageView)convertView.findViewById(R.id.iv_dianzan_jia));
        detailHolder.rightIconView = ((ImageView)convertView.findViewById(R.id.iv_dianzan_yi));
        detailHolder.nickView = ((TextView)convertView.findViewById(R.id.tv_dianzan_jia));
        detailHolder.ageView = ((TextView)convertView.findViewById(R.id.tv_dianzan_yi));
        detailHolder.timeView = ((TextView)convertView.findViewById(R.id.tv_time));
        detailHolder.subtitleView = ((TextView)convertView.findViewById(R.id.tv_vs));
        detailHolder.iconView = ((ImageView)convertView.findViewById(R.id.iv_jia));
        detailHolder.hintView = ((TextView)convertView.findViewById(R.id.tv_jia));
        detailHolder.badgeView = ((ImageView)convertView.findViewById(R.id.iv_yi));
        detailHolder.statusView = ((TextView)convertView.findViewById(R.id.tv_yi));
        detailHolder.typeView = ((TextView)convertView.findViewById(R.id.tv_duizhan_type));
        detailHolder.progressBar = ((ProgressBar)convertView.findViewById(R.id.progressBar));
        detailHolder.cornerView = ((ImageView)convertView.findViewById(R.id.iv_pinglun_jia));
        detailHolder.sizeView = ((TextView)convertView.findViewById(R.id.tv_pinglun_jia));
        detailHolder.markView = ((ImageView)convertView.findViewById(R.id.iv_pinglun_yi));
        detailHolder.extraView = ((TextView)convertView.findViewById(R.id.tv_pinglun_yi));
        detailHolder.dateView = ((TextView)convertView.findViewById(R.id.tv_1));
        detailHolder.descView = ((TextView)convertView.findViewById(R.id.tv_2));
        detailHolder.addressView = ((TextView)convertView.findViewById(R.id.tv_3));
        detailHolder.tagView = ((TextView)convertView.findViewById(R.id.tv_4));
        detailHolder.priceView = ((TextView)convertView.findViewById(R.id.tv_5));
        detailHolder.countView = ((TextView)convertView.findViewById(R.id.tv_6));
        convertView.setTag(detailHolder);
      }
      else if (this.activity.currentType.equals("isYiJieShu"))
      {
        convertView = this.activity.layoutInflater.inflate(R.layout.item_dui_zhan_jie_shu, null);
        resultHolder = new ResultViewHolder(this.activity);
        resultHolder.medalView = ((ImageView)convertView.findViewById(R.id.iv_jia_level));
        resultHolder.crownView = ((ImageView)convertView.findViewById(R.id.iv_yi_level));
        convertView.findViewById(R.id.iv_dianzan_jia);
        convertView.findViewById(R.id.iv_dianzan_yi);
        resultHolder.winView = ((TextView)convertView.findViewById(R.id.tv_dianzan_jia));
        resultHolder.lossView = ((TextView)convertView.findViewById(R.id.tv_dianzan_yi));
        resultHolder.titleView = ((TextView)convertView.findViewById(R.id.tv_time));
        resultHolder.subtitleView = ((TextView)convertView.findViewById(R.id.tv_lun));
        resultHolder.dateView = ((TextView)convertView.findViewById(R.id.tv_vs));
        resultHolder.photoView = ((ImageView)convertView.findViewById(R.id.iv_jia));
        resultHolder.countView = ((TextView)convertView.findViewById(R.id.tv_jia));
        resultHolder.badgeView = ((ImageView)convertView.findViewById(R.id.iv_yi));
        resultHolder.scoreView = ((TextView)convertView.findViewById(R.id.tv_yi));
        resultHolder.remarkView = ((TextView)convertView.findViewById(R.id.tv_duizhan_type));
        resultHolder.progressBar = ((ProgressBar)convertView.findViewById(R.id.progressBar));
        resultHolder.resultIconView = ((ImageView)convertView.findViewById(R.id.iv_pinglun_jia));
        resultHolder.rankView = ((TextView)convertView.findViewById(R.id.tv_pinglun_jia));
        resultHolder.flagView = ((ImageView)convertView.findViewById(R.id.iv_pinglun_yi));
        resultHolder.footerView = ((TextView)convertView.findViewById(R.id.tv_pinglun_yi));
        convertView.setTag(resultHolder);
      }
    }
    else if (this.activity.currentType.equals("isTiaoZhanYaoQin"))
    {
      recordHolder = (RecordViewHolder)convertView.getTag();
    }
    else if (this.activity.currentType.equals("isTiaoZhanZhong"))
    {
      detailHolder = (DetailViewHolder)convertView.getTag();
    }
    else if (this.activity.currentType.equals("isYiJieShu"))
    {
      resultHolder = (ResultViewHolder)convertView.getTag();
    }

    if (this.activity.currentType.equals("isTiaoZhanYaoQin"))
    {
      // Each Chat is one challenge invitation. Its getName value is sent as the duiZhanId when the
      // message view is tapped, which fetches and opens the detail screen.
      Chat chat = (Chat)this.items.get(position);
      recordHolder.timeView.setOnClickListener(new DetailClickListener(this.activity, chat.getName()));
      // Chooses whose side the row is told from. When the current contact's owner is verified, the
      // row shows the chat owner as the challenger and offers accept and reject. Otherwise it
      // shows the chat member as the one challenged and never enables the buttons.
      if (MainActivity.currentContact.getOwner().isVerified())
      {
        // getMaxMembers is read as the answer state: -1 is rejected, 0 is unanswered and 1 is
        // accepted. Any other value leaves both buttons as the recycled row last had them.
        switch (chat.getMaxMembers())
        {
        case -1:
          // Each finished state disables the accept button, turns it into a status label and hides
          // the reject button.
          recordHolder.acceptButton.setText("已拒绝");
          recordHolder.acceptButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
          recordHolder.acceptButton.setBackground(this.activity.getResources().getDrawable(R.drawable.touming));
          recordHolder.acceptButton.setEnabled(false);
          recordHolder.rejectButton.setVisibility(View.GONE);
          break;
        case 0:
          // an unanswered challenge expires after one day
          if (System.currentTimeMillis() - chat.getCreatedAt() > 86400000L)
          {
            recordHolder.acceptButton.setText("已过期");
            recordHolder.acceptButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
            recordHolder.acceptButton.setBackground(this.activity.getResources().getDrawable(R.drawable.touming));
            recordHolder.acceptButton.setEnabled(false);
            recordHolder.rejectButton.setVisibility(View.GONE);
            break;
          }
          // Still pending and inside the window, so restore the saved layout look and re-enable
          // both buttons. This row may have shown a finished state for another item.
          Object[] acceptDefaults = (Object[])recordHolder.acceptButton.getTag();
          recordHolder.acceptButton.setText((CharSequence)acceptDefaults[0]);
          recordHolder.acceptButton.setTextColor((ColorStateList)acceptDefaults[1]);
          recordHolder.acceptButton.setBackground((Drawable)acceptDefaults[2]);
          recordHolder.acceptButton.setEnabled(true);
          recordHolder.rejectButton.setVisibility(View.VISIBLE);
          // Both listeners receive the chat's getMemberCount value and both buttons. Accept passes
          // 1 and reject passes -1, the same numbers this switch renders as accepted and rejected.
          recordHolder.acceptButton.setOnClickListener(new ChallengeDecisionListener(this.activity, chat.getMemberCount(), 1, recordHolder.acceptButton, recordHolder.rejectButton));
          recordHolder.rejectButton.setOnClickListener(new ChallengeDecisionListener(this.activity, chat.getMemberCount(), -1, recordHolder.acceptButton, recordHolder.rejectButton));
          break;
        case 1:
          recordHolder.acceptButton.setText("已同意");
          recordHolder.acceptButton.setTextColor(this.activity.getResources().getColor(R.color.light_blue));
          recordHolder.acceptButton.setBackground(this.activity.getResources().getDrawable(R.drawable.touming));
          recordHolder.acceptButton.setEnabled(false);
          recordHolder.rejectButton.setVisibility(View.GONE);
          break;
        default:
          break;
        }
        // The owner's getLastName value is the image source for the circular avatar, and tapping
        // the avatar opens the owner's page by getRank.
        this.activity.imageLoader.displayImage(chat.getOwner().getLastName(), recordHolder.avatarView, this.activity.optionsCircle);
        recordHolder.avatarView.setOnClickListener(new ProfileClickListener2(this.activity, chat.getOwner().getRank()));
        // Verified users get getLevelBadge and others get getLevelIcon, both indexed by
        // getFollowingCount. Every level view in this adapter follows this rule.
        recordHolder.levelView.setBackground(chat.getOwner().isVerified()
            ? this.activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(chat.getOwner().getFollowingCount()))
            : this.activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(chat.getOwner().getFollowingCount())));
        // The text reads "<owner> challenged you".
        recordHolder.nameView.setText(chat.getOwner().getEmail() + "向您发起挑战");
      }
      else
      {
        // Outgoing side: the viewer sent the challenge, so a pending item shows 处理中 (processing)
        // as a disabled label instead of offering actions.
        switch (chat.getMaxMembers())
        {
        case -1:
          recordHolder.acceptButton.setText("已拒绝");
          recordHolder.acceptButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
          recordHolder.acceptButton.setBackground(this.activity.getResources().getDrawable(R.drawable.touming));
          recordHolder.acceptButton.setEnabled(false);
          recordHolder.rejectButton.setVisibility(View.GONE);
          break;
        case 0:
          // Same 24-hour cutoff as above. A challenge created 90,000,000 ms ago (25 hours) exceeds
          // 86,400,000 and shows 已过期 (expired); one created 82,800,000 ms ago (23 hours) falls
          // through to processing.
          if (System.currentTimeMillis() - chat.getCreatedAt() > 86400000L)
          {
            recordHolder.acceptButton.setText("已过期");
            recordHolder.acceptButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
            recordHolder.acceptButton.setBackground(this.activity.getResources().getDrawable(R.drawable.touming));
            recordHolder.acceptButton.setEnabled(false);
            recordHolder.rejectButton.setVisibility(View.GONE);
            break;
          }
          recordHolder.acceptButton.setText("处理中");
          recordHolder.acceptButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
          recordHolder.acceptButton.setBackground(this.activity.getResources().getDrawable(R.drawable.touming));
          recordHolder.acceptButton.setEnabled(false);
          recordHolder.rejectButton.setVisibility(View.GONE);
          break;
        case 1:
          recordHolder.acceptButton.setText("已同意");
          recordHolder.acceptButton.setTextColor(this.activity.getResources().getColor(R.color.light_blue));
          recordHolder.acceptButton.setBackground(this.activity.getResources().getDrawable(R.drawable.touming));
          recordHolder.acceptButton.setEnabled(false);
          recordHolder.rejectButton.setVisibility(View.GONE);
          break;
        default:
          break;
        }
        // The avatar, level and profile link come from the invited member rather than the owner.
        this.activity.imageLoader.displayImage(chat.getMember().getLastName(), recordHolder.avatarView, this.activity.optionsCircle);
        recordHolder.avatarView.setOnClickListener(new ProfileClickListener2(this.activity, chat.getMember().getRank()));
        recordHolder.levelView.setBackground(chat.getMember().isVerified()
            ? this.activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(chat.getMember().getFollowingCount()))
            : this.activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(chat.getMember().getFollowingCount())));
        // The text reads "you challenged <member>".
        recordHolder.nameView.setText("您向" + chat.getMember().getEmail() + "发起挑战");
      }
    }
    else if (this.activity.currentType.equals("isTiaoZhanZhong"))
    {
      // getProfile is used as the yi side and getSettings as the jia side. Jia fills the left-hand
      // views, and the progress bar counts jia's total.
      UserStats userStats = (UserStats)this.items.get(position);
      User yiUser = userStats.getProfile();
      User jiaUser = userStats.getSettings();
      Notice notice = userStats.getCounters();
      Stats yiStats = userStats.getRecentStats();
      Stats jiaStats = userStats.getHistoryStats();
      // Each user's first segment carries that side's like state. Both attribute lists therefore
      // need at least one segment, or get(0) throws.
      Article jiaArticle = jiaUser.getAttributes();
      Ad jiaLike = jiaArticle.getSegments().get(0);
      Article yiArticle = yiUser.getAttributes();
      Ad yiLike = yiArticle.getSegments().get(0);
      // The action button is hidden on every bind, so a recycled row never shows it.
      detailHolder.actionButton.setVisibility(View.INVISIBLE);
      detailHolder.timeView.setText(notice.getContent());
      // The heading combines the notice sender with two team names looked up in the activity's
      // products by getReadCount and getPriority, giving text such as "sender A vs B".
      detailHolder.subtitleView.setText(notice.getSender() + " " + TeamData.teamNameById(notice.getReadCount(), this.activity.products) + " vs " + TeamData.teamNameById(notice.getPriority(), this.activity.products));
      // The six returned texts fill six labels in order, so the array must hold at least six
      // entries.
      String[] texts = com.easemob.b.a_2.a(userStats.getStartTime(), userStats.getEndTime());
      detailHolder.dateView.setText(texts[0]);
      detailHolder.descView.setText(texts[1]);
      detailHolder.addressView.setText(texts[2]);
      detailHolder.tagView.setText(texts[3]);
      detailHolder.priceView.setText(texts[4]);
      detailHolder.countView.setText(texts[5]);
      // Jia's image goes on the left icon and yi's on the badge view; each avatar opens that
      // user's page by getRank.
      this.activity.imageLoader.displayImage(jiaUser.getLastName(), detailHolder.iconView, this.activity.optionsCircle);
      this.activity.imageLoader.displayImage(yiUser.getLastName(), detailHolder.badgeView, this.activity.optionsCircle);
      detailHolder.frameView.setBackground(yiUser.isVerified()
          ? this.activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(yiUser.getFollowingCount()))
          : this.activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(yiUser.getFollowingCount())));
      detailHolder.avatarView.setBackground(jiaUser.isVerified()
          ? this.activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(jiaUser.getFollowingCount()))
          : this.activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(jiaUser.getFollowingCount())));
      detailHolder.iconView.setOnClickListener(new ProfileClickListener2(this.activity, jiaUser.getRank()));
      detailHolder.badgeView.setOnClickListener(new ProfileClickListener2(this.activity, yiUser.getRank()));
      detailHolder.hintView.setText(jiaUser.getEmail());
      detailHolder.statusView.setText(yiUser.getEmail());
      detailHolder.typeView.setText(userStats.getStatus());
      // The bar's maximum is the sum of both totals and its progress is jia's total, so the filled
      // share is jia's fraction. Jia 30 and yi 10 give max 40 and progress 30, three quarters
      // filled; two zero totals give an empty bar.
      int jiaTotal = jiaStats.getTotal();
      int yiTotal = yiStats.getTotal();
      detailHolder.progressBar.setMax(yiTotal + jiaTotal);
      detailHolder.progressBar.setProgress(jiaTotal);
      // Each count is turned into its decimal text, because setText with a bare int would be taken
      // as a resource id.
      detailHolder.sizeView.setText(new StringBuilder(String.valueOf(jiaStats.getUnread())).toString());
      detailHolder.extraView.setText(new StringBuilder(String.valueOf(yiStats.getUnread())).toString());
      detailHolder.nickView.setText(new StringBuilder(String.valueOf(jiaStats.getOnline())).toString());
      detailHolder.ageView.setText(new StringBuilder(String.valueOf(yiStats.getOnline())).toString());
      // A visible like state shows the highlighted heart and anything else shows the plain one.
      // Both branches set the icon, so a recycled row never keeps a stale heart.
      if (jiaLike.isVisible())
        detailHolder.leftIconView.setBackground(this.activity.getResources().getDrawable(R.drawable.xihuan_gaoliang));
      else
        detailHolder.leftIconView.setBackground(this.activity.getResources().getDrawable(R.drawable.xihuan));
      if (yiLike.isVisible())
        detailHolder.rightIconView.setBackground(this.activity.getResources().getDrawable(R.drawable.xihuan_gaoliang));
      else
        detailHolder.rightIconView.setBackground(this.activity.getResources().getDrawable(R.drawable.xihuan));
      // On each side, the icon and the count get the same listener setup. True marks the jia
      // (left) side and false the yi side, and both sides share the row's progress bar.
      detailHolder.leftIconView.setOnClickListener(new LikeClickListener3(this.activity, detailHolder.leftIconView, detailHolder.nickView, detailHolder.progressBar, jiaLike, jiaArticle, true));
      detailHolder.nickView.setOnClickListener(new LikeClickListener3(this.activity, detailHolder.leftIconView, detailHolder.nickView, detailHolder.progressBar, jiaLike, jiaArticle, true));
      detailHolder.rightIconView.setOnClickListener(new LikeClickListener3(this.activity, detailHolder.rightIconView, detailHolder.ageView, detailHolder.progressBar, yiLike, yiArticle, false));
      detailHolder.ageView.setOnClickListener(new LikeClickListener3(this.activity, detailHolder.rightIconView, detailHolder.ageView, detailHolder.progressBar, yiLike, yiArticle, false));
      // Every text and comment view in the row opens the challenge detail with both users, each
      // through its own listener instance.
      detailHolder.timeView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      detailHolder.subtitleView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      detailHolder.typeView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      detailHolder.dateView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      detailHolder.descView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      detailHolder.addressView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      detailHolder.tagView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      detailHolder.priceView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      detailHolder.countView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      detailHolder.cornerView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      detailHolder.sizeView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      detailHolder.markView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      detailHolder.extraView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
    }
    else if (this.activity.currentType.equals("isYiJieShu"))
    {
      // Finished rows read the same UserStats fields as ongoing rows but have no like controls.
      UserStats userStats = (UserStats)this.items.get(position);
      User yiUser = userStats.getProfile();
      User jiaUser = userStats.getSettings();
      Notice notice = userStats.getCounters();
      Stats yiStats = userStats.getRecentStats();
      Stats jiaStats = userStats.getHistoryStats();
      jiaUser.getAttributes().getSegments().get(0);
      yiUser.getAttributes().getSegments().get(0);
      // Unlike the ongoing row, the sender and the team pair go to separate views: subtitleView
      // gets the sender and dateView gets the "A vs B" text.
      resultHolder.titleView.setText(notice.getContent());
      resultHolder.subtitleView.setText(notice.getSender());
      resultHolder.dateView.setText(TeamData.teamNameById(notice.getReadCount(), this.activity.products) + " vs " + TeamData.teamNameById(notice.getPriority(), this.activity.products));
      this.activity.imageLoader.displayImage(jiaUser.getLastName(), resultHolder.photoView, this.activity.optionsCircle);
      this.activity.imageLoader.displayImage(yiUser.getLastName(), resultHolder.badgeView, this.activity.optionsCircle);
      resultHolder.crownView.setBackground(yiUser.isVerified()
          ? this.activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(yiUser.getFollowingCount()))
          : this.activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(yiUser.getFollowingCount())));
      resultHolder.medalView.setBackground(jiaUser.isVerified()
          ? this.activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(jiaUser.getFollowingCount()))
          : this.activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(jiaUser.getFollowingCount())));
      resultHolder.photoView.setOnClickListener(new ProfileClickListener2(this.activity, jiaUser.getRank()));
      resultHolder.badgeView.setOnClickListener(new ProfileClickListener2(this.activity, yiUser.getRank()));
      resultHolder.countView.setText(jiaUser.getEmail());
      resultHolder.scoreView.setText(yiUser.getEmail());
      resultHolder.remarkView.setText(userStats.getStatus());
      resultHolder.rankView.setText(new StringBuilder(String.valueOf(jiaStats.getUnread())).toString());
      resultHolder.footerView.setText(new StringBuilder(String.valueOf(yiStats.getUnread())).toString());
      resultHolder.winView.setText(new StringBuilder(String.valueOf(jiaStats.getOnline())).toString());
      resultHolder.lossView.setText(new StringBuilder(String.valueOf(yiStats.getOnline())).toString());
      // Same split as ongoing rows: the maximum is the combined total and the progress is jia's
      // total.
      int jiaTotal = jiaStats.getTotal();
      int yiTotal = yiStats.getTotal();
      resultHolder.progressBar.setMax(yiTotal + jiaTotal);
      resultHolder.progressBar.setProgress(jiaTotal);
      // These views open the challenge detail, while the two avatars keep their profile links.
      resultHolder.titleView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      resultHolder.dateView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      resultHolder.subtitleView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      resultHolder.remarkView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      resultHolder.resultIconView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      resultHolder.rankView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      resultHolder.flagView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
      resultHolder.footerView.setOnClickListener(new ChallengeDetailClickListener(this.activity, yiUser, jiaUser));
    }
    return convertView;
  }
}
