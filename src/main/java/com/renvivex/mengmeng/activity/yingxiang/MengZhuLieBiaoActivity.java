/*
 * Shows a paged list of users fetched from the server, with pull-to-refresh and pull-to-load-more.
 * Every load goes through loadPage. It posts the page number, page size and current user id to
 * AppUrls.userUrl, and hands the reply to MengZhuListCallback together with the refresh layout and
 * a status string. onRefresh resets pageNum to 1 and onLoadMore advances it by one before loading,
 * so pageNum is the state carried from one request to the next.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.os.Bundle;
import android.view.View;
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
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MengZhuLieBiaoActivity extends BaseActivity implements OnRefreshListener{
	
	MengZhuAdapter adapter;
	List<User> items;
	ListView listView;
	private int pageSize = 5;
	/**
	 * Page counter sent with each request, starting at 1 for the first load. For example, after
	 * two load-more pulls it is 3, so the request carries pageNum "3" and pageSize "5".
	 */
	int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = layoutInflater.inflate(R.layout.activity_meng_zhu, null);
		setContentView(view);
		initView(view);
	}

	@Override
	protected void initView(View view) {
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view, "盟主");
		
		PullToRefreshLayout ptrl = ((PullToRefreshLayout) view
				.findViewById(R.id.refresh_view));
		ptrl.setOnRefreshListener(this);
		listView = (ListView) findViewById(R.id.content_view);

		adapter = new MengZhuAdapter(this);
		items = new ArrayList<User>();
		
		// The first load passes null for both the layout and the status, since no pull gesture
		// started it.
		loadPage(null, null);
	}
	
	private void loadPage(final PullToRefreshLayout view, final String status) {
		startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_page_result_meng_zhu");
		params.put("pageNum", pageNum + "");
		params.put("pageSize", pageSize + "");
		params.put("userid", MainActivity.userId);
		httpClient.post(AppUrls.userUrl, params,
				new MengZhuListCallback(this, view, status));
	}
	

	@Override
	protected void registerListener() {
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		pageNum = 1;

		loadPage(pullToRefreshLayout, "refresh");
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		pageNum++;
		loadPage(pullToRefreshLayout, "loadMore");
	}

}
