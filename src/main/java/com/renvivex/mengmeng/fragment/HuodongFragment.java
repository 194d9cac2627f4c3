/*
 * Builds the activity screen as a four-page ViewPager made from the fragment_two_shouye,
 * fragment_two_wofaqide, fragment_two_wocanyude and fragment_two_history layouts, plus a title-bar
 * popup whose four entries carry tab indices 0 to 3. bindViews creates every page up front through
 * createPageView. Each page looks up its views and then posts its own request to
 * AppUrls.activityUrl, carrying an action name and the static MainActivity.userId, and hands the
 * fragment to a response handler class. The home page also holds a five-image banner pager that
 * starts at a large index and is mapped back with a modulo in onPageSelected. Its first automatic
 * scroll is posted 5000 ms after the page is built, and onDestroyView removes it. The history page
 * sends pageNum and pageSize, which the pull-to-refresh and load-more callbacks change before they
 * reload.
 */
package com.renvivex.mengmeng.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.huodong.FaQiHuoDongActivity;
import com.renvivex.mengmeng.activity.huodong.FuJinHuoDongActivity;
import com.renvivex.mengmeng.activity.huodong.JingXuanHuoDongActivity;
import com.renvivex.mengmeng.activity.huodong.TouPiaoTinBuXiaLaiActivity;
import com.renvivex.mengmeng.model.Settings;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;
import com.easemob.b.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动主界面
 */
public final class HuodongFragment extends BaseFragment implements ViewPager.OnPageChangeListener, PullToRefreshLayout.OnRefreshListener {
    /**
     * Entries of the title popup menu; each gets a TabClickListener with an index 0 to 3 that
     * matches the order of pageViews.
     */
    private TextView menuHome, menuWoFaQi, menuWoCanYu, menuHistory;
    private TextView nearbyTitle;
    private TextView moreHuodongButton;
    private TextView voteTitle;
    private RelativeLayout voteLayout;
    /**
     * Outer pager holding the four pages; it listens through ActivityTabPageListener, not through
     * this fragment's own onPageSelected.
     */
    ViewPager tabPager;
    /**
     * Banner pager inside the home page; this fragment is its page-change listener, so
     * onPageSelected reacts only to banner moves.
     */
    ViewPager bannerPager;
    private ViewGroup indicatorGroup;
    /**
     * One dot per banner image, added to indicatorGroup; onPageSelected keeps exactly one of them
     * in the focused drawable.
     */
    private ImageView[] topIndicators;
    /**
     * Holds the banner's image views, one per entry of bannerImages, each with its own click
     * listener carrying its position.
     */
    ImageView[] bannerDots;
    /**
     * The four page roots in tab order: pageViews.get(i) is the view returned by
     * createPageView(i).
     */
    private ArrayList<View> pageViews;
    /**
     * Drawable ids for the banner; its length, five, sizes both topIndicators and bannerDots.
     */
    private int[] bannerImages;
    private TextView wofaqiJingxuanTitle;
    private TextView wofaqiJingxuanMore;
    private TextView wocanyuJingxuanTitle;
    private TextView wocanyuJingxuanMore;

    /**
     * Five activity slots on the home page, each with cover, name, time and address, state, head
     * and level views, all looked up in createPageView(0) before loadTop2Huodong is sent.
     */
    ImageView huodong1Cover;
    TextView huodong1Name;
    TextView huodong1TimeAddress;
    TextView huodong1State;
    ImageView huodong1Head;
    ImageView huodong2Cover;
    TextView huodong2Name;
    TextView huodong2TimeAddress;
    TextView huodong2State;
    ImageView huodong2Head;
    ImageView huodong3Cover;
    TextView huodong3Name;
    TextView huodong3TimeAddress;
    TextView huodong3State;
    ImageView huodong3Head;
    ImageView huodong4Cover;
    TextView huodong4Name;
    TextView huodong4TimeAddress;
    TextView huodong4State;
    ImageView huodong4Head;
    ImageView huodong5Cover;
    TextView huodong5Name;
    TextView huodong5TimeAddress;
    TextView huodong5State;
    ImageView huodong5Head;
    ImageView huodong1Level;
    ImageView huodong2Level;
    ImageView huodong3Level;
    ImageView huodong4Level;
    ImageView huodong5Level;
    List<Settings> huodongList;

