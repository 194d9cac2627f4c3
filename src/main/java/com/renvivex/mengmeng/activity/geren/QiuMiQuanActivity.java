/*
 * Shows a paged list of forwarded items for the current user. Each request posts the forward-list
 * action with pageNum and pageSize to the share URL. It hands the pull layout and a load type to
 * ActivityListCallback. The first page is requested from initView with no layout or type; refresh
 * resets to page 1, and load more moves to the next page.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Config;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout.OnRefreshListener;

import java.util.ArrayList;

public class QiuMiQuanActivity extends BaseActivity implements OnRefreshListener {

	/**
	 * Five items per page, so page n covers items 5n-4 to 5n.
	 */
	private int pageSize = 5;
	/**
	 * Package-visible and starts at 1; each page request sends its current value.
	 */
	int pageNum = 1;

	ListView listView;

	QiuMiQuanAdapter adapter;
	ArrayList<Config> configs;

	private void requestPage(final PullToRefreshLayout pullToRefreshLayout, final String rereshLoadType) {
		// The dialog is opened before every request, including refresh and load more.
		startProgressDialog("");
		HttpClient client = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_page_result_zhuan_fa");
		params.put("pageNum", pageNum + "");
		params.put("pageSize", pageSize + "");
		params.put("userid", MainActivity.userId);
		// The layout and type are passed through unchanged; the first load sends null for both.
		client.post(AppUrls.shareUrl, params, new ActivityListCallback(this, pullToRefreshLayout, rereshLoadType));
	}

	@Override
	protected void initView(View rootView) {
		setLeftImageButtonTitleBarBack(rootView);
		setLeftImageButtonTitleBarLine(rootView);
		setLeftCustomTextViewTitleBarBack(rootView, "球迷圈");

		((PullToRefreshLayout) findViewById(R.id.refresh_view)).setOnRefreshListener(this);

		// Found on the activity, which works because onCreate calls setContentView before
		// initView.
		listView = (ListView) findViewById(R.id.content_view);
		configs = new ArrayList<Config>();
		adapter = new QiuMiQuanAdapter(QiuMiQuanActivity.this, this);
		listView.setAdapter(adapter);

		requestPage(null, null);
	}

	@Override
	protected void registerListener() {

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = layoutInflater.inflate(R.layout.activity_qiu_mi_quan, null);
		setContentView(rootView);
		initView(rootView);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// pageNum is advanced before the request. For example, after pages 1 and 2 it asks for
		// page 3, which holds items 11 to 15. ActivityListCallback steps it back if the request fails
		// on the network.
		pageNum += 1;
		requestPage(pullToRefreshLayout, "loadMore");
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// A refresh always starts again at page 1, with items 1 to 5.
		pageNum = 1;
		requestPage(pullToRefreshLayout, "refresh");
	}
}
