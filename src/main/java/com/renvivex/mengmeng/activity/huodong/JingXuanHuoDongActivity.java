/*
 * Screen that lists featured activities in a pull-to-refresh ListView. onCreate inflates the
 * layout and passes it to initView. initView sets up the title bar, registers this activity as
 * refresh listener, creates the adapter and item list, and requests the first page. Each request
 * posts the get_page_result_bao_ming action with pageNum, pageSize and the user id to
 * AppUrls.activityUrl. FeaturedListCallback receives the response along with the pull layout and
 * an operation type. Pull-to-refresh resets the page to 1, and load-more advances it by one.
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

public class JingXuanHuoDongActivity extends BaseActivity implements OnRefreshListener {

    ListView listView;

    List<Settings> items;

    HuoDongListAdapter adapter;

    private int pageSize = 5; // 请求活动列表的pageSize

    /**
     * Current 1-based page. It is shared state: onRefresh resets it and onLoadMore increments it
     * before each request reads it.
     */
    int pageNum = 1; // 大于零的页x,请求某页活动

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View view) {
        setLeftImageButtonTitleBarBack(view);
        setLeftImageButtonTitleBarLine(view);
        setLeftCustomTextViewTitleBarBack(view, "精选活动");
        PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) view
                .findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(this);
        listView= (ListView) view.findViewById(R.id.content_view);
        adapter = new HuoDongListAdapter(this);
        items = new ArrayList<Settings>();
        // The first load passes a null layout and a null operation type, because no pull gesture
        // is in progress.
        requestList(null, null);
    }


    /**
     * Shows the progress dialog before posting. Paging values are sent as strings, for example
     * page 2 with size 5 sends pageNum "2" and pageSize "5".
     */
    private void requestList(PullToRefreshLayout pullToRefreshLayout, String operateType) {
        startProgressDialog("");
        HttpClient hc = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "get_page_result_bao_ming");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("userid", MainActivity.userId);
        hc.post(AppUrls.activityUrl, params, new FeaturedListCallback(this, pullToRefreshLayout, operateType));
    }


    @Override
    protected void registerListener() {

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = layoutInflater.inflate(R.layout.activity_jing_xuan_huo_dong, null);
        setContentView(view);
        // initView is called here with the inflated view, because it looks up child views from
        // that view.
        initView(view);
    }



    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is advanced before the request, so the first load-more after the initial load
        // asks for page 2.
        pageNum++;
        requestList(pullToRefreshLayout, "loadMore");
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh restarts paging at page 1, and the callback receives "refresh" as the operation
        // type.
        pageNum = 1;
        requestList(pullToRefreshLayout, "refresh");
    }
}
