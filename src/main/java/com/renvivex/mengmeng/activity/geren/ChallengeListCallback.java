/*
 * Handles the server reply to one page request for one of three challenge tabs and merges it into
 * the activity's shared lists. The type string picks the tab: "isTiaoZhanYaoQin" parses a RankInfo
 * into battleRecords, while "isTiaoZhanZhong" and "isYiJieShu" parse a TeamInfo into
 * ongoingRecords or finishedRecords, each tab with its own page counter. The action string,
 * "refresh" or "loadMore", picks which pull animation ends, with code 0 for a good reply and 1 for
 * an error.
 */
package com.renvivex.mengmeng.activity.geren;

import com.renvivex.mengmeng.model.Chat;
import com.renvivex.mengmeng.model.UserStats;
import com.renvivex.mengmeng.net.result.RankInfo;
import com.renvivex.mengmeng.net.result.TeamInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.List;

final class ChallengeListCallback extends ResponseCallback{
	
	/**
	 * The three onSuccess blocks are separate ifs on distinct strings, so at most one of them runs
	 * per reply.
	 */
	private final String type;
	private DuiZhanJiLuActivity activity;
	private final String action;
	/**
	 * Null when the tab listener calls loadPage(type, null, null); every use is guarded, so action
	 * is only read when a layout is set.
	 */
	private final PullToRefreshLayout layout;
	
	ChallengeListCallback(DuiZhanJiLuActivity activity,String type,PullToRefreshLayout layout,String action){
		this.activity = activity;
		this.type = type;
		this.layout = layout;
		this.action = action;
	}
	
