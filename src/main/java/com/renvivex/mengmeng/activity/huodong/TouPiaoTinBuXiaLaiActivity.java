package com.renvivex.mengmeng.activity.huodong;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged vote list fetched five items per request. Pulling down restarts at page 1, and loading
 * more advances the page first.
 */
public class TouPiaoTinBuXiaLaiActivity extends com.renvivex.mengmeng.activity.BaseActivity
  implements PullToRefreshLayout.OnRefreshListener
{
  VoteListAdapter adapter;
  int defaultId = 1050;
  List<com.baidu.mapapi.map.g> items;
  ListView listView;
  int pageNum = 1;
  private int pageSize = 5;

  /**
   * The layout and the mode string ("refresh", "loadMore", or null) go to the callback, which
   * finishes the pull view. Both are null when loading on resume.
   */
  private void loadPage(PullToRefreshLayout paramPullToRefreshLayout, String paramString)
  {
    startProgressDialog("");
    com.renvivex.mengmeng.net.http.HttpClient localHttpClient = com.renvivex.mengmeng.net.http.HttpClientFactory.getClient();
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.put("action", "get_page_result");
    localRequestParams.put("pageNum", pageNum + "");
    localRequestParams.put("pageSize", "" + this.pageSize);
    localRequestParams.put("userid", MainActivity.userId);
    localHttpClient.post(AppUrls.gstpUrl, localRequestParams, new TouPiaoListCallback(this, paramPullToRefreshLayout, paramString));
  }

  @Override
  protected void initView(View paramView)
  {
    setLeftImageButtonTitleBarBack(paramView);
    setLeftImageButtonTitleBarLine(paramView);
    setLeftCustomTextViewTitleBarBack(paramView, "投票停不下来");
    setRightCustomImageTitleBar(paramView, getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.xiepinglun));
    this.tv_title_bar_right.setOnClickListener(new ReleaseNavigateClickListener(this));
    ((PullToRefreshLayout)paramView.findViewById(cn.sharesdk.demo.tpl.R.id.refresh_view)).setOnRefreshListener(this);
    this.listView = ((ListView)findViewById(cn.sharesdk.demo.tpl.R.id.content_view));
    this.adapter = new VoteListAdapter(this);
    // items starts empty and is filled by the callback.
    this.items = new ArrayList();
  }

  @Override
  protected void loadData()
  {
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    View localView = this.layoutInflater.inflate(cn.sharesdk.demo.tpl.R.layout.activity_tou_piao_tin_bu_xia_lai, null);
    setContentView(localView);
    initView(localView);
  }

  @Override
  public void onLoadMore(PullToRefreshLayout paramPullToRefreshLayout)
  {
    // The page is advanced before the request is sent. It is not rolled back here if the request
    // fails.
    this.pageNum = (1 + this.pageNum);
    loadPage(paramPullToRefreshLayout, "loadMore");
  }

  @Override
  public void onRefresh(PullToRefreshLayout paramPullToRefreshLayout)
  {
    this.pageNum = 1;
    loadPage(paramPullToRefreshLayout, "refresh");
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Runs on every resume from page 1 and no layout, so returning to this screen refetches the
    // list.
    this.pageNum = 1;
    loadPage(null, null);
  }

  @Override
  protected void registerListener()
  {
  }
}