    /**
     * Three activity slots and two featured slots on the page built for index 1, all looked up
     * before loadWoFaQiTop3 is sent.
     */
    ImageView wofaqiHuodong1Cover;
    TextView wofaqiHuodong1Name;
    TextView wofaqiHuodong1TimeAddress;
    TextView wofaqiHuodong1State;
    ImageView wofaqiHuodong1Head;
    ImageView wofaqiHuodong2Cover;
    TextView wofaqiHuodong2Name;
    TextView wofaqiHuodong2TimeAddress;
    TextView wofaqiHuodong2State;
    ImageView wofaqiHuodong2Head;
    ImageView wofaqiHuodong3Cover;
    TextView wofaqiHuodong3Name;
    TextView wofaqiHuodong3TimeAddress;
    TextView wofaqiHuodong3State;
    ImageView wofaqiHuodong3Head;
    RelativeLayout wofaqiJingxuan1Layout;
    RelativeLayout wofaqiJingxuan2Layout;
    ImageView wofaqiJingxuan1Cover;
    TextView wofaqiJingxuan1Name;
    TextView wofaqiJingxuan1Signup;
    ImageView wofaqiJingxuan2Cover;
    TextView wofaqiJingxuan2Name;
    TextView wofaqiJingxuan2Signup;

    /**
     * Three activity slots and two featured slots on the page built for index 2, all looked up
     * before loadWoCanYuTop3 is sent.
     */
    ImageView wocanyuHuodong1Cover;
    TextView wocanyuHuodong1Name;
    TextView wocanyuHuodong1TimeAddress;
    TextView wocanyuHuodong1State;
    ImageView wocanyuHuodong1Head;
    ImageView wocanyuHuodong2Cover;
    TextView wocanyuHuodong2Name;
    TextView wocanyuHuodong2TimeAddress;
    TextView wocanyuHuodong2State;
    ImageView wocanyuHuodong2Head;
    ImageView wocanyuHuodong3Cover;
    TextView wocanyuHuodong3Name;
    TextView wocanyuHuodong3TimeAddress;
    TextView wocanyuHuodong3State;
    ImageView wocanyuHuodong3Head;
    RelativeLayout wocanyuJingxuan1Layout;
    RelativeLayout wocanyuJingxuan2Layout;
    ImageView wocanyuJingxuan1Cover;
    TextView wocanyuJingxuan1Name;
    TextView wocanyuJingxuan1Signup;
    ImageView wocanyuJingxuan2Cover;
    TextView wocanyuJingxuan2Name;
    TextView wocanyuJingxuan2Signup;

    Handler slideHandler = new ParticipatedTabHandler(this);
    Handler timerHandler = new InitiatedTabHandler(this);

    /**
     * Created with the home page by the no-argument constructor, so it binds to the looper of the
     * thread building the views, and bannerRunnable runs on that thread.
     */
    Handler bannerHandler;
    Runnable bannerRunnable;

    /**
     * Menu shown under the title; built once per view in bindViews and opened from onClick.
     */
    PopupWindow operatePopup;

    /**
     * Created empty each time the history page is built.
     */
    List<Settings> historyList;
    //当前页码
    int pageNum = 1;
    // 每页的条数
    private int pageSize = 5;
    ListView historyListView;
    ActivityListAdapter historyAdapter;

