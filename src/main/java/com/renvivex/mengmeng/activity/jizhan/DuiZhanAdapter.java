/*
 * Binds a list of UserStats into a ListView, one row per entry. Each row shows two players side by
 * side, with avatars, names, level icons, like and comment counts and a progress bar comparing
 * their totals. activity.showingFinished and the row position pick one of three row layouts. Each
 * layout has its own holder class, stored as the view tag so that recycled rows skip findViewById.
 * Binding reads the activity's inflater, image loader, circle options, team segments and
 * resources. It also attaches new click listeners that open a player page, record a like or open
 * DuiZhanWenClickListener.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.Notice;
import com.renvivex.mengmeng.model.Stats;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.model.UserStats;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.team.TeamData;
import com.easemob.b.a_2;

import java.util.List;

final class DuiZhanAdapter extends BaseAdapter {
    /**
     * Row data, replaced only through setItems. getCount, getItem and getView read it directly, so
     * it must be set before the adapter is attached to a list.
     */
    private List<UserStats> items;

    /**
     * Shared state for every row: showingFinished decides the layout, and layoutInflater,
     * imageLoader, optionsCircle, segments and resources are all read from it while binding.
     */
    private DuiZhanTaiActivity activity;

    DuiZhanAdapter(DuiZhanTaiActivity activity) {
        this.activity = activity;
    }

    /**
     * Only swaps the reference; it does not notify the list view, so rows already on screen keep
     * their old binding until the list is refreshed.
     */
    public final void setItems(List<UserStats> items) {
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

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so the same entry gets a different id if it moves in a
        // new list.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // getItemViewType returns 1, 2 or 3. The list keeps one pool of recycled views per type
        // index and needs every type to be below this count, so 4 leaves room for all three.
        return 4;
    }

    @Override
    public final int getItemViewType(int position) {
        // With showingFinished set, the first row takes the detail layout (type 1) and every later
        // row the layout with a countdown (type 2). With it cleared, every row takes type 3.
        // Example: showingFinished true, positions 0, 1, 2 give 1, 2, 2.
        if (activity.showingFinished && position == 0) {
            return 1;
        } else if (activity.showingFinished && position != 0) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // The list only hands back a recycled view that came from a row of the same type, so the
        // tag cast in the reuse branch matches the holder class created for that type here.
        int listViewType = getItemViewType(position);
        // After the two switches, only the holder matching listViewType is non-null. The binding
        // switch below branches on the same value, so it only touches that holder.
        DuiZhanTaiViewHolder holder = null;
        DuiZhanTaiDetailHolder detailHolder = null;
        EndItemHolder endHolder = null;
        if (view == null) {
            switch (listViewType) {
            case 1:
                // Inflated with a null parent, so the list's layout parameters are not applied to
                // the row root. Each case caches its widgets once and keeps the holder as the view
                // tag.
                view = activity.layoutInflater.inflate(
                        R.layout.item_dui_zhan_jin_xin_remen, null);
                detailHolder = new DuiZhanTaiDetailHolder(activity);
                detailHolder.likeJiaIcon = (ImageView) view
                        .findViewById(R.id.iv_dianzan_jia);
                detailHolder.likeYiIcon = (ImageView) view
                        .findViewById(R.id.iv_dianzan_yi);
                detailHolder.likeJiaCount = (TextView) view
                        .findViewById(R.id.tv_dianzan_jia);
                detailHolder.likeYiCount = (TextView) view
                        .findViewById(R.id.tv_dianzan_yi);
                detailHolder.timeText = (TextView) view
                        .findViewById(R.id.tv_time);
                detailHolder.vsText = (TextView) view.findViewById(R.id.tv_vs);
                detailHolder.jiaLevelIcon = (ImageView) view
                        .findViewById(R.id.iv_jia_level);
                detailHolder.yiLevelIcon = (ImageView) view
                        .findViewById(R.id.iv_yi_level);
                detailHolder.jiaIcon = (ImageView) view
                        .findViewById(R.id.iv_jia);
                detailHolder.jiaNameText = (TextView) view
                        .findViewById(R.id.tv_jia);
                detailHolder.yiIcon = (ImageView) view.findViewById(R.id.iv_yi);
                detailHolder.yiNameText = (TextView) view
                        .findViewById(R.id.tv_yi);
                detailHolder.duelTypeText = (TextView) view
                        .findViewById(R.id.tv_duizhan_type);
                detailHolder.progressBar = (ProgressBar) view
                        .findViewById(R.id.progressBar);
                detailHolder.commentJiaIcon = (ImageView) view
                        .findViewById(R.id.iv_pinglun_jia);
                detailHolder.commentJiaCount = (TextView) view
                        .findViewById(R.id.tv_pinglun_jia);
                detailHolder.commentYiIcon = (ImageView) view
                        .findViewById(R.id.iv_pinglun_yi);
                detailHolder.commentYiCount = (TextView) view
                        .findViewById(R.id.tv_pinglun_yi);
                detailHolder.text1 = (TextView) view.findViewById(R.id.tv_1);
                detailHolder.text2 = (TextView) view.findViewById(R.id.tv_2);
                detailHolder.text3 = (TextView) view.findViewById(R.id.tv_3);
                detailHolder.text4 = (TextView) view.findViewById(R.id.tv_4);
                detailHolder.text5 = (TextView) view.findViewById(R.id.tv_5);
                // Despite its name, detailProgressBar is the TextView bound to tv_6, and it
                // receives the sixth string of the time array below.
                detailHolder.detailProgressBar = (TextView) view
                        .findViewById(R.id.tv_6);
                view.setTag(detailHolder);
                break;
            case 2:
                // 当前展示
                view = activity.layoutInflater.inflate(
                        R.layout.item_dui_zhan_jin_xin, null);
                holder = new DuiZhanTaiViewHolder(activity);
                holder.jiaLevelIcon = (ImageView) view
                        .findViewById(R.id.iv_jia_level);
                holder.yiLevelIcon = (ImageView) view
                        .findViewById(R.id.iv_yi_level);
                holder.jiaLikeIcon = (ImageView) view
                        .findViewById(R.id.iv_dianzan_jia);
                holder.yiLikeIcon = (ImageView) view
                        .findViewById(R.id.iv_dianzan_yi);
                holder.jiaLikeCount = (TextView) view
                        .findViewById(R.id.tv_dianzan_jia);
                holder.yiLikeCount = (TextView) view
                        .findViewById(R.id.tv_dianzan_yi);
                // In this layout tv_time and tv_vs are held as titleText and subtitleText. They
                // get the same notice text that timeText and vsText get in the detail layout.
                holder.titleText = (TextView) view.findViewById(R.id.tv_time);
                holder.subtitleText = (TextView) view.findViewById(R.id.tv_vs);
                holder.jiaIcon = (ImageView) view.findViewById(R.id.iv_jia);
                holder.jiaNameText = (TextView) view.findViewById(R.id.tv_jia);
                holder.yiIcon = (ImageView) view.findViewById(R.id.iv_yi);
                holder.yiNameText = (TextView) view.findViewById(R.id.tv_yi);
                holder.duelTypeText = (TextView) view
                        .findViewById(R.id.tv_duizhan_type);
                holder.progressBar = (ProgressBar) view
                        .findViewById(R.id.progressBar);
                holder.jiaCommentIcon = (ImageView) view
                        .findViewById(R.id.iv_pinglun_jia);
                holder.jiaCommentCount = (TextView) view
                        .findViewById(R.id.tv_pinglun_jia);
                holder.yiCommentIcon = (ImageView) view
                        .findViewById(R.id.iv_pinglun_yi);
                holder.yiCommentCount = (TextView) view
                        .findViewById(R.id.tv_pinglun_yi);
                // Only this layout has a countdown text, which is recomputed from the start and
                // end times on every bind.
                holder.continueTimeText = (TextView) view
                        .findViewById(R.id.tv_continue_time);
                view.setTag(holder);
                break;
            case 3:
                view = activity.layoutInflater.inflate(
                        R.layout.item_dui_zhan_jie_shu, null);
                endHolder = new EndItemHolder(activity);
                endHolder.jiaLevelIcon = (ImageView) view
                        .findViewById(R.id.iv_jia_level);
                endHolder.yiLevelIcon = (ImageView) view
                        .findViewById(R.id.iv_yi_level);
                endHolder.jiaLikeIcon = (ImageView) view
                        .findViewById(R.id.iv_dianzan_jia);
                endHolder.yiLikeIcon = (ImageView) view
                        .findViewById(R.id.iv_dianzan_yi);
                endHolder.jiaLikeCount = (TextView) view
                        .findViewById(R.id.tv_dianzan_jia);
                endHolder.yiLikeCount = (TextView) view
                        .findViewById(R.id.tv_dianzan_yi);
                endHolder.timeText = (TextView) view.findViewById(R.id.tv_time);
                // Only this layout has tv_lun; it takes the notice sender on its own, instead of
                // the sender being prefixed to the vs text.
                endHolder.lunText = (TextView) view.findViewById(R.id.tv_lun);
                endHolder.vsText = (TextView) view.findViewById(R.id.tv_vs);
                endHolder.jiaIcon = (ImageView) view.findViewById(R.id.iv_jia);
                endHolder.jiaNameText = (TextView) view
                        .findViewById(R.id.tv_jia);
                endHolder.yiIcon = (ImageView) view.findViewById(R.id.iv_yi);
                endHolder.yiNameText = (TextView) view
                        .findViewById(R.id.tv_yi);
                endHolder.duelTypeText = (TextView) view
                        .findViewById(R.id.tv_duizhan_type);
                endHolder.progressBar = (ProgressBar) view
                        .findViewById(R.id.progressBar);
                endHolder.jiaCommentIcon = (ImageView) view
                        .findViewById(R.id.iv_pinglun_jia);
                endHolder.jiaCommentCount = (TextView) view
                        .findViewById(R.id.tv_pinglun_jia);
                endHolder.yiCommentIcon = (ImageView) view
                        .findViewById(R.id.iv_pinglun_yi);
                endHolder.yiCommentCount = (TextView) view
                        .findViewById(R.id.tv_pinglun_yi);
                view.setTag(endHolder);
                break;
            default:
                break;
            }
        } else {
            switch (listViewType) {
            case 1:
                // Reuse path: take the holder stored by setTag when this view was first inflated
                // for the same type.
                detailHolder = (DuiZhanTaiDetailHolder) view.getTag();
                break;
            case 2:
                holder = (DuiZhanTaiViewHolder) view.getTag();
                break;
            case 3:
                endHolder = (EndItemHolder) view.getTag();
                break;
            default:
                break;
            }
        }
        // All three layouts need both players, both stats objects and the notice, so they are read
        // once before the binding switch.
        UserStats userStats = items.get(position);
        User jiaPlayer = userStats.getProfile();
        User yiPlayer = userStats.getSettings();
        Notice notice = userStats.getCounters();
        Stats jiaStats = userStats.getRecentStats();
        Stats yiStats = userStats.getHistoryStats();
        Article yiArticle = yiPlayer.getAttributes();
        List<Ad> yiAds = yiArticle.getSegments();
        // get(0) is called without a size check, so each player's attributes must hold at least
        // one segment. That first Ad's isVisible picks the like icon, and the Ad is handed to the
        // like listener.
        Ad yiAd = yiAds.get(0);
        Article jiaArticle = jiaPlayer.getAttributes();
        List<Ad> jiaAds = jiaArticle.getSegments();
        Ad jiaAd = jiaAds.get(0);
        // In all three layouts, the widgets named jia show the getSettings player (yiPlayer) and
        // the history stats. The widgets named yi show the getProfile player and the recent stats.
        // Avatar, like and level bindings follow the same pairing.
        switch (listViewType) {
        case 1:
            detailHolder.timeText.setText(notice.getContent());
            // Reads as sender, then the team name for getReadCount, then " vs ", then the team
            // name for getPriority, with both names looked up in activity.segments.
            detailHolder.vsText.setText(notice.getSender() + " "
                    + TeamData.teamNameById(notice.getReadCount(), activity.segments) + " vs "
                    + TeamData.teamNameById(notice.getPriority(), activity.segments));
            // The returned array must hold at least six entries. Indices 0 to 4 fill text1 to
            // text5, and index 5 fills the tv_6 text.
            String[] strs = a_2.a(userStats.getStartTime(),
                    userStats.getEndTime());
            detailHolder.text1.setText(strs[0]);
            detailHolder.text2.setText(strs[1]);
            detailHolder.text3.setText(strs[2]);
            detailHolder.text4.setText(strs[3]);
            detailHolder.text5.setText(strs[4]);
            detailHolder.detailProgressBar.setText(strs[5]);

            activity.imageLoader.displayImage(yiPlayer.getLastName(),
                    detailHolder.jiaIcon, activity.optionsCircle);
            activity.imageLoader.displayImage(jiaPlayer.getLastName(),
                    detailHolder.yiIcon, activity.optionsCircle);

            // Listeners are rebuilt on every bind because the view may be recycled from another
            // row. Without this, it would still open the previous players' pages.
            detailHolder.jiaIcon.setOnClickListener(new MasterClickListener(
                    activity, yiPlayer.getRank()));
            detailHolder.yiIcon.setOnClickListener(new MasterClickListener(
                    activity, jiaPlayer.getRank()));
            detailHolder.jiaNameText.setText(yiPlayer.getEmail());
            detailHolder.yiNameText.setText(jiaPlayer.getEmail());

            // A verified player gets the badge drawable and any other player the plain level icon.
            // LevelIconUtil picks either one from the player's following count.
            detailHolder.yiLevelIcon
                    .setBackground(jiaPlayer.isVerified() ? activity
                            .getResources().getDrawable(
                                    LevelIconUtil.getLevelBadge(jiaPlayer
                                            .getFollowingCount()))
                            : activity.getResources().getDrawable(
                                    LevelIconUtil.getLevelIcon(jiaPlayer
                                            .getFollowingCount())));
            detailHolder.jiaLevelIcon
                    .setBackground(yiPlayer.isVerified() ? activity
                            .getResources().getDrawable(
                                    LevelIconUtil.getLevelBadge(yiPlayer
                                            .getFollowingCount()))
                            : activity.getResources().getDrawable(
                                    LevelIconUtil.getLevelIcon(yiPlayer
                                            .getFollowingCount())));
            detailHolder.duelTypeText.setText(userStats.getStatus());
            
            // The bar's max is the sum of both totals and its progress is the jia-side (yiStats)
            // total. Example: totals 30 and 10 give max 40 and progress 30, a bar three quarters
            // full. If both totals are zero, the bar is empty.
            int counter1 = yiStats.getTotal();
            int counter2 = jiaStats.getTotal();
            detailHolder.progressBar.setMax(counter1 + counter2);
            detailHolder.progressBar.setProgress(counter1);

            detailHolder.commentJiaCount.setText(yiStats.getUnread() + "");
            detailHolder.commentYiCount.setText(jiaStats.getUnread() + "");
            detailHolder.likeJiaCount.setText(yiStats.getOnline() + "");
            detailHolder.likeYiCount.setText(jiaStats.getOnline() + "");

            // The highlighted heart appears when that side's first segment is visible, and the
            // plain heart otherwise.
            if (yiAd.isVisible()) {
                detailHolder.likeJiaIcon.setBackground(activity.getResources()
                        .getDrawable(R.drawable.xihuan_gaoliang));
            } else {
                detailHolder.likeJiaIcon.setBackground(activity.getResources()
                        .getDrawable(R.drawable.xihuan));
            }
            if (jiaAd.isVisible()) {
                detailHolder.likeYiIcon.setBackground(activity.getResources()
                        .getDrawable(R.drawable.xihuan_gaoliang));
            } else {
                detailHolder.likeYiIcon.setBackground(activity.getResources()
                        .getDrawable(R.drawable.xihuan));
            }
            // Icon and count get matching listeners for each side. The final flag is true for the
            // jia-side widgets and false for the yi side. Each listener also receives the shared
            // progress bar plus that side's first segment and attributes.
            detailHolder.likeJiaIcon
                    .setOnClickListener(new LikeClickListener4(activity,
                            detailHolder.likeJiaIcon, detailHolder.likeJiaCount,
                            detailHolder.progressBar, yiAd, yiArticle, true));
            detailHolder.likeJiaCount
                    .setOnClickListener(new LikeClickListener4(activity,
                            detailHolder.likeJiaIcon, detailHolder.likeJiaCount,
                            detailHolder.progressBar, yiAd, yiArticle, true));
            detailHolder.likeYiIcon
                    .setOnClickListener(new LikeClickListener4(activity,
                            detailHolder.likeYiIcon, detailHolder.likeYiCount,
                            detailHolder.progressBar, jiaAd, jiaArticle, false));
            detailHolder.likeYiCount
                    .setOnClickListener(new LikeClickListener4(activity,
                            detailHolder.likeYiIcon, detailHolder.likeYiCount,
                            detailHolder.progressBar, jiaAd, jiaArticle, false));
            // The text and comment widgets all open DuiZhanWenClickListener with the players in
            // getProfile, getSettings order. This is not the swapped pairing used by the display
            // widgets.
            detailHolder.timeText.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            detailHolder.vsText.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            detailHolder.duelTypeText.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            detailHolder.text1.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            detailHolder.text2.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            detailHolder.text3.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            detailHolder.text4.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            detailHolder.text5.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            detailHolder.detailProgressBar.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            detailHolder.commentJiaIcon.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            detailHolder.commentJiaCount.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            detailHolder.commentYiIcon.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            detailHolder.commentYiCount.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));

            break;
        case 2:
            // The ongoing layout shows the same notice strings as the detail layout, under its
            // title and subtitle names.
            holder.titleText.setText(notice.getContent());
            holder.subtitleText.setText(notice.getSender() + " "
                    + TeamData.teamNameById(notice.getReadCount(), activity.segments) + " vs "
                    + TeamData.teamNameById(notice.getPriority(), activity.segments));

            activity.imageLoader.displayImage(yiPlayer.getLastName(), holder.jiaIcon,
                    activity.optionsCircle);
            activity.imageLoader.displayImage(jiaPlayer.getLastName(), holder.yiIcon,
                    activity.optionsCircle);

            // Each avatar opens the page of the player whose picture it shows, identified by that
            // player's rank.
            holder.jiaIcon.setOnClickListener(new MasterClickListener(activity,
                    yiPlayer.getRank()));
            holder.yiIcon.setOnClickListener(new MasterClickListener(activity,
                    jiaPlayer.getRank()));
            holder.yiLevelIcon
                    .setBackground(jiaPlayer.isVerified() ? activity
                            .getResources().getDrawable(
                                    LevelIconUtil.getLevelBadge(jiaPlayer
                                            .getFollowingCount()))
                            : activity.getResources().getDrawable(
                                    LevelIconUtil.getLevelIcon(jiaPlayer
                                            .getFollowingCount())));
            holder.jiaLevelIcon
                    .setBackground(yiPlayer.isVerified() ? activity
                            .getResources().getDrawable(
                                    LevelIconUtil.getLevelBadge(yiPlayer
                                            .getFollowingCount()))
                            : activity.getResources().getDrawable(
                                    LevelIconUtil.getLevelIcon(yiPlayer
                                            .getFollowingCount())));
            holder.jiaNameText.setText(yiPlayer.getEmail());
            holder.yiNameText.setText(jiaPlayer.getEmail());
            holder.duelTypeText.setText(userStats.getStatus());
            holder.jiaCommentCount.setText(yiStats.getUnread() + "");
            holder.yiCommentCount.setText(jiaStats.getUnread() + "");
            holder.jiaLikeCount.setText(yiStats.getOnline() + "");
            holder.yiLikeCount.setText(jiaStats.getOnline() + "");

            // Remaining time in milliseconds is end time minus now plus start time. Integer
            // division then splits it into hours, minutes and seconds. Example: 3,723,000 gives
            // hour 1, minute 2 and sec 3.
            long countdown = userStats.getEndTime()
                    - System.currentTimeMillis() + userStats.getStartTime();
            long hour = countdown / 3600000;
            long minute = (countdown - 3600000 * hour) / 60000;
            long sec = (countdown - 3600000 * hour - 60000 * minute) / 1000;
            // Zero or negative counts show 00:00:00. Each part below 10 gets a leading zero, so
            // the example above shows 01:02:03, and 100 or more hours print in full, such as
            // 100:05:00.
            String time = countdown <= 0 ? "00:00:00" : (hour < 10 ? "0" + hour
                    : hour + "") + ":" + (minute < 10 ? "0" + minute : minute)
                    + ":" + (sec < 10 ? "0" + sec : sec);
            // The text is only computed at bind time, so it stays as shown until the row is bound
            // again.
            holder.continueTimeText.setText(time);

            // Same comparison as the detail layout: the bar's max is both totals and its progress
            // is the jia-side total.
            int counter3 = yiStats.getTotal();
            int counter4 = jiaStats.getTotal();
            holder.progressBar.setMax(counter3 + counter4);
            holder.progressBar.setProgress(counter3);
            if (yiAd.isVisible()) {
                holder.jiaLikeIcon.setBackground(activity.getResources()
                        .getDrawable(R.drawable.xihuan_gaoliang));
            } else {
                holder.jiaLikeIcon.setBackground(activity.getResources()
                        .getDrawable(R.drawable.xihuan));
            }

            if (jiaAd.isVisible()) {
                holder.yiLikeIcon.setBackground(activity.getResources()
                        .getDrawable(R.drawable.xihuan_gaoliang));
            } else {
                holder.yiLikeIcon.setBackground(activity.getResources()
                        .getDrawable(R.drawable.xihuan));
            }
            // Same pairing as the detail layout: jia-side widgets get yiPlayer's first segment and
            // attributes with flag true, and yi-side widgets get jiaPlayer's with flag false.
            holder.jiaLikeIcon.setOnClickListener(new LikeClickListener4(
                    activity, holder.jiaLikeIcon, holder.jiaLikeCount,
                    holder.progressBar, yiAd, yiArticle, true));
            holder.jiaLikeCount.setOnClickListener(new LikeClickListener4(
                    activity, holder.jiaLikeIcon, holder.jiaLikeCount,
                    holder.progressBar, yiAd, yiArticle, true));
            holder.yiLikeIcon.setOnClickListener(new LikeClickListener4(
                    activity, holder.yiLikeIcon, holder.yiLikeCount,
                    holder.progressBar, jiaAd, jiaArticle, false));
            holder.yiLikeCount.setOnClickListener(new LikeClickListener4(
                    activity, holder.yiLikeIcon, holder.yiLikeCount,
                    holder.progressBar, jiaAd, jiaArticle, false));
            // The countdown text opens the same listener as the title, type and comment widgets.
            holder.titleText.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            holder.subtitleText.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            holder.duelTypeText.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            holder.continueTimeText.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            holder.jiaCommentIcon.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            holder.jiaCommentCount.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            holder.yiCommentIcon.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            holder.yiCommentCount.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            break;
        case 3:
            // This layout splits the notice three ways: content in timeText, sender in lunText,
            // and only the two team names in vsText.
            endHolder.timeText.setText(notice.getContent());
            endHolder.lunText.setText(notice.getSender());
            endHolder.vsText
                    .setText(TeamData.teamNameById(notice.getReadCount(), activity.segments)+ " vs "
                            + TeamData.teamNameById(notice.getPriority(), activity.segments));

            activity.imageLoader.displayImage(yiPlayer.getLastName(), endHolder.jiaIcon,
                    activity.optionsCircle);
            activity.imageLoader.displayImage(jiaPlayer.getLastName(), endHolder.yiIcon,
                    activity.optionsCircle);
            endHolder.yiLevelIcon
                    .setBackground(jiaPlayer.isVerified() ? activity
                            .getResources().getDrawable(
                                    LevelIconUtil.getLevelBadge(jiaPlayer
                                            .getFollowingCount()))
                            : activity.getResources().getDrawable(
                                    LevelIconUtil.getLevelIcon(jiaPlayer
                                            .getFollowingCount())));
            endHolder.jiaLevelIcon
                    .setBackground(yiPlayer.isVerified() ? activity
                            .getResources().getDrawable(
                                    LevelIconUtil.getLevelBadge(yiPlayer
                                            .getFollowingCount()))
                            : activity.getResources().getDrawable(
                                    LevelIconUtil.getLevelIcon(yiPlayer
                                            .getFollowingCount())));

            // Rebuilt on every bind, like the other layouts, so a recycled end row opens the
            // players it now shows.
            endHolder.jiaIcon.setOnClickListener(new MasterClickListener(activity,
                    yiPlayer.getRank()));
            endHolder.yiIcon.setOnClickListener(new MasterClickListener(activity,
                    jiaPlayer.getRank()));
            endHolder.jiaNameText.setText(yiPlayer.getEmail());
            endHolder.yiNameText.setText(jiaPlayer.getEmail());
            endHolder.duelTypeText.setText(userStats.getStatus());
            endHolder.jiaCommentCount.setText(yiStats.getUnread() + "");
            endHolder.yiCommentCount.setText(jiaStats.getUnread() + "");
            endHolder.jiaLikeCount.setText(yiStats.getOnline() + "");
            endHolder.yiLikeCount.setText(jiaStats.getOnline() + "");
            int counter5 = yiStats.getTotal();
            int counter6 = jiaStats.getTotal();
            endHolder.progressBar.setMax(counter5 + counter6);
            endHolder.progressBar.setProgress(counter5);
            // The like icons show their state here, but this layout sets no click listener on
            // them.
            if (yiAd.isVisible()) {
                endHolder.jiaLikeIcon.setBackground(activity.getResources()
                        .getDrawable(R.drawable.xihuan_gaoliang));
            } else {
                endHolder.jiaLikeIcon.setBackground(activity.getResources()
                        .getDrawable(R.drawable.xihuan));
            }
            if (jiaAd.isVisible()) {
                endHolder.yiLikeIcon.setBackground(activity.getResources()
                        .getDrawable(R.drawable.xihuan_gaoliang));
            } else {
                endHolder.yiLikeIcon.setBackground(activity.getResources()
                        .getDrawable(R.drawable.xihuan));
            }
            endHolder.timeText.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            endHolder.vsText.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            endHolder.lunText.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            endHolder.duelTypeText.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            endHolder.jiaCommentIcon.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            endHolder.jiaCommentCount.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            endHolder.yiCommentIcon.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));
            endHolder.yiCommentCount.setOnClickListener(new DuiZhanWenClickListener(activity, jiaPlayer, yiPlayer));

            break;
        default:
            break;
        }
        // Returns the new or recycled view, now bound to the entry at this position.
        return view;
    }
}
