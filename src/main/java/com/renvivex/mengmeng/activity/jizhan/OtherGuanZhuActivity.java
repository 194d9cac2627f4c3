/*
 * Pull-to-refresh list of the users another author follows, where the author is the User passed
 * under SER_KEY. onCreate inflates the layout and reads the author, and then initView sets the
 * title and requests the first page with no refresh layout. A refresh resets pageNum to 1 and a
 * load-more increments it, and both then call loadFans, which posts get_guan_zhu with type other
 * and hands the reply to FollowListCallback. follow and unfollow post for one user and pass the
 * given button to their callbacks.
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
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OtherGuanZhuActivity extends BaseActivity implements
		PullToRefreshLayout.OnRefreshListener {
	private User author;
	List<User> fans;
	ListView listView;
    FollowListAdapter adapter;
	private int pageSize = 5;// 设置每页需要加载多少数据
	int pageNum = 1;// 从第一页数据开始加载
	Handler handler = new OtherGuanZhuHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View inflatedView = this.layoutInflater.inflate(
				R.layout.activity_guan_zhu, null);
		this.setContentView(inflatedView);
		// loadData must run before initView, which reads author for the title and for the authorId
		// parameter.
		this.loadData();

		this.initView(inflatedView);
	}

	@Override
	protected void initView(View v){
		this.setLeftImageButtonTitleBarBack(v);
		this.setLeftImageButtonTitleBarLine(v);
		// The title is the author's email value followed by 的关注.
		this.setLeftCustomTextViewTitleBarBack(v, this.author.getEmail() + "的关注");
		PullToRefreshLayout ptrl = (PullToRefreshLayout) this
				.findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(this);
		listView = (ListView) this.findViewById(R.id.content_view);
		fans = new ArrayList<>();
		this.adapter = new FollowListAdapter(this);
		// The first load passes a null layout and a null mode, because no pull gesture is in
		// progress.
		this.loadFans(null, null);
	}

	@Override
	protected void loadData(){
		this.author = (User) getIntent().getSerializableExtra(SER_KEY);
	}

	@Override
	protected void registerListener(){

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作
		this.pageNum++;
		this.loadFans(pullToRefreshLayout, "loadMore");
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// 刷新操作
		this.pageNum = 1;
		this.loadFans(pullToRefreshLayout, "refresh");
	}

	private void loadFans(PullToRefreshLayout refreshLayout, String mode) {
		this.startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_guan_zhu");
		params.put("pageNum", pageNum + "");
		params.put("pageSize", pageSize + "");
		params.put("userid", MainActivity.userId);
		// The author's getRank value is sent as authorId, the same getter the adapters use for a
		// user id.
		params.put("authorId", this.author.getRank());
		params.put("type", "other");
		httpClient.post(AppUrls.userUrl, params,
				new FollowListCallback(this, refreshLayout, mode));
	}

	/**
	 * Posts guan_zhu for one user, and FollowedStateCallback2 receives the button to update.
	 */
	public final void follow(int userId, Button button) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "guan_zhu");
		params.put("userid", MainActivity.userId);
		params.put("beiGuanZhuAuthorId", userId);
		httpClient.post(AppUrls.userUrl, params, new FollowedStateCallback2(this,button));
	}

	/**
	 * Posts qu_xiao_guan_zhu for one user, and UnfollowedStateCallback2 receives the button to
	 * update.
	 */
	public final void unfollow(int userId, Button button) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "qu_xiao_guan_zhu");
		params.put("userid", MainActivity.userId);
		params.put("beiGuanZhuAuthorId", userId);
		httpClient.post(AppUrls.userUrl, params,
				new UnfollowedStateCallback2(this, button));
	}
}