    /**
     * 创建页面
     *
     * @param index 页面索引
     * @return 初始化页面视图
     */
    private View createPageView(int index) {
        // Stays null for any index outside 0 to 3, and that null is what gets returned.
        View pageView = null;
        if (index == 0) {
            // Inflated with a null parent, so the page root is not attached to anything yet.
            pageView = inflater.inflate(R.layout.fragment_two_shouye, null);
            nearbyTitle = (TextView) pageView.findViewById(R.id.tv_fujin_huodong);
            moreHuodongButton = (TextView) pageView.findViewById(R.id.tv_more_huodong);
            voteTitle = (TextView) pageView.findViewById(R.id.tv_toupiao);
            // Clicks on this view, and on the other views given this fragment as listener, reach
            // onClick, which routes by view id.
            moreHuodongButton.setOnClickListener(this);
            nearbyTitle.setTypeface(typeface);
            moreHuodongButton.setTypeface(typeface);
            voteTitle.setTypeface(typeface);
            voteLayout = (RelativeLayout) pageView.findViewById(R.id.rl_toupiao);
            voteLayout.setOnClickListener(this);
            huodong1Cover = (ImageView) pageView.findViewById(R.id.iv_huodong1_fengmian);
            huodong1Name = (TextView) pageView.findViewById(R.id.tv_huodong1_name);
            huodong1TimeAddress = (TextView) pageView.findViewById(R.id.tv_huodong1_time_address);
            huodong1State = (TextView) pageView.findViewById(R.id.tv_huodong1_state);
            huodong1Head = (ImageView) pageView.findViewById(R.id.iv_huodong1_head);

            huodong2Cover = (ImageView) pageView.findViewById(R.id.iv_huodong2_fengmian);
            huodong2Name = (TextView) pageView.findViewById(R.id.tv_huodong2_name);
            huodong2TimeAddress = (TextView) pageView.findViewById(R.id.tv_huodong2_time_address);
            huodong2State = (TextView) pageView.findViewById(R.id.tv_huodong2_state);
            huodong2Head = (ImageView) pageView.findViewById(R.id.iv_huodong2_head);

            huodong3Cover = (ImageView) pageView.findViewById(R.id.iv_huodong3_fengmian);
            huodong3Name = (TextView) pageView.findViewById(R.id.tv_huodong3_name);
            huodong3TimeAddress = (TextView) pageView.findViewById(R.id.tv_huodong3_time_address);
            huodong3State = (TextView) pageView.findViewById(R.id.tv_huodong3_state);
            huodong3Head = (ImageView) pageView.findViewById(R.id.iv_huodong3_head);

            huodong4Cover = (ImageView) pageView.findViewById(R.id.iv_huodong4_fengmian);
            huodong4Name = (TextView) pageView.findViewById(R.id.tv_huodong4_name);
            huodong4TimeAddress = (TextView) pageView.findViewById(R.id.tv_huodong4_time_address);
            huodong4State = (TextView) pageView.findViewById(R.id.tv_huodong4_state);
            huodong4Head = (ImageView) pageView.findViewById(R.id.iv_huodong4_head);

            huodong5Cover = (ImageView) pageView.findViewById(R.id.iv_huodong5_fengmian);
            huodong5Name = (TextView) pageView.findViewById(R.id.tv_huodong5_name);
            huodong5TimeAddress = (TextView) pageView.findViewById(R.id.tv_huodong5_time_address);
            huodong5State = (TextView) pageView.findViewById(R.id.tv_huodong5_state);
            huodong5Head = (ImageView) pageView.findViewById(R.id.iv_huodong5_head);

            huodong1Level = (ImageView) pageView.findViewById(R.id.iv_huodong1_level);
            huodong2Level = (ImageView) pageView.findViewById(R.id.iv_huodong2_level);
            huodong3Level = (ImageView) pageView.findViewById(R.id.iv_huodong3_level);
            huodong4Level = (ImageView) pageView.findViewById(R.id.iv_huodong4_level);
            huodong5Level = (ImageView) pageView.findViewById(R.id.iv_huodong5_level);

            // Sent only after all five slots are looked up, so every slot field is already set
            // before any response can arrive.
            loadTop2Huodong();

            bannerPager = (ViewPager) pageView.findViewById(R.id.myviewpager);
            bannerHandler = new Handler();
            // 轮播图片
            bannerImages = new int[]{R.drawable.fengmian1, R.drawable.fengmian2, R.drawable.fengmian3,
                    R.drawable.fengmian4, R.drawable.fengmian6};
            indicatorGroup = (ViewGroup) pageView.findViewById(R.id.viewGroup);
            topIndicators = new ImageView[bannerImages.length];
            ImageView imageView;
            // Builds one dot per banner image; with five images the dots are 0 to 4, and dot 0
            // starts focused to match the banner's starting image.
            for (int i = 0; i < topIndicators.length; i++) {
                imageView = new ImageView(context);
                // Width and height both come from a_2.a with the same argument, 5.393259F, so each
                // dot is square.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(a_2.a(getActivity().getApplicationContext(), 5.393259F),
                        a_2.a(getActivity().getApplicationContext(), 5.393259F));
                // Margins are raw pixels: 15 to the right of each dot and 10 below.
                layoutParams.setMargins(0, 0, 15, 10);
                imageView.setLayoutParams(layoutParams);
                topIndicators[i] = imageView;
                if (i == 0) {
                    topIndicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    topIndicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);

                }
                indicatorGroup.addView(imageView);
            }
            bannerDots = new ImageView[bannerImages.length];
            for (int i = 0; i < bannerDots.length; i++) {
                ImageView imageViewBanner = new ImageView(context);
                bannerDots[i] = imageViewBanner;
                // Set as the background, so the image stretches to the view's bounds instead of
                // being scaled as image content.
                imageViewBanner.setBackgroundResource(bannerImages[i]);
                // Each banner item gets its position i, 0 to 4, and the current user id converted
                // to text.
                bannerDots[i].setOnClickListener(new HuoDongIdClickListener(this, i, String.valueOf(MainActivity.userId)));
                bannerPager.setAdapter(new BannerPagerAdapter3(this));
                bannerPager.setOnPageChangeListener(this);
                // With five images this is item 500; onPageSelected maps it to 500 % 5 = 0, the
                // first dot, which agrees with the dot focused above.
                bannerPager.setCurrentItem(bannerDots.length * 100); // 设置当前页从最中间开始
            }
            // 添加定时器
            bannerRunnable = new BannerAutoScroll(this);
            // The first automatic scroll runs 5000 ms after the home page is built.
            bannerHandler.postDelayed(bannerRunnable, 5000);

        } else if (index == 2) {
            // The branches appear in the order 0, 2, 1, 3, but the index alone decides which page
            // is built; this one uses fragment_two_wocanyude.
            pageView = inflater.inflate(R.layout.fragment_two_wocanyude, null);

            wocanyuJingxuanTitle = (TextView) pageView.findViewById(R.id.tv_wocanyu_jingxuan_huodong);
            wocanyuJingxuanMore = (TextView) pageView.findViewById(R.id.tv_more_wocanyu_jingxuan_huodong);
            wocanyuJingxuanTitle.setTypeface(typeface);
            wocanyuJingxuanMore.setTypeface(typeface);
            wocanyuJingxuanMore.setOnClickListener(this);

            wocanyuHuodong1Cover = (ImageView) pageView.findViewById(R.id.iv_wocanyu_huodong1_fengmian);
            wocanyuHuodong1Name = (TextView) pageView.findViewById(R.id.tv_wocanyu_huodong1_name);
            wocanyuHuodong1TimeAddress = (TextView) pageView.findViewById(R.id.tv_wocanyu_huodong1_time_address);
            wocanyuHuodong1State = (TextView) pageView.findViewById(R.id.tv_wocanyu_huodong1_state);
            wocanyuHuodong1Head = (ImageView) pageView.findViewById(R.id.iv_wocanyu_huodong1_head);

            wocanyuHuodong2Cover = (ImageView) pageView.findViewById(R.id.iv_wocanyu_huodong2_fengmian);
            wocanyuHuodong2Name = (TextView) pageView.findViewById(R.id.tv_wocanyu_huodong2_name);
            wocanyuHuodong2TimeAddress = (TextView) pageView.findViewById(R.id.tv_wocanyu_huodong2_time_address);
            wocanyuHuodong2State = (TextView) pageView.findViewById(R.id.tv_wocanyu_huodong2_state);
            wocanyuHuodong2Head = (ImageView) pageView.findViewById(R.id.iv_wocanyu_huodong2_head);

            wocanyuHuodong3Cover = (ImageView) pageView.findViewById(R.id.iv_wocanyu_huodong3_fengmian);
            wocanyuHuodong3Name = (TextView) pageView.findViewById(R.id.tv_wocanyu_huodong3_name);
            wocanyuHuodong3TimeAddress = (TextView) pageView.findViewById(R.id.tv_wocanyu_huodong3_time_address);
            wocanyuHuodong3State = (TextView) pageView.findViewById(R.id.tv_wocanyu_huodong3_state);
            wocanyuHuodong3Head = (ImageView) pageView.findViewById(R.id.iv_wocanyu_huodong3_head);

            wocanyuJingxuan1Cover = (ImageView) pageView.findViewById(R.id.iv_wocanyu_jingxuan_huodong1_fengmian);
            wocanyuJingxuan1Name = (TextView) pageView.findViewById(R.id.tv_wocanyu_jingxuan_huodong1_name);
            wocanyuJingxuan1Signup = (TextView) pageView.findViewById(R.id.tv_wocanyu_jingxuan_huodong1_baoming);

            wocanyuJingxuan2Cover = (ImageView) pageView.findViewById(R.id.iv_wocanyu_jingxuan_huodong2_fengmian);
            wocanyuJingxuan2Name = (TextView) pageView.findViewById(R.id.tv_wocanyu_jingxuan_huodong2_name);
            wocanyuJingxuan2Signup = (TextView) pageView.findViewById(R.id.tv_wocanyu_jingxuan_huodong2_baoming);

            wocanyuJingxuan1Layout = (RelativeLayout) pageView.findViewById(R.id.rl_wocanyu_jingxuan_houdong1);
            wocanyuJingxuan2Layout = (RelativeLayout) pageView.findViewById(R.id.rl_wocanyu_jingxuan_houdong2);
            // Requested only after every slot of this page is found.
            loadWoCanYuTop3();

        } else if (index == 1) {
            // Index 1 builds the fragment_two_wofaqide page.
            pageView = inflater.inflate(R.layout.fragment_two_wofaqide, null);

            wofaqiJingxuanTitle = (TextView) pageView.findViewById(R.id.tv_wofaqi_jingxuan_huodong);
            wofaqiJingxuanMore = (TextView) pageView.findViewById(R.id.tv_more_wofaqi_jingxuan_huodong);
            wofaqiJingxuanTitle.setTypeface(typeface);
            wofaqiJingxuanMore.setTypeface(typeface);
            wofaqiJingxuanMore.setOnClickListener(this);

            wofaqiHuodong1Cover = (ImageView) pageView.findViewById(R.id.iv_wofaqi_huodong1_fengmian);
            wofaqiHuodong1Name = (TextView) pageView.findViewById(R.id.tv_wofaqi_huodong1_name);
            wofaqiHuodong1TimeAddress = (TextView) pageView.findViewById(R.id.tv_wofaqi_huodong1_time_address);
            wofaqiHuodong1State = (TextView) pageView.findViewById(R.id.tv_wofaqi_huodong1_state);
            wofaqiHuodong1Head = (ImageView) pageView.findViewById(R.id.iv_wofaqi_huodong1_head);

            wofaqiHuodong2Cover = (ImageView) pageView.findViewById(R.id.iv_wofaqi_huodong2_fengmian);
            wofaqiHuodong2Name = (TextView) pageView.findViewById(R.id.tv_wofaqi_huodong2_name);
            wofaqiHuodong2TimeAddress = (TextView) pageView.findViewById(R.id.tv_wofaqi_huodong2_time_address);
            wofaqiHuodong2State = (TextView) pageView.findViewById(R.id.tv_wofaqi_huodong2_state);
            wofaqiHuodong2Head = (ImageView) pageView.findViewById(R.id.iv_wofaqi_huodong2_head);

            wofaqiHuodong3Cover = (ImageView) pageView.findViewById(R.id.iv_wofaqi_huodong3_fengmian);
            wofaqiHuodong3Name = (TextView) pageView.findViewById(R.id.tv_wofaqi_huodong3_name);
            wofaqiHuodong3TimeAddress = (TextView) pageView.findViewById(R.id.tv_wofaqi_huodong3_time_address);
            wofaqiHuodong3State = (TextView) pageView.findViewById(R.id.tv_wofaqi_huodong3_state);
            wofaqiHuodong3Head = (ImageView) pageView.findViewById(R.id.iv_wofaqi_huodong3_head);

            wofaqiJingxuan1Cover = (ImageView) pageView.findViewById(R.id.iv_wofaqi_jingxuan_huodong1_fengmian);
            wofaqiJingxuan1Name = (TextView) pageView.findViewById(R.id.tv_wofaqi_jingxuan_huodong1_name);
            wofaqiJingxuan1Signup = (TextView) pageView.findViewById(R.id.tv_wofaqi_jingxuan_huodong1_baoming);

            wofaqiJingxuan2Cover = (ImageView) pageView.findViewById(R.id.iv_wofaqi_jingxuan_huodong2_fengmian);
            wofaqiJingxuan2Name = (TextView) pageView.findViewById(R.id.tv_wofaqi_jingxuan_huodong2_name);
            wofaqiJingxuan2Signup = (TextView) pageView.findViewById(R.id.tv_wofaqi_jingxuan_huodong2_baoming);

            wofaqiJingxuan1Layout = (RelativeLayout) pageView.findViewById(R.id.rl_wofaqi_jingxuan_houdong1);
            wofaqiJingxuan2Layout = (RelativeLayout) pageView.findViewById(R.id.rl_wofaqi_jingxuan_houdong2);

            // Requested only after every slot of this page is found.
            loadWoFaQiTop3();

        } else if (index == 3) {
            pageView = inflater.inflate(R.layout.fragment_two_history, null);
            // Pull and load-more gestures on this layout call onRefresh and onLoadMore below.
            PullToRefreshLayout ptrl = (PullToRefreshLayout) pageView.findViewById(R.id.refresh_view);
            // 设置下拉刷新监听器
            ptrl.setOnRefreshListener(this);

            historyListView = (ListView) pageView.findViewById(R.id.content_view);
            historyAdapter = new ActivityListAdapter(this);
            historyList = new ArrayList<Settings>();
            // The first load passes neither a layout nor a type, which sets it apart from the
            // "refresh" and "loadMore" calls; pageNum is still 1 here.
            loadHistory(null, null);
        }
        return pageView;
    }

    // 获取报名的前两条活动
    final void loadTop2BaoMing(String tag) {
        // The progress dialog opens with empty text before the request is posted; each loader
        // below does the same.
        showProgressDialog("");
        HttpClient client = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "get_top2_huodong_bao_ming");
        params.put("userid", MainActivity.userId);
        client.post(AppUrls.activityUrl, params, new SignUpResponseHandler(this, tag));
    }

    /**
     * Requests page pageNum of size pageSize, and callers adjust pageNum before calling. For
     * example, after one onLoadMore the request carries pageNum=2 and pageSize=5.
     */
    void loadHistory(final PullToRefreshLayout pullToRefreshLayout, final String type) {
        showProgressDialog("");
        HttpClient client = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "get_page_result_has_overed");
        // Both numbers go out as strings, "1" and "5" on the first call.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("userid", MainActivity.userId);
        // The layout and type go to the handler with the fragment; on the first load both are
        // null.
        client.post(AppUrls.activityUrl, params, new RefreshListResponseHandler(this, pullToRefreshLayout, type));
    }

    /**
     * Sends action get_top3_huodong_wo_can_yu for the current user; the response goes to
     * ActivityDetailCallback with this fragment.
     */
    final void loadWoCanYuTop3() {
        showProgressDialog("");
        HttpClient client = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "get_top3_huodong_wo_can_yu");
        params.put("userid", MainActivity.userId);
        client.post(AppUrls.activityUrl, params, new ActivityDetailCallback(this));
    }

    /**
     * Sends action get_top3_huodong_wo_fa_qi for the current user; the response goes to
     * ActivityListResponseHandler.
     */
    final void loadWoFaQiTop3() {
        showProgressDialog("");
        HttpClient client = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "get_top3_huodong_wo_fa_qi");
        params.put("userid", MainActivity.userId);
        client.post(AppUrls.activityUrl, params, new ActivityListResponseHandler(this));
    }

    /**
     * Sends action get_top2_huodong for the current user; the response goes to
     * FeaturedListResponseHandler.
     */
    final void loadTop2Huodong() {
        showProgressDialog("");
        HttpClient client = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "get_top2_huodong");
        params.put("userid", MainActivity.userId);
        client.post(AppUrls.activityUrl, params, new FeaturedListResponseHandler(this));
    }

    @Override
    protected final void initViews() {
        // Runs at the end of bindViews, after super.bindViews and the title setters, so the title
        // views are set up before listeners are attached.
        titleCenterView.setOnClickListener(this);
        titleRightView.setOnClickListener(this);
    }

    @Override
    protected final void bindViews(View view) {
        // Base setup runs first, before the title text and right button are set.
        super.bindViews(view);
        setTitleCenter(view, "活动");
        setTitleRightButton(view, getResources().getDrawable(R.drawable.qiehuan));
        tabPager = (ViewPager) view.findViewById(R.id.myViewPager);
        pageViews = new ArrayList<View>();
        // Pages are built in index order so that pageViews.get(i) is page i. Building all four
        // here sends four requests at once, one per page.
        pageViews.add(createPageView(0));
        pageViews.add(createPageView(1));
        pageViews.add(createPageView(2));
        pageViews.add(createPageView(3));
        // The outer pager uses BannerPagerAdapter with the page list, while the home banner uses
        // BannerPagerAdapter3.
        tabPager.setAdapter(new BannerPagerAdapter(this, pageViews));
        tabPager.setCurrentItem(0);
        tabPager.setOnPageChangeListener(new ActivityTabPageListener(this));
        View popupView = inflater.inflate(R.layout.popup_select_operate_activity, null);
        // Width is half of what a_2.c returns, and the height wraps the content.
        operatePopup = new PopupWindow(popupView,
                a_2.c(getActivity().getApplicationContext()) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key events such as back while it is shown.
        operatePopup.setFocusable(true);
        // On older Android releases a PopupWindow dismisses on an outside touch or back only when
        // it has a background, so an empty drawable is set.
        operatePopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置popwindow点击外边可消失
        operatePopup.setOutsideTouchable(true);
        // 设置 popwindow 的动画效果
        operatePopup.setAnimationStyle(R.style.popwin_anim_style3);
        menuHome = (TextView) popupView.findViewById(R.id.tv_shouye);
        menuWoFaQi = (TextView) popupView.findViewById(R.id.tv_wofaqi);
        menuWoCanYu = (TextView) popupView.findViewById(R.id.tv_wocanyu);
        menuHistory = (TextView) popupView.findViewById(R.id.tv_history);
        // Indices match createPageView, so each entry targets the page built with the same number.
        menuHome.setOnClickListener(new TabClickListener(this, 0));
        menuWoFaQi.setOnClickListener(new TabClickListener(this, 1));
        menuWoCanYu.setOnClickListener(new TabClickListener(this, 2));
        menuHistory.setOnClickListener(new TabClickListener(this, 3));
        // Called last, once the title views and the popup are ready.
        initViews();
    }

    @Override
    public final void onClick(View v) {
        // Routes clicks from the home page, the featured "more" links and the title bar by view
        // id; any other id does nothing.
        switch (v.getId()) {
            case R.id.rl_toupiao:
                openActivity(TouPiaoTinBuXiaLaiActivity.class);
                break;

            case R.id.tv_more_wocanyu_jingxuan_huodong:
            // Both featured "more" links open the same screen.
            case R.id.tv_more_wofaqi_jingxuan_huodong:
                openActivity(JingXuanHuoDongActivity.class);
                break;

            case R.id.tv_title_bar_right:
                openActivity(FaQiHuoDongActivity.class);
                break;
            case R.id.tv_title_bar_center:
                // Receives the title's screen x and y; only y is used below.
                int[] location = new int[2];
                titleCenterView.getLocationOnScreen(location);
                // The popup is a_2.c/2 wide and starts at x = a_2.c/4, so it sits centred within
                // that width. getHeight returns the height given at construction, WRAP_CONTENT
                // (-2), so with the title's top at 60 px, y is -2 + 120 - 15 = 103.
                operatePopup.showAtLocation(titleCenterView, Gravity.NO_GRAVITY,
                        a_2.c(getActivity().getApplicationContext()) / 4,
                        operatePopup.getHeight() + (location[1] << 1) - 15);
                break;
            case R.id.tv_more_huodong:
                openActivity(FuJinHuoDongActivity.class);
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        // Every page, banner timer and first network request is created here, once per view.
        bindViews(view);
        return view;
    }

    @Override
    public final void onDestroyView() {
        // The home page is built again with the next view, which posts a new auto-scroll.
        if (bannerHandler != null) {
            // Drops any pending bannerRunnable post, so it does not run against the views being
            // destroyed.
            bannerHandler.removeCallbacks(bannerRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Maps the banner's large position back to an image index, for example 503 % 5 = 3;
        // bannerDots exists once page 0 has been built.
        int selectItems = position % bannerDots.length;
        // 设置顶部小点选中
        for (int i = 0; i < topIndicators.length; i++) {
            // Every dot is reset on each selection, so exactly one is focused and an earlier focus
            // never lingers.
            if (i == selectItems) {
                topIndicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                topIndicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    /**
     * 刷新监听器
     */
    @Override
    public final void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // Resets to the first page before reloading, so a refresh always starts again from page 1.
        pageNum = 1;
        loadHistory(pullToRefreshLayout, "refresh");
    }

    /**
     * 加载监听器
     */
    @Override
    public final void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // Incremented before the request, so the next page is asked for: from 1, the request
        // carries pageNum 2.
        pageNum++;
        loadHistory(pullToRefreshLayout, "loadMore");
    }
}
