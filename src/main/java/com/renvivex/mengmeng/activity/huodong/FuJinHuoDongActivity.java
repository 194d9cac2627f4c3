/*
 * Screen listing nearby activities in a pull-to-refresh list, fetched page by page from the
 * activity URL. The first load runs from initView with no layout and no type. Pulling down resets
 * to page 1, and pulling up advances pageNum before the request. Each reply goes to
 * NearbyListCallback, which fills the list and adapter and ends the gesture.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.model.Settings;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的活动
 */
public class FuJinHuoDongActivity extends BaseActivity implements
		OnRefreshListener {

	NearbyActivityAdapter adapter;
	List<Settings> items;
	ListView listView;
	/**
	 * Each request asks for five items per page.
	 */
	private int pageSize = 5;
	int pageNum = 1;// 当前页面编号

	/**
	 * 请求数据列表
	 */
	private void loadPage(PullToRefreshLayout layout, String type) {
		// 显示进度条
		startProgressDialog("");
		HttpClient client = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_page_result");
		// The page number and size are sent as strings.
		params.put("pageNum", pageNum + "");
		params.put("pageSize", pageSize + "");
		params.put("userid", MainActivity.userId);
		client.post(AppUrls.activityUrl, params, new NearbyListCallback(this,
				layout, type));

	}

	@Override
	protected void initView(View view) {

		// 返回按钮（左）
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		// 标题
		setLeftCustomTextViewTitleBarBack(view, "附近的活动");

		final PullToRefreshLayout pullLayout = (PullToRefreshLayout) view
				.findViewById(R.id.refresh_view);
		pullLayout.setOnRefreshListener(this);
		listView = (ListView) view.findViewById(R.id.content_view);
		adapter = new NearbyActivityAdapter(this);
		items = new ArrayList<Settings>();

		// 加载页面
		this.loadPage(null, null);
	}

	/**
	 * Left empty; initView starts the first request instead.
	 */
	@Override
	protected void loadData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = layoutInflater.inflate(R.layout.activity_fu_jin_huo_dong,
				null);
		setContentView(view);
		initView(view);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// 上拉加载
		pageNum++;
		// pageNum has already been raised; if the load-more fails, the callback lowers it again.
		loadPage(pullToRefreshLayout, "loadMore");

	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Resetting to 1 makes the callback replace the list instead of appending to it.
		pageNum = 1;
		// 下拉刷新
		loadPage(pullToRefreshLayout, "refresh");

	}

	@Override
	protected void registerListener() {
	}
}
