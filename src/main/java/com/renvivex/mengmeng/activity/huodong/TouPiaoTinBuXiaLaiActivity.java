/*
 * Shows the paged vote list with pull-to-refresh. onResume and onRefresh reset to page 1, and
 * onLoadMore moves to the next page. All three go through loadPage, which posts action
 * get_page_result with the page number, page size and user id. TouPiaoListCallback handles the
 * reply along with the layout and refresh type. The title bar's right icon is wired to
 * ReleaseNavigateClickListener.
 */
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

public class TouPiaoTinBuXiaLaiActivity extends com.renvivex.mengmeng.activity.BaseActivity
  implements PullToRefreshLayout.OnRefreshListener
{
  VoteListAdapter adapter;
  int defaultId = 1050;
  List<com.baidu.mapapi.map.g> items;
  ListView listView;
  /**
   * A 1-based page number shared by the three listeners and loadPage, and sent as given.
   */
  int pageNum = 1;
  private int pageSize = 5;

  /**
   * pullToRefreshLayout and refreshType pass straight to the callback. onResume passes null for
   * both, since that load is not started by a pull gesture.
   */
  private void loadPage(PullToRefreshLayout pullToRefreshLayout, String refreshType)
  {
    startProgressDialog("");
    com.renvivex.mengmeng.net.http.HttpClient httpClient = com.renvivex.mengmeng.net.http.HttpClientFactory.getClient();
    RequestParams params = new RequestParams();
    params.put("action", "get_page_result");
    params.put("pageNum", pageNum + "");
    params.put("pageSize", "" + this.pageSize);
    params.put("userid", MainActivity.userId);
    httpClient.post(AppUrls.gstpUrl, params, new TouPiaoListCallback(this, pullToRefreshLayout, refreshType));
  }

  @Override
  protected void initView(View view)
  {
    setLeftImageButtonTitleBarBack(view);
    setLeftImageButtonTitleBarLine(view);
    setLeftCustomTextViewTitleBarBack(view, "投票停不下来");
    setRightCustomImageTitleBar(view, getResources().getDrawable(cn.sharesdk.demo.tpl.R.drawable.xiepinglun));
    // The right icon is set up before its click listener is attached.
    this.tv_title_bar_right.setOnClickListener(new ReleaseNavigateClickListener(this));
    ((PullToRefreshLayout)view.findViewById(cn.sharesdk.demo.tpl.R.id.refresh_view)).setOnRefreshListener(this);
    this.listView = ((ListView)findViewById(cn.sharesdk.demo.tpl.R.id.content_view));
    this.adapter = new VoteListAdapter(this);
    this.items = new ArrayList();
  }

  @Override
  protected void loadData()
  {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    View view = this.layoutInflater.inflate(cn.sharesdk.demo.tpl.R.layout.activity_tou_piao_tin_bu_xia_lai, null);
    setContentView(view);
    initView(view);
  }

  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
  {
    // The page is advanced before the request is sent. TouPiaoListCallback steps it back if the
    // request fails.
    this.pageNum = (1 + this.pageNum);
    loadPage(pullToRefreshLayout, "loadMore");
  }

  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
  {
    // A pull-down refresh always restarts at the first page.
    this.pageNum = 1;
    loadPage(pullToRefreshLayout, "refresh");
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
