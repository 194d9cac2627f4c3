/*
 * Shows a paged article list with two tabs: a hot order, sent as type "redu", and a latest order,
 * sent as type "time". Each tab has its own list and page counter. initView builds the views and
 * loads the first hot page, and the first tap on the latest tab loads its first page. Pull-down
 * resets the current tab's counter to 1 and pull-up increments it before loadArticles posts to
 * AppUrls.articleUrl with an ArticleListCallback2.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener{

    private TextView redTab;
    private TextView latestTab;
    private Button bgButton;
    private int pageSize = 5;

    // 最热、最新文章
    List<Article> redList;
    List<Article> latestList;

    /**
     * Page counters start at 1 and are kept per tab; after two pull-ups on the hot tab, redPage is
     * 3.
     */
    int redPage = 1;
    int latestPage = 1;

    /**
     * Type of the tab on screen, either "redu" or "time". It picks which counter onRefresh and
     * onLoadMore change, and it is sent as the request type.
     */
    String sortType = "redu";

    // 列表控件
    ListView listView;
    ArticleListAdapter2 adapter;

    /**
     * Stays true until the latest tab is first opened, so its first page is fetched only once and
     * later switches reuse latestList.
     */
    private boolean firstLatestLoad = true;

    /**
     * 加载文章数据
     * @param type  最热 or 最新
     * @param pullToRefreshLayout   下拉控件，可为null
     * @param event 事件类型(refresh, loadMore)
     */
    private void loadArticles(String type, final PullToRefreshLayout pullToRefreshLayout, final String event){
        startProgressDialog("");
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "get_page_result");
        params.put("type", type);
        // pageNum comes from the counter of the requested type; for example, type "time" with
        // latestPage 2 sends pageNum "2".
        if(type.equals("redu")) params.put("pageNum", redPage+"");
        if(type.equals("time")) params.put("pageNum", latestPage+"");
        params.put("pageSize", pageSize+"");
        params.put("userid", MainActivity.userId);
        // ArticleListCallback2 receives the type, the pull layout and the event. For the first
        // load of each tab the layout and event are null; otherwise the event is "refresh" or
        // "loadMore".
        httpClient.post(AppUrls.articleUrl, params, new ArticleListCallback2(this, type, pullToRefreshLayout, event));
    }

    @Override
    protected void initView(View view) {
        setLeftImageButtonTitleBarBack(view);
        setLeftImageButtonTitleBarLine(view);
        setLeftCustomTextViewTitleBarBack(view, "文章列表");
        setRightCustomImageTitleBar(view, getResources().getDrawable(R.drawable.qiehuan));

        redTab = (TextView) view.findViewById(R.id.tv_remen);
        latestTab = (TextView) view.findViewById(R.id.tv_zuixin);
        bgButton = (Button) view.findViewById(R.id.btn_bg);
        PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        // 设置监听器
        pullToRefreshLayout.setOnRefreshListener(this);

        listView = (ListView) view.findViewById(R.id.content_view);

        redList = new ArrayList<Article>();
        latestList = new ArrayList<Article>();
        adapter = new ArticleListAdapter2(this);
        // 添加点击事件
        listView.setOnItemClickListener(new ArticleItemClickListener(this));

        // The first request uses the default "redu" type with no pull layout and no event.
        loadArticles(sortType, null, null);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_remen:
                bgButton.setBackground(getResources().getDrawable(R.drawable.qiehuantiao_1));
                redTab.setTextColor(getResources().getColor(R.color.light_blue));
                latestTab.setTextColor(getResources().getColor(R.color.grey));

                sortType = "redu";

                // Switching back to the hot tab sends no request; the adapter is pointed at
                // redList again.
                adapter.setArticles(redList);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_zuixin:
                bgButton.setBackground(getResources().getDrawable(R.drawable.qiehuantiao_2));
                redTab.setTextColor(getResources().getColor(R.color.grey));
                latestTab.setTextColor(getResources().getColor(R.color.light_blue));

                sortType = "time";
                // The flag is cleared as soon as the request is sent, so later taps only swap the
                // adapter to latestList.
                if(firstLatestLoad){
                    loadArticles("time", null, null);
                    firstLatestLoad = false;
                }
                adapter.setArticles(latestList);
                adapter.notifyDataSetChanged();

                break;
            case R.id.tv_title_bar_right:   // 点击右上角跳出编辑器
                launch(WriteJiZhanWenActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated and set before initView, which looks the widgets up in it.
        // registerListener runs afterwards because it uses the tabs that initView assigns.
        final View view = layoutInflater.inflate(R.layout.activity_article_list, null);
        setContentView(view);

        initView(view);
        registerListener();
    }

    @Override
    protected void registerListener() {
        redTab.setOnClickListener(this);
        latestTab.setOnClickListener(this);
        tv_title_bar_right.setOnClickListener(this);
    }

    // 下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Only the counter of the tab on screen is reset before the reload with event "refresh".
        if(sortType.equals("redu")) redPage = 1;
        if(sortType.equals("time")) latestPage = 1;
        loadArticles(sortType, pullToRefreshLayout, "refresh");
    }

    // 上拉加载
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Only the current tab's counter advances before the request; for example, a latestPage of
        // 1 becomes 2.
        if(sortType.equals("redu")) redPage++;
        if(sortType.equals("time")) latestPage++;
        loadArticles(sortType, pullToRefreshLayout, "loadMore");
    }
}
