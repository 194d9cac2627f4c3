/*
 * Binds a list of UserStats rows for TiaoZhanActivity into item_dui_zhan_jie_shu views. Each row
 * reads two User objects (settings and profile), a Notice and two Stats from its UserStats.
 * getView reuses convertView through a DuiZhanItemHolder kept as the view tag. It then fills the
 * texts, avatars, counts and progress bar, and wires listeners that open the user home page or
 * DuiZhanWenActivity. setItems must be called before the list asks for a count, because getCount
 * reads items directly.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.Notice;
import com.renvivex.mengmeng.model.Stats;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.model.UserStats;
import com.renvivex.mengmeng.team.TeamData;

import java.util.List;

final class JiZhanAdapter extends BaseAdapter {

	private TiaoZhanActivity activity;
	
	JiZhanAdapter(TiaoZhanActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The element type is open, but getView casts every item to UserStats, so only lists of
	 * UserStats can be shown.
	 */
	private List<? extends Object> items;

	public final void setItems(List<? extends Object> items) {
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
		// The position doubles as the id, so ids change whenever setItems supplies a different
		// list.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DuiZhanItemHolder holder = null;
		// A new row is inflated and its views are looked up once; a recycled row gets its holder
		// back from the tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = activity.layoutInflater.inflate(R.layout.item_dui_zhan_jie_shu, null);
			holder = new DuiZhanItemHolder(activity);
			
			convertView.findViewById(R.id.iv_dianzan_jia);
			convertView.findViewById(R.id.iv_dianzan_yi);
			holder.jiaLikeCount = (TextView) convertView.findViewById(R.id.tv_dianzan_jia);
			holder.yiLikeCount = (TextView) convertView.findViewById(R.id.tv_dianzan_yi);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.lunView = (TextView) convertView.findViewById(R.id.tv_lun);
			holder.vsView = (TextView) convertView.findViewById(R.id.tv_vs);
			holder.jiaAvatar = (ImageView) convertView.findViewById(R.id.iv_jia);
			holder.jiaName = (TextView) convertView.findViewById(R.id.tv_jia);
			holder.yiAvatar = (ImageView) convertView.findViewById(R.id.iv_yi);
			holder.yiName = (TextView) convertView.findViewById(R.id.tv_yi);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_duizhan_type);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
			
			holder.jiaCommentAvatar = (ImageView) convertView.findViewById(R.id.iv_pinglun_jia);
			holder.jiaCommentCount = (TextView) convertView.findViewById(R.id.tv_pinglun_jia);
			holder.yiCommentAvatar = (ImageView) convertView.findViewById(R.id.iv_pinglun_yi);
			holder.yiCommentCount = (TextView) convertView.findViewById(R.id.tv_pinglun_yi);
			convertView.setTag(holder);
		}else {
			holder = (DuiZhanItemHolder) convertView.getTag();
		}
		// The settings user and history stats fill the jia views, while the profile user and
		// recent stats fill the yi views.
		UserStats user = (UserStats)items.get(position);
		User shoulei = user.getProfile();
		User tiaozhan = user.getSettings();
		Notice notice = user.getCounters();
		Stats leiStats = user.getRecentStats();
		Stats tiaoStats = user.getHistoryStats();
		// These lookups throw IndexOutOfBoundsException if either user's attribute segment list is
		// empty, so each row needs at least one segment on both sides.
		tiaozhan.getAttributes().getSegments().get(0);
		shoulei.getAttributes().getSegments().get(0);
		
		holder.timeView.setText(notice.getContent());
		holder.lunView.setText(notice.getSender());
		// Team names come from TeamData.teamNameById, using Notice.getReadCount and getPriority as
		// ids looked up in activity.history.
		holder.vsView.setText(TeamData.teamNameById(notice.getReadCount(), activity.history) +" vs " +TeamData.teamNameById(notice.getPriority(), activity.history));
		//设置图片
		activity.imageLoader.displayImage(tiaozhan.getLastName(), holder.jiaAvatar, activity.optionsCircle);
		activity.imageLoader.displayImage(shoulei.getLastName(), holder.yiAvatar, activity.optionsCircle);
		// The user's rank value is what the home-page listener receives as the user id.
		holder.jiaAvatar.setOnClickListener(new UserHomeClickListener(activity, tiaozhan.getRank()));
		holder.yiAvatar.setOnClickListener(new UserHomeClickListener(activity, shoulei.getRank()));
		holder.jiaName.setText(tiaozhan.getEmail());
		holder.yiName.setText(shoulei.getEmail());
		holder.typeView.setText(user.getStatus());
		holder.jiaCommentCount.setText(tiaoStats.getUnread()+"");
		holder.yiCommentCount.setText(leiStats.getUnread()+"");
		holder.jiaLikeCount.setText(tiaoStats.getOnline()+"");
		holder.yiLikeCount.setText(leiStats.getOnline()+"");
		int jiaTotal = tiaoStats.getTotal();
		int yiTotal = leiStats.getTotal();
		// The bar shows the jia side's share of the combined total: totals 30 and 10 give max 40
		// and progress 30, so the bar is three quarters full.
		holder.progressBar.setMax(jiaTotal + yiTotal);
		holder.progressBar.setProgress(jiaTotal);
		//设置监听器
		
		holder.timeView.setOnClickListener(new DuiZhanLaunchListener(activity,shoulei,tiaozhan));
		// Every bound view gets a fresh listener on each getView call, replacing the one set when
		// the row was last used.
		holder.vsView.setOnClickListener(new DuiZhanLaunchListener(activity,shoulei,tiaozhan));
		holder.lunView.setOnClickListener(new DuiZhanLaunchListener(activity,shoulei,tiaozhan));
		holder.typeView.setOnClickListener(new DuiZhanLaunchListener(activity,shoulei,tiaozhan));
		holder.jiaCommentAvatar.setOnClickListener(new DuiZhanLaunchListener(activity,shoulei,tiaozhan));
		holder.jiaCommentCount.setOnClickListener(new DuiZhanLaunchListener(activity,shoulei,tiaozhan));
		holder.yiCommentAvatar.setOnClickListener(new DuiZhanLaunchListener(activity,shoulei,tiaozhan));
		holder.yiCommentCount.setOnClickListener(new DuiZhanLaunchListener(activity,shoulei,tiaozhan));
		return convertView;
	}

}