	@Override
	public void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		if(layout!=null){
			if(action.equals("refresh"))
				layout.refreshFinish(1);
			else if(action.equals("loadMore")){
				layout.loadmoreFinish(1);
				// A failed load-more steps this tab's page counter back by one, e.g. 3 to 2; a
				// failed refresh leaves the counters unchanged.
				if(type.equals("isTiaoZhanYaoQin"))
					activity.pageNumYaoQin--;
				if(type.equals("isTiaoZhanZhong"))
					activity.pageNumZhong--;
				if(type.equals("isYiJieShu"))
					activity.pageNumFinished--;
			}
		}
		activity.stopProgressDialog();
	}
	
	@Override
	public void onSuccess(byte[] data) {
		if(type.equals("isTiaoZhanYaoQin")){
			// The bytes are decoded with the platform default charset before JSON parsing.
			RankInfo rankInfo = JsonUtil.fromJson(new String(data), RankInfo.class);
			// Any title other than VALUE_TRUE counts as a server error: a toast, then finishPull
			// ends the animation with code 1.
			if(rankInfo.getTitle().equals(StringConstants.VALUE_TRUE)){
				List<Chat> list = rankInfo.getRanks();
				if(list.size()>0){
					// Page 1 replaces the list so a refresh does not stack duplicate rows; later
					// pages append to the rows already there.
					if(activity.pageNumYaoQin==1){
						activity.battleRecords.clear();
						activity.battleRecords.addAll(list);
					}else
						activity.battleRecords.addAll(list);
					if(layout!=null){
						if(action.equals("refresh"))
							layout.refreshFinish(0);
						else if(action.equals("loadMore"))
							layout.loadmoreFinish(0);
					}
				}else{
					// An empty page ends the refresh animation for "refresh" and the load-more
					// animation otherwise.
					ToastUtil.showShortToast(activity.mContext, "亲，暂无更多内容哦~");
					// Only an empty first page clears the list; an empty later page keeps the rows
					// already loaded.
					if(activity.pageNumYaoQin==1)
						activity.battleRecords.clear();
					if(layout!=null){
						if(action.equals("refresh"))
							layout.refreshFinish(0);
						else
							layout.loadmoreFinish(0);
					}
				}
				// Only the tab shown takes its list into the adapter; a reply for a tab left
				// meanwhile just keeps its list.
				if(type.equals(activity.currentType)){
				activity.adapter.setItems(activity.battleRecords);
				// On page 1 the adapter is set on the list view again and invalidated; later pages
				// only notify a change to the existing adapter.
				if(activity.pageNumYaoQin == 1){
					activity.listView.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetInvalidated();
				}else
					activity.adapter.notifyDataSetChanged();
				}
			}else{
				ToastUtil.showShortToast(activity.mContext, "获取信息失败,后台出错!");
				finishPull();
			}
			activity.stopProgressDialog();
		}		
		// Same flow as above, but the reply is a TeamInfo whose players fill ongoingRecords, and
		// pageNumZhong decides between replacing and appending.
		if(type.equals("isTiaoZhanZhong")){
			TeamInfo teamInfo = JsonUtil.fromJson(new String(data), TeamInfo.class);
			if(teamInfo.getTitle().equals(StringConstants.VALUE_TRUE)){
				List<UserStats> list = teamInfo.getPlayers();
				if(list.size()>0){
					if(activity.pageNumZhong==1){
						activity.ongoingRecords.clear();
						activity.ongoingRecords.addAll(list);
					}else
						activity.ongoingRecords.addAll(list);
					if(layout!=null){
						if(action.equals("refresh"))
							layout.refreshFinish(0);
						else if(action.equals("loadMore"))
							layout.loadmoreFinish(0);
					}
				}else{
					ToastUtil.showShortToast(activity.mContext, "亲，暂无更多内容哦~");
					if(activity.pageNumZhong==1)
						activity.ongoingRecords.clear();
					if(layout!=null){
						if(action.equals("refresh"))
							layout.refreshFinish(0);
						else
							layout.loadmoreFinish(0);
					}
				}
				if(type.equals(activity.currentType)){
				activity.adapter.setItems(activity.ongoingRecords);
				if(activity.pageNumZhong == 1){
					activity.listView.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetInvalidated();
				}else
					activity.adapter.notifyDataSetChanged();
				}
			}else{
				ToastUtil.showShortToast(activity.mContext, "获取信息失败,后台出错!");	
				finishPull();
			}
			activity.stopProgressDialog();
		}		
		// Same flow for the third tab, keyed on pageNumFinished and finishedRecords.
		if(type.equals("isYiJieShu")){
			TeamInfo teamInfo = JsonUtil.fromJson(new String(data), TeamInfo.class);
			if(teamInfo.getTitle().equals(StringConstants.VALUE_TRUE)){
				List<UserStats> list = teamInfo.getPlayers();
				if(list.size()>0){
					if(activity.pageNumFinished == 1){
						activity.finishedRecords.clear();
						activity.finishedRecords.addAll(list);
					}else
						activity.finishedRecords.addAll(list);
					if(layout!=null){
						if(action.equals("refresh"))
							layout.refreshFinish(0);
						else if(action.equals("loadMore"))
							layout.loadmoreFinish(0);
					}
				}else{
					ToastUtil.showShortToast(activity.mContext, "亲，暂无更多内容哦~");
					if(activity.pageNumFinished == 1)
						activity.finishedRecords.clear();
					if(layout!=null){
						if(action.equals("refresh"))
							layout.refreshFinish(0);
						else
							layout.loadmoreFinish(0);
					}
				}
				if(type.equals(activity.currentType)){
				activity.adapter.setItems(activity.finishedRecords);
				if(activity.pageNumFinished == 1){
					activity.listView.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetInvalidated();
				}else
					activity.adapter.notifyDataSetChanged();
				}
			}else{
				ToastUtil.showShortToast(activity.mContext, "获取信息失败,后台出错!");
				finishPull();
			}
			activity.stopProgressDialog();
		}

	}
	
	/**
	 * Ends whichever pull animation is running with code 1; unlike onFailure it leaves the page
	 * counters untouched.
	 */
	private void finishPull(){
		if(layout!=null){
			if(action.equals("refresh"))
				layout.refreshFinish(1);
			else if(action.equals("loadMore"))
				layout.loadmoreFinish(1);
		}
	}
	
}
