/*
 * Lists the fans of an author passed in the intent, page by page, with pull-to-refresh. onCreate
 * runs loadData before initView, because initView reads authorUser for the title and the first
 * request. Every load posts a get_fans request with pageNum and pageSize. FansListCallback
 * receives the pull layout and an operation of null, "refresh" or "loadMore", which tell an
 * initial load, a refresh and a load-more apart. Individual fans can be followed or unfollowed,
 * and the tapped button goes to the callback for updating.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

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

public class FansActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
	
	private User authorUser;

	List<User> fansList;
	FansAdapter fansAdapter;
	
	/**
	 * Fixed page size of 5; pageNum is 1-based, so two load-mores after the first load request
	 * pageNum 3.
	 */
	private int pageSize = 5;
	int pageNum = 1;
	
	ListView listView;
	
	/**
	 * Package-visible so the callbacks can post list results back to this activity.
	 */
	Handler fansHandler = new FansHandler(this);

	@Override
	protected void loadData() {
		authorUser = (User) getIntent().getSerializableExtra(SER_KEY);
	}

	@Override
	protected void initView(View rootView) {
		setLeftImageButtonTitleBarBack(rootView);
		setLeftImageButtonTitleBarLine(rootView);
		setLeftCustomTextViewTitleBarBack(rootView, authorUser.getEmail() + "的粉丝");
		
		// Looked up through the activity rather than rootView, which works because onCreate calls
		// setContentView before initView.
		PullToRefreshLayout ptrl = (PullToRefreshLayout) findViewById(cn.sharesdk.demo.tpl.R.id.refresh_view);

		ptrl.setOnRefreshListener(this);
				
		listView = (ListView) findViewById(cn.sharesdk.demo.tpl.R.id.content_view);
		fansList = new ArrayList<User>();
		fansAdapter = new FansAdapter(this);
		// The first load has no pull layout to finish and no operation, so both are null.
		loadFans(null, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View rootView = layoutInflater.inflate(cn.sharesdk.demo.tpl.R.layout.activity_fans, null);
		setContentView(rootView);

		loadData();
		initView(rootView);
	}

	@Override
	protected void registerListener() {

	}

	
	
	private void loadFans(final PullToRefreshLayout pullToRefreshLayout, final String operation) {
		
		startProgressDialog("");		
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("action", "get_fans");
        requestParams.put("pageNum", pageNum + "");
        requestParams.put("pageSize", pageSize + "");
        requestParams.put("userid", MainActivity.userId);
        // The author is identified to the server by authorUser.getRank().
        requestParams.put("authorId", authorUser.getRank());        
        httpClient.post(AppUrls.userUrl, requestParams, new FansListCallback(this, pullToRefreshLayout, operation));

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Incremented before the request, so the page after the last loaded one is fetched.
		pageNum ++;
		loadFans(pullToRefreshLayout, "loadMore");
		
	}

	/**
	 * The button is handed to FollowSuccessCallback so it can reflect the new follow state.
	 */
	public final void followFan(int fanId, final Button button) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("action", "guan_zhu");
		requestParams.put("userid", MainActivity.userId);
		requestParams.put("beiGuanZhuAuthorId", fanId);
		httpClient.post(AppUrls.userUrl, requestParams, new FollowSuccessCallback(this, button));
	}

	/**
	 * Mirror of followFan with the unfollow action and UnfollowSuccessCallback.
	 */
	public final void cancelFollowFan(int fanId, final Button button) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("action", "qu_xiao_guan_zhu");
		requestParams.put("userid", MainActivity.userId);
		requestParams.put("beiGuanZhuAuthorId", fanId);
		httpClient.post(AppUrls.userUrl, requestParams, new UnfollowSuccessCallback(this, button));
	}



	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

		// A refresh restarts paging from the first page.
		pageNum = 1;
		loadFans(pullToRefreshLayout, "refresh");
		
	}
}
