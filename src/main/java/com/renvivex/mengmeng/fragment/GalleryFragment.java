/*
 * Shows a two-page pager whose first page holds four post cards from the get_top4_ying_xiang
 * request and ten photo and level views for the get_top10_user_info request, plus a popup opened
 * from the title. onCreateView inflates the layout; bindViews builds both pages and the popup;
 * initViews then attaches click handlers to views that bindViews found. Building page 0 posts both
 * requests. TopFourCallback writes its reply into topFour and the package-visible card fields, and
 * pull-to-refresh re-runs only that request. Clicks from the title, the two "more" links and the
 * four cards all arrive at onClick.
 */
package com.renvivex.mengmeng.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.yingxiang.GengXinActivity;
import com.renvivex.mengmeng.activity.yingxiang.MengZhuLieBiaoActivity;
import com.renvivex.mengmeng.activity.yingxiang.YingXiangDetailActivity;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.model.YingXiangItem;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;
import com.easemob.b.a_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class GalleryFragment extends BaseFragment implements
	PullToRefreshLayout.OnRefreshListener {
    private TextView videoTabText;
    private TextView photoTabText;
    private ArrayList<View> pageViews;
    private TextView moreMengzhuText;
    private TextView moreGengxinText;
    /**
     * Found on page 0 together with the ten level views below, just before the top-10 request is
     * posted, and left package-visible like the card fields.
     */
    ImageView photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8,
    photo9, photo10;
    private TextView mengzhuText;
    private TextView xiangceText;
    private TextView gengxinText;
    /**
     * Card views, package-visible because TopFourCallback fills them: left1 shows topFour index 0,
     * left2 index 1, right1 index 2 and right2 index 3.
     */
    ImageView left1Image;
    ImageView left1Head;
    TextView left1Name;
    TextView left1Album;
    ImageView left2Image;
    ImageView left2Head;
    TextView left2Name;
    TextView left2Album;
    ImageView right1Image;
    ImageView right1Head;
    TextView right1Name;
    TextView right1Album;
    ImageView right2Image;
    ImageView right2Head;
    TextView right2Name;
    TextView right2Album;
    ImageView left1Level;
    ImageView left2Level;
    ImageView right1Level;
    ImageView right2Level;
    ViewPager viewPager;
    /**
     * Built once in bindViews and shown only by a tap on the title.
     */
    PopupWindow popupWindow;
    ImageView level1, level2, level3, level4, level5, level6, level7, level8,
    level9, level10;
    /**
     * Card containers. They get this fragment as click listener only after a reply with at least
     * four posts, which keeps the topFour.get calls in onClick in range.
     */
    RelativeLayout left1Layout, left2Layout, right1Layout, right2Layout;

    /**
     * Holds the last list stored by TopFourCallback. It is null until the first successful reply
     * and may hold fewer than four items, in which case the cards get no click listener.
     */
    List<YingXiangItem> topFour;
    /**
     * Reset to an empty list each time page 0 is built, before the top-10 request is sent.
     */
    List<User> top10Users;

    /*
     * 创建对应页面的View
     */
    private View createPageView(int index) {
	View page;
	// Index 0 builds the photo page and starts both requests, and index 1 only inflates its
	// layout. Any other index yields null, which bindViews never asks for.
	switch (index) {
	case 0:
	    page = inflater.inflate(R.layout.fragment_four_tupian, null);
	    PullToRefreshLayout ptrl = (PullToRefreshLayout) page
			    .findViewById(R.id.refresh_view);
	    ptrl.setOnRefreshListener(this);
	    moreMengzhuText = (TextView) page.findViewById(R.id.tv_more_mengzhu);
	    moreGengxinText = (TextView) page.findViewById(R.id.tv_more_gengxin);
	    mengzhuText = (TextView) page.findViewById(R.id.tv_mengzhu);
	    xiangceText = (TextView) page.findViewById(R.id.tv_xiangce);
	    gengxinText = (TextView) page.findViewById(R.id.tv_gengxin);
	    moreMengzhuText.setTypeface(typeface);
	    moreGengxinText.setTypeface(typeface);
	    mengzhuText.setTypeface(typeface);
	    xiangceText.setTypeface(typeface);
	    gengxinText.setTypeface(typeface);
	    left1Image = (ImageView) page.findViewById(R.id.rl_left1_iv);
	    left1Head = (ImageView) page.findViewById(R.id.iv_left1_head);
	    left1Name = (TextView) page.findViewById(R.id.tv_left1_name);
	    left1Album = (TextView) page.findViewById(R.id.tv_left1_xiangce_name);
	    left2Image = (ImageView) page.findViewById(R.id.rl_left2_iv);
	    left2Head = (ImageView) page.findViewById(R.id.iv_left2_head);
	    left2Name = (TextView) page.findViewById(R.id.tv_left2_name);
	    left2Album = (TextView) page.findViewById(R.id.tv_left2_xiangce_name);
	    right1Image = (ImageView) page.findViewById(R.id.rl_right1_iv);
	    right1Head = (ImageView) page.findViewById(R.id.iv_right1_head);
	    right1Name = (TextView) page.findViewById(R.id.tv_right1_name);
	    right1Album = (TextView) page.findViewById(R.id.tv_right1_xiangce_name);
	    right2Image = (ImageView) page.findViewById(R.id.rl_right2_iv);
	    right2Head = (ImageView) page.findViewById(R.id.iv_right2_head);
	    right2Name = (TextView) page.findViewById(R.id.tv_right2_name);
	    right2Album = (TextView) page.findViewById(R.id.tv_right2_xiangce_name);
	    left1Level = (ImageView) page.findViewById(R.id.iv_left1_level);
	    left2Level = (ImageView) page.findViewById(R.id.iv_left2_level);
	    right1Level = (ImageView) page.findViewById(R.id.iv_right1_level);
	    right2Level = (ImageView) page.findViewById(R.id.iv_right2_level);
	    left1Layout = (RelativeLayout) page.findViewById(R.id.rl_left1);
	    left2Layout = (RelativeLayout) page.findViewById(R.id.rl_left2);
	    right1Layout = (RelativeLayout) page.findViewById(R.id.rl_right1);
	    right2Layout = (RelativeLayout) page.findViewById(R.id.rl_right2);

        // The card views above must be found before this call because TopFourCallback writes into
        // them. The null layout and flag mark this as the first load, so the callback ends no pull
        // gesture.
        loadTopFour(null, null);

	    top10Users = new LinkedList<>();
	    photo1 = (ImageView) page.findViewById(R.id.iv_1);
	    photo2 = (ImageView) page.findViewById(R.id.iv_2);
	    photo3 = (ImageView) page.findViewById(R.id.iv_3);
	    photo4 = (ImageView) page.findViewById(R.id.iv_4);
	    photo5 = (ImageView) page.findViewById(R.id.iv_5);
	    photo6 = (ImageView) page.findViewById(R.id.iv_6);
	    photo7 = (ImageView) page.findViewById(R.id.iv_7);
	    photo8 = (ImageView) page.findViewById(R.id.iv_8);
	    photo9 = (ImageView) page.findViewById(R.id.iv_9);
	    photo10 = (ImageView) page.findViewById(R.id.iv_10);

	    level1 = (ImageView) page.findViewById(R.id.level_1);
	    level2 = (ImageView) page.findViewById(R.id.level_2);
	    level3 = (ImageView) page.findViewById(R.id.level_3);
	    level4 = (ImageView) page.findViewById(R.id.level_4);
	    level5 = (ImageView) page.findViewById(R.id.level_5);
	    level6 = (ImageView) page.findViewById(R.id.level_6);
	    level7 = (ImageView) page.findViewById(R.id.level_7);
	    level8 = (ImageView) page.findViewById(R.id.level_8);
	    level9 = (ImageView) page.findViewById(R.id.level_9);
	    level10 = (ImageView) page.findViewById(R.id.level_10);
	    showProgressDialog("");
	    HttpClient httpClient = HttpClientFactory.getClient();
	    RequestParams params = new RequestParams();
	    params.put("action", "get_top10_user_info");
	    params.put("userid", MainActivity.userId);
	    // The reply goes to OwnerInfoCallback, which receives this fragment.
	    httpClient.post(AppUrls.userUrl, params, new OwnerInfoCallback(this));
	    break;
	case 1:
	    page = inflater.inflate(R.layout.fragment_four_yinxiang, null);
	    break;
	default:
	    page = null;
	    break;
	}
	return page;
    }

    /**
     * 网络请求影像获取技术初始化信息
     */
    private void loadTopFour(final PullToRefreshLayout ptrl, final String flag) {
	// Shows the progress dialog and posts get_top4_ying_xiang with the current user id to
	// imageUrl. It passes ptrl and flag on so the callback can end a pull gesture; onRefresh
	// passes "refresh" and the first load passes nulls.
	showProgressDialog("");
	HttpClient httpClient = HttpClientFactory.getClient();

	RequestParams params = new RequestParams();
	params.put("action", "get_top4_ying_xiang");
	params.put("userid", MainActivity.userId);
	httpClient.post(AppUrls.imageUrl, params, new TopFourCallback(this, ptrl, flag));
    }

    /**
     * 注册点击监听
     */
    @Override
    protected final void initViews() {
	// moreGengxinText and moreMengzhuText are only set while bindViews builds page 0. This must
	// therefore run after bindViews, as onCreateView does, or these calls hit null.
	moreGengxinText.setOnClickListener(this);
	moreMengzhuText.setOnClickListener(this);
	titleCenterView.setOnClickListener(this);
    }

    /**
     * 绑定资源id
     */
    @Override
    protected final void bindViews(View activity) {
	super.bindViews(activity);
	setTitleCenter(activity, "图片");
	setTitleRightButton(activity,
		getResources().getDrawable(R.drawable.qiumiquan_xiangji));
	// The right button opens ReleaseActivity through its own listener rather than through onClick.
	titleRightView.setOnClickListener(new ReleaseClickListener(this));

	viewPager = (ViewPager) activity.findViewById(R.id.myViewPager);
	/**
	 * 创建对应页面的View
	 */
	pageViews = new ArrayList<>();
	// Insertion order fixes the page indices: 0 is the photo page, which the pager shows first and
	// TabPageChangeListener titles 图片; 1 is titled 影像.
	pageViews.add(createPageView(0));
	pageViews.add(createPageView(1));
	/**
	 * 填充ViewPager的数据适配器
	 */
	PagerAdapter mPagerAdapter = new ViewPagerAdapter(this, pageViews);
	viewPager.setAdapter(mPagerAdapter);
	viewPager.setCurrentItem(0);
	viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

	View menu = inflater.inflate(R.layout.popup_select_operate_activity1,
			null);
	// 动态设定popupWindow的宽和高
	popupWindow = new PopupWindow(menu, a_2.c(getActivity()
			.getApplicationContext()) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
	popupWindow.setFocusable(true);
	// 设置PopupWindow的背景
	popupWindow.setBackgroundDrawable(new BitmapDrawable());
	// 允许点击外部关闭
	popupWindow.setOutsideTouchable(true);
	popupWindow.setAnimationStyle(R.style.popwin_anim_style3);
	photoTabText = (TextView) menu.findViewById(R.id.tv_tupian);
	videoTabText = (TextView) menu.findViewById(R.id.tv_yinxiang);
	// Each popup entry gets its own listener carrying 0 or 1, the same numbers as the pager's two
	// page indices.
	photoTabText.setOnClickListener(new MediaTypeSwitchListener(this, 0));
	videoTabText.setOnClickListener(new MediaTypeSwitchListener(this, 1));

    }

    @Override
    public final void onClick(View v) {
	// getLocationOnScreen fills loc with the title view's x and y; only y is used below.
	int[] loc = new int[2];
	switch (v.getId()) {
    case R.id.tv_title_bar_center: {
        titleCenterView.getLocationOnScreen(loc);
        // x is a quarter of the a_2.c value whose half sets the popup width in bindViews, so both
        // side gaps match: for 1080 the popup spans 270 to 810. y is twice the title's top plus
        // the popup height minus 15, so a title at y 50 gives 85 plus the height.
        popupWindow.showAtLocation(titleCenterView, Gravity.NO_GRAVITY,
               a_2.c(getActivity().getApplicationContext())/ 4 ,
                         loc[1] * 2 + popupWindow.getHeight() - 15);
	    break;
    }
	case R.id.tv_more_mengzhu: {
	    openActivity(MengZhuLieBiaoActivity.class);
	    break;
	}
		case R.id.tv_more_gengxin: {
	    openActivity(GengXinActivity.class);
	    break;
		}
		// Card ids map to topFour in the order TopFourCallback fills them: left1 is 0, left2 is 1,
		// right1 is 2 and right2 is 3.
		case R.id.rl_left1: {
	    openActivityWithExtra(YingXiangDetailActivity.class, topFour.get(0));
	    break;
	}
	case R.id.rl_right1: {
	    openActivityWithExtra(YingXiangDetailActivity.class, topFour.get(2));
	    break;
	}
	case R.id.rl_left2: {
	    openActivityWithExtra(YingXiangDetailActivity.class, topFour.get(1));
	    break;
	}
		case R.id.rl_right2: {
	    openActivityWithExtra(YingXiangDetailActivity.class, topFour.get(3));
	    break;
	}
	default:
	    break;
	}
    }

    /**
     * 返回视图资源
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	// attachToRoot is false because the fragment framework adds the returned view. bindViews must
	// run before initViews.
	View view = inflater.inflate(R.layout.fragment_four, container, false);
	bindViews(view);
	initViews();
	return view;
    }

    @Override
    public final void onLoadMore(PullToRefreshLayout ptrl) {
	// Nothing more is loaded: the gesture ends at once with 0 and no request is sent.
	ptrl.loadmoreFinish(0);
    }

    @Override
    public final void onRefresh(PullToRefreshLayout ptrl) {
        // Only the four posts are reloaded. The "refresh" flag makes TopFourCallback end this
        // layout's refresh.
        loadTopFour(ptrl, "refresh");
    }
}
