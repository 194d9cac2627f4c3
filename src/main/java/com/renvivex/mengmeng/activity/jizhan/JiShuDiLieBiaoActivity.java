/*
 * Shows a paged, pull-to-refresh list of users under a fixed title and sends follow and unfollow
 * requests. Paging works like the article list: pageNum starts at 1, refresh resets it, and load
 * more increments it. loadUsers then opens a progress dialog and posts pageNum, pageSize and the
 * user id to the user URL. TopicListCallback receives the pull layout and a mode string, which is
 * null on the first load.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.NearbyUser;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class JiShuDiLieBiaoActivity extends BaseActivity implements
		OnRefreshListener {
	int pageNum = 1;
	private int pageSize = 5;
	ListView listView;
	TopicListAdapter adapter;
	Handler handler = new TaskHandler(this);
	List<NearbyUser> users;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = layoutInflater.inflate(
				R.layout.activity_ji_shu_di_lie_biao, null);
		setContentView(view);
		initView(view);
	}

	@Override
	protected void initView(View view) {
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view, "技术帝");
		((PullToRefreshLayout) view.findViewById(R.id.refresh_view))
				.setOnRefreshListener(this);
		listView = (ListView) findViewById(R.id.content_view);
		adapter = new TopicListAdapter(this);
		users = new ArrayList<NearbyUser>();
		// The first load passes no pull layout and no mode string.
		loadUsers(null, null);
	}

	/**
	 * refreshView and value only pass through to TopicListCallback; callers set pageNum before
	 * calling.
	 */
	private void loadUsers(PullToRefreshLayout refreshView, String value) {
		startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_page_result");
		params.put("pageNum", pageNum + "");
		params.put("pageSize", pageSize + "");
		params.put("userid", MainActivity.userId);

		httpClient.post(
				com.renvivex.mengmeng.team.AppUrls.userUrl, params,
				new TopicListCallback(this, refreshView, value));
	}

	@Override
	protected void registerListener() {
	}

	@Override
	protected void loadData() {
	}

	/**
	 * Posts a follow for the given author id; FollowedCallback gets the button to update on reply.
	 * No progress dialog is opened here.
	 */
	public final void follow(int para_uservId, Button para_tv_follow) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "guan_zhu");
		params.put("userid", MainActivity.userId);
		params.put("beiGuanZhuAuthorId", para_uservId);
		httpClient.post(
				com.renvivex.mengmeng.team.AppUrls.userUrl,
				params, new FollowedCallback(this,
						para_tv_follow));
	}

	/**
	 * Sends the same request as follow, with the unfollow action, answered by UnfollowCallback.
	 */
	public final void unfollow(int para_uservId, Button para_tv_follow) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "qu_xiao_guan_zhu");
		params.put("userid", MainActivity.userId);
		params.put("beiGuanZhuAuthorId", para_uservId);
		httpClient.post(
				com.renvivex.mengmeng.team.AppUrls.userUrl,
				params, new UnfollowCallback(this,
						para_tv_follow));
	}

	@Override
	public void onRefresh(PullToRefreshLayout refreshView) {
		// Back to page 1 so the refreshed list starts over.
		pageNum = 1;
		loadUsers(refreshView, "refresh");
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		pageNum += 1;
		loadUsers(pullToRefreshLayout, "loadMore");
	}

}
