/*
 * Shows the brand screen: a pull-to-refresh grid filled with thirty placeholder strings. Pulling
 * down or up posts an empty message with a one-second delay to a refresh or load-more handler
 * built around the layout. Nothing is fetched from the network.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PinPaiActivity extends BaseActivity implements OnRefreshListener {

	private GridView gridView;

	@Override
	protected void initView(View rootView) {
		setLeftImageButtonTitleBarBack(rootView);
		setLeftImageButtonTitleBarLine(rootView);
		setLeftCustomTextViewTitleBarBack(rootView, "品牌");

		((PullToRefreshLayout) rootView.findViewById(R.id.refresh_view)).setOnRefreshListener(this);

		// Found on the activity rather than on rootView, which works only because onCreate calls
		// setContentView before initView.
		gridView = (GridView) findViewById(R.id.content_view);

		List<String> stringList = new ArrayList<String>();
		// Fills the grid with "这里是item 0" through "这里是item 29".
		for (int i = 0; i < 30; i++) {
			stringList.add("这里是item " + i);
		}

		PinPaiAdapter adapter = new PinPaiAdapter(this, this, stringList);
		gridView.setAdapter(adapter);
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
		View rootView = layoutInflater.inflate(R.layout.activity_pin_pai, null);
		setContentView(rootView);
		// initView is called directly here; registerListener and loadData stay empty.
		initView(rootView);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		LoadMoreHandler loadMoreHandler = new LoadMoreHandler(PinPaiActivity.this, pullToRefreshLayout);
		// The 1000 ms delay is the only wait before the handler runs; no data request is made.
		loadMoreHandler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		RefreshHandler refreshHandler = new RefreshHandler(PinPaiActivity.this,pullToRefreshLayout);
		refreshHandler.sendEmptyMessageDelayed(0, 1000);
	}

}
