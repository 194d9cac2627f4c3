/*
 * Shows a paged list of image updates: initView wires an XListView with pull-to-refresh and
 * load-more, and each fetchPage posts the current page number and size with the user id to
 * AppUrls.imageUrl, handing the reply to YingXiangListCallback. Refresh goes back to page 1 while
 * load-more advances one page.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.os.Bundle;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.YingXiangItem;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.view.xlistview.XListView;
import com.renvivex.mengmeng.view.xlistview.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 影像更新列表
 */
public class GengXinActivity extends BaseActivity implements IXListViewListener {
	
	XListView			listView;
	List<YingXiangItem>	dataList;			// 更新的影像列表
	YingXiangAdapter	adapter;
	/**
	 * Items asked for per request; nothing here changes it.
	 */
	private int			pageSize	= 4;
	/**
	 * One-based page index sent as pageNum; e.g. after two onLoadMore calls it is 3, and the
	 * request carries pageNum 3 and pageSize 4.
	 */
	int					pageNum		= 1;
	
	@Override
	protected void initView (View view) {
		// 左侧,title,返回键,事件
		setLeftImageButtonTitleBarBack (view);
		setLeftImageButtonTitleBarLine (view);
		setLeftCustomTextViewTitleBarBack (view, "\u66f4\u65b0");
		
		listView = (XListView) findViewById (R.id.list);
		listView.setXListViewListener (this);
		listView.setPullLoadEnable (true); // 设置可以加载更多
		listView.setPullRefreshEnable (true); // 设置可以下拉刷新
		
		adapter = new YingXiangAdapter (this); // 创建新的适配器
		dataList = new ArrayList<YingXiangItem> (); // 第一次访问需要初始化
		listView.setAdapter (adapter); // 设置列表功能
		listView.setOnItemClickListener (new YingXiangItemClickListener (this));
		
		fetchPage (); // 影像更新列表加载
	}
	
	private void fetchPage () {
		HttpClient client = HttpClientFactory.getClient ();
		RequestParams params = new RequestParams ();
		params.put ("action", "get_page_result");
		params.put ("pageNum", String.valueOf (pageNum));
		params.put ("pageSize", String.valueOf (pageSize));
		params.put ("userid", MainActivity.userId);
		
		client.post (AppUrls.imageUrl, params, new YingXiangListCallback (this));
	}
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		// 设置模版
		View view = layoutInflater.inflate (R.layout.activity_geng_xin, null);
		setContentView (view);
		// initView must run here, before onResume, because onResume uses listView.
		initView (view);
	}
	
	@Override
	protected void loadData () {
		
	}
	
	@Override
	public void onLoadMore () {
		// Load-more reuses fetchPage with the next page number; the counter is not moved back if
		// that request fails.
		pageNum ++;
		fetchPage ();
	}
	
	@Override
	public void onRefresh () {
		pageNum = 1;
		fetchPage ();
	}
	
	@Override
	protected void onResume () {
		super.onResume ();
		// Sets the same adapter again on every resume, including the first one right after
		// onCreate.
		listView.setAdapter (adapter);
	}
	
	@Override
	protected void registerListener () {
		
	}
	
}
