/*
 * Lists nearby users with pull-to-refresh paging through a single page counter. initView creates
 * the data list and adapter, then sends the first get_page_result request to the user endpoint.
 * Refresh resets the counter to 1 and load-more advances it before each request.
 * NearbyListCallback receives the pull layout and the action type, both null on the first load.
 */
package com.renvivex.mengmeng.activity.geren;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.model.NearbyUser;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.ArrayList;

public class FuJinDeRenActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    /**
     * 附近的人（dataSource）
     */
    ArrayList<NearbyUser> nearbyUsers;

    /**
     * 附近的人（views）
     */
    ListView listView;

    /**
     * 附近的人  adapter
     */
    NearbyPeopleAdapter adapter;

    @Override
    protected void registerListener() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Sends pageNum, the page size of 5 and the current user id. The progress dialog is started
     * before each request.
     */
    private void loadPage(PullToRefreshLayout pullToRefreshLayout, String actionType) {
        startProgressDialog("");
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "get_page_result");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("userid", MainActivity.userId);
        httpClient.post(AppUrls.userUrl, params, new NearbyListCallback(this,
                pullToRefreshLayout, actionType));

    }

    @Override
    protected void initView(View contentView) {
        setLeftImageButtonTitleBarBack(contentView);
        setLeftImageButtonTitleBarLine(contentView);
        setLeftCustomTextViewTitleBarBack(contentView, "附近的人");
        PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id
                .refresh_view);
        pullToRefreshLayout.setOnRefreshListener(this);
        nearbyUsers = new ArrayList<>();
        listView = (ListView) findViewById(R.id.content_view);

        adapter = new NearbyPeopleAdapter(this, this);
        loadPage(null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = layoutInflater.inflate(R.layout
                .activity_fu_jin_de_ren, null);
        setContentView(contentView);

        // setContentView must run first, because initView finds the pull layout and the list on
        // the activity itself.
        initView(contentView);


    }

    private int pageSize = 5;
    int pageNum = 1;

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        // Example: after the first load pageNum is 1, so the first load-more requests page 2 and
        // the next one page 3.
        pageNum = pageNum + 1;
        loadPage(pullToRefreshLayout, "loadMore");
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        // Back to page 1 so the refresh reloads the list from the start.
        pageNum = 1;
        loadPage(pullToRefreshLayout, "refresh");
    }
}
