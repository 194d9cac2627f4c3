/*
 * BaseAdapter for GuanZhuActivity's list of users. Each row shows a user's avatar, level icon,
 * name, time and follow button, plus that user's Article with up to three images and share, like
 * and comment counts. Rows are recycled through a GuanZhuViewHolder kept in the view tag. Every
 * bind makes new click listeners tied to the current user or article, so a recycled row never acts
 * on a stale item. Image loading, inflation and display options are all taken from the owning
 * activity.
 */
package com.renvivex.mengmeng.activity.geren;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.team.LevelIconUtil;

import java.util.List;

final class FollowAdapter extends BaseAdapter {
  private GuanZhuActivity activity;
  private List<User> items;

  FollowAdapter(GuanZhuActivity activity) {
    this.activity = activity;
  }

  /**
   * The list is kept by reference, not copied. It must be set before the list view asks for a
   * count, because getCount reads items directly.
   */
  public final void setItems(List<User> items) {
    this.items = items;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int position) {
    return items.get(position);
  }

  /**
   * The position doubles as the id, so ids are not stable when the list changes.
   */
  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    GuanZhuViewHolder holder;
    // A new row is inflated only when there is no view to reuse. Otherwise the holder saved in the
    // tag on an earlier bind is reused, which skips the findViewById lookups.
    if (convertView == null) {
      holder = new GuanZhuViewHolder(activity);
      convertView = activity.layoutInflater.inflate(R.layout.item_guan_zhu, null);
      holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
      holder.backgroundImage = (ImageView) convertView.findViewById(R.id.iv_level);
      holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
      holder.timeText = (TextView) convertView.findViewById(R.id.tv_reg_time);
      holder.followButton = (Button) convertView.findViewById(R.id.btn_guanzhu);
      holder.titleText = (TextView) convertView.findViewById(R.id.tv_biaoti);
      holder.summaryText = (TextView) convertView.findViewById(R.id.tv_zhaiyao);
      holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_suolietu1);
      holder.shareImage = (ImageView) convertView.findViewById(R.id.iv_suolietu2);
      holder.thumbImage = (ImageView) convertView.findViewById(R.id.iv_suolietu3);
      holder.actionButton = (Button) convertView.findViewById(R.id.btn_chakanquanwen);
      convertView.findViewById(R.id.ll_zhuanfa);
      holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.ll_dianzan);
      holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ll_pinglun);
      holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_dianzan);
      holder.line1Text = (TextView) convertView.findViewById(R.id.tv_redu);
      holder.line2Text = (TextView) convertView.findViewById(R.id.tv_zhuanfa_num);
      holder.line3Text = (TextView) convertView.findViewById(R.id.tv_dianzan_num);
      holder.line4Text = (TextView) convertView.findViewById(R.id.tv_pinglun_num);
      convertView.setTag(holder);
    } else {
      holder = (GuanZhuViewHolder) convertView.getTag();
    }
    User user = items.get(position);
    Article article = user.getAttributes();
    // With no segments, a fresh Ad stands in, so the share, like and comment lines below still
    // have an object to read from.
    Ad ad = new Ad();
    if (article.getSegments().size() > 0) {
      ad = article.getSegments().get(0);
    }

    // 设置头像
    activity.imageLoader.displayImage(user.getLastName(), holder.headImage, activity.optionsCircle);
    // The avatar click opens the profile keyed by getRank, the same value used as the user id by
    // the follow and comment listeners.
    holder.headImage.setOnClickListener(new LaunchProfileListener(activity, user.getRank()));

    // 设置等级
    holder.backgroundImage.setBackground(
        user.isVerified()
            ? activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(user.getFollowingCount()))
            : activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(user.getFollowingCount())));

    // 设置姓名
    holder.nameText.setText(user.getEmail());

    // 设置注册日期
    holder.timeText.setText(user.getCountry());

    // 设置关注
    holder.followButton = (Button) convertView.findViewById(R.id.btn_guanzhu);
    // isOnline picks the followed look (yiguanzhu, grey #cccccc, 已关注) or the unfollowed look
    // (guanzhu, blue #20b6ff, 关注). These are the same styles FollowSuccessCallback and
    // UnfollowSuccessCallback apply after a server reply.
    if (user.isOnline()) {
      holder.followButton.setBackground(activity.getResources().getDrawable(R.drawable.yiguanzhu));
      holder.followButton.setTextColor(Color.parseColor("#cccccc"));
      holder.followButton.setText("已关注");
    } else {
      holder.followButton.setBackground(activity.getResources().getDrawable(R.drawable.guanzhu));
      holder.followButton.setText("关注");
      holder.followButton.setTextColor(Color.parseColor("#20b6ff"));
    }
    // The button itself is handed over so a later reply can restyle it in place without rebinding
    // the row.
    holder.followButton.setOnClickListener(new FollowClickListener2(activity, user.getRank(),
        holder.followButton));

    // 设置标题
    holder.titleText.setText(article.getTitle());

    // 设置摘要
    holder.summaryText.setText(article.getSummary());
    String coverUrl = article.getImage1Url();
    // All three images are hidden first, so a recycled row never keeps images from its previous
    // item.
    holder.coverImage.setVisibility(View.GONE);
    holder.shareImage.setVisibility(View.GONE);
    holder.thumbImage.setVisibility(View.GONE);
    // The images are revealed in a chain: the second is checked only once the first is shown, and
    // the third only once the second is. If image1 and image3 pass but image2 does not, only the
    // cover shows.
    if (!com.easemob.b.a_2.j(coverUrl)) {
      // 设置封面
      holder.coverImage.setVisibility(View.VISIBLE);
      activity.imageLoader.displayImage(coverUrl, holder.coverImage, activity.optionsSquare);
      String shareUrl = article.getImage2Url();
      if (!com.easemob.b.a_2.j(shareUrl)) {
        holder.shareImage.setVisibility(View.VISIBLE);
        activity.imageLoader.displayImage(shareUrl, holder.shareImage, activity.optionsSquare);
        String thumbUrl = article.getImage3Url();
        if (!com.easemob.b.a_2.j(thumbUrl)) {
          holder.thumbImage.setVisibility(View.VISIBLE);
          activity.imageLoader.displayImage(thumbUrl, holder.thumbImage, activity.optionsSquare);
        }
      }
    }

    // 设置热度
    holder.line1Text.setText(article.getHeat() + "热度");

    // 设置文章动作
    holder.actionButton.setOnClickListener(new ArticleClickListener(activity, article));

    // 设置转发
    holder.line2Text.setText(ad.getImpressions() + "");

    // 设置赞
    holder.line3Text.setText(ad.getClicks() + "");
    // isVisible on the first Ad chooses the highlighted xihuan_gaoliang icon or the plain xihuan
    // icon.
    if (ad.isVisible()) {
      holder.avatarImage.setBackground(activity.getResources().getDrawable(R.drawable.xihuan_gaoliang));
    } else {
      holder.avatarImage.setBackground(activity.getResources().getDrawable(R.drawable.xihuan));
    }
    // The like listener gets the icon and count views so its reply can update this row directly.
    holder.leftLayout.setOnClickListener(new LikeClickListener2(activity, article,
        holder.avatarImage,
        holder.line3Text, ad));

    // 设置评论
    holder.line4Text.setText(ad.getDuration() + "");
    // ad.getPosition() is passed as the segment id. It comes from the fallback Ad when the article
    // has no segments.
    holder.rightLayout.setOnClickListener(new CommentClickListener3(activity, ad.getPosition(),
        article.getId(), article.getAuthorId()));

    return convertView;
  }
}
