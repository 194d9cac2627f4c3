/*
 * Builds the "技战" screen: an auto-scrolling banner with dot indicators, a hot-article list, a duel
 * block with like and comment counts, the top four users of a team, a team-switch popup with a
 * letter-indexed team list, and an operations popup. onCreateView inflates the layout and hands it
 * to bindViews. bindViews finds every view, starts the server requests, builds the team sections
 * and ends with initBanner and initViews. Each request posts to an AppUrls endpoint and is
 * answered by a callback object built with this fragment. The banner runnable and two timers
 * outlive the views until onDestroy stops them.
 */
package com.renvivex.mengmeng.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.jizhan.ArticleListActivity;
import com.renvivex.mengmeng.activity.jizhan.DuiZhanTaiActivity;
import com.renvivex.mengmeng.activity.jizhan.JiShuDiLieBiaoActivity;
import com.renvivex.mengmeng.activity.jizhan.JiShuDiZhuYeActivity;
import com.renvivex.mengmeng.activity.jizhan.WriteJiZhanWenActivity;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.Avatar;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.model.UserStats;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.TeamData;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.CToast;
import com.renvivex.mengmeng.view.ListViewForScrollView;
import com.renvivex.mengmeng.view.PraiseRotateAnimation;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;
import com.easemob.chatuidemo.activity.ChatActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 技战
 */
public final class JiZhanFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
		PullToRefreshLayout.OnRefreshListener {
	/**
	 * Pager showing bannerImages. onPageSelected maps its large page positions back onto the image
	 * and indicator arrays.
	 */
	ViewPager bannerPager;
	ImageView[] bannerImages;
	private ImageView[] focusIndicators;
	/**
	 * Posted on bannerHandler by initBanner. onDestroy removes it through the same handler.
	 */
	Runnable bannerTask;
	Handler bannerHandler;

	/** focusIndicatorContainer */
	private ViewGroup indicatorContainer;

	/** banner图的资源ID */
	private int[] bannerResIds;
	/** 投稿内容 */
	List<Article> articles;
	RecommendArticleAdapter articleAdapter;
	ListViewForScrollView articleListView;

	private ScrollView scrollView;

	/**
	 * Both timers are only cancelled in this class, in onDestroy, so they may stay null here.
	 */
	Timer pollingTimer;
	Timer refreshTimer;
	/** 子菜单 */
	private boolean isMenuOpen = false;

	/** PopupWindow - 操作 */
	PopupWindow operatePopup;
	/** 赛程查询 */
	private TextView matchQueryText;
	/** 数据查询 */
	private TextView dataQueryText;
	/** 写技战文 */
	private TextView writeArticleText;
	/** 写队战文 */
	TextView writeDuiZhanText;
	/** 分割线4 */
	View dividerLine;

	/** 前4名 */
	ImageView top4Icon1, top4Icon2, top4Icon3, top4Icon4;
	/** 前4名等级 */
	ImageView level1Icon, level2Icon, level3Icon, level4Icon;
	/** 队战模块 */
	private ViewGroup duiZhanMoreLayout;
	private PopupWindow teamPopup;
	private View teamPopupView;
	private ListView letterListView;
	private ListView teamListView;
	ProgressBar progressBar;
	/** 点赞动画 */
	private ImageView praiseAnimView;
	/** 球队图标 */
	private ImageView team1Icon;
	private ImageView team2Icon;
	private ImageView team3Icon;
	/** 球队名字 */
	private TextView team1Name;
	private TextView team2Name;
	private TextView team3Name;
	/** 甲乙双方头像、名字、等级 */
	ImageView jiaIcon, yiIcon;
	TextView jiaNameText, yiNameText;
	ImageView jiaLevelIcon, yiLevelIcon;
	/** 队战信息 */
	TextView timeText, vsText, duiZhanTypeText;
	/** 点赞 */
	ImageView jiaPraiseIcon, yiPraiseIcon;
	TextView jiaPraiseCount, yiPraiseCount;
	/** 评论 */
	ImageView jiaCommentIcon, yiCommentIcon;
	TextView jiaCommentCount, yiCommentCount;
	TextView statText1, statText2, statText3, statText4, statText5, statText6;
	/**
	 * Fixed A–Z order. It sets the section order in sectionIndexList, and a position in listView2
	 * indexes straight into it.
	 */
	String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
			"Y", "Z" };
	private int teamId;

	String[] sectionTitles;
	List<User> top4Users;
	List<UserStats> teamList;
	/** 球队信息 */
	List<Avatar> teamInfoList;
	private String[] firstLetters;
	private String[] teamNamesArr;
	/**
	 * Flat list mixing single-letter headers and team names, built by initTeamSections and indexed
	 * by listView1 positions.
	 */
	List<String> sectionIndexList;
	DistanceRefreshTask teamAdapter;
	RefreshTask sectionAdapter;
	/**
	 * Each handler is built at field initialisation with this fragment, so it exists before any
	 * view is bound.
	 */
	Handler loadHandler = new HideAnimationHandler(this);
	Handler teamHandler = new MatchInfoHandler(this);
	Handler praiseHandler = new ScoreTextHandler(this);
	Handler scrollHandler = new DataRefreshHandler(this);
	/** 球队图标 */
	Map<String, Integer> teamIconMap;
	UserStats teamData;
	/** 技术地、队战台、热文推荐 */
	private TextView moreJiShuDiText, moreDuiZhanText, moreRecommendText;
	/** 技术地、热文推荐 */
	private TextView jiShuDiText, recommendText;
	/** 写技战文 */
	Button writeArticleButton;

	/**
	 * Posts the "qu_xiao_dian_zan" action for the article and segment. LikeCallback receives the
	 * count text, icon, progress bar and side flag to act on the reply. article must be non-null
	 * because its author id is read before sending.
	 */
	public final void cancelPraise(final int segmentId, final String articleId,
			final ImageView icon, final TextView likeNumText,
			final Article article, final ProgressBar progressBar,
			final boolean isFirstTeam) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "qu_xiao_dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("segmentId", segmentId);
		params.put("articleId", articleId);
		params.put("articleAuthorId", article.getAuthorId());
		httpClient.post(AppUrls.articleUrl, params, new LikeCallback(this,
				likeNumText, icon, progressBar, isFirstTeam));
	}

	/**
	 * Runs the praise effect on praiseAnimView, not on the tapped icon. The icon only supplies the
	 * start position.
	 */
	public final void playPraiseAnimation(ImageView praiseIcon) {
		// 1获取本控件在窗口坐标系中的坐标
		int[] startLocation = new int[2];
		praiseIcon.getLocationInWindow(startLocation);// 获取在当前窗口内的绝对坐标

		// 2获取队战模块在窗口坐标系中的坐标
		int[] endLocation = new int[2];
		// If the duel module is missing, endLocation stays {0, 0} and startY becomes the icon's
		// raw window y minus 48.
		if (duiZhanMoreLayout != null) {
			duiZhanMoreLayout.getLocationInWindow(endLocation);
		}

		// 3计算动画开始到结束的相对位移
		int startX = startLocation[0];
		// Vertical start is measured from the duel module's top. Example: icon at window y 900 and
		// module at y 400 give startY 452 and endY 152, so the view rises 300 px with x unchanged.
		int startY = startLocation[1] - endLocation[1] - 48;

		int endX = startLocation[0];
		int endY = startY - 300;

		// These four-argument constructors take absolute pixel offsets, so the window-derived
		// numbers are used directly.
		TranslateAnimation translateAnimation = new TranslateAnimation(startX,
				endX, startY, endY);
		translateAnimation.setDuration(3000);

		// From and to scales are equal, so the view is held at double size around its centre for
		// the whole run rather than growing.
		ScaleAnimation scaleAnimation = new ScaleAnimation(2.0f, 2.0f, 2.0f,
				2.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(3000);

		PraiseRotateAnimation rotate = new PraiseRotateAnimation(-15, 20);
		rotate.setDuration(3000);

		// true makes the three animations share the set's decelerating interpolator, so they slow
		// together over the same 3000 ms.
		AnimationSet set = new AnimationSet(true);
		set.setInterpolator(new DecelerateInterpolator(2.0f));
		set.addAnimation(rotate);
		set.addAnimation(scaleAnimation);
		set.addAnimation(translateAnimation);

		// Fill-after keeps the view at its raised, scaled end state. setTag stores the set on the
		// view so other code can reach the running animation.
		set.setFillAfter(true);
		praiseAnimView.startAnimation(set);
		praiseAnimView.setTag(set);
	}

	/**
	 * Same request shape as cancelPraise, but with the "dian_zan" action and a LikeCountCallback
	 * handling the reply.
	 */
	public final void praiseArticle(final int segmentId,
			final String articleId, final ImageView icon,
			final TextView likeNumText, final Article article,
			final ProgressBar progressBar, final boolean isFirstTeam) {

		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("segmentId", segmentId);
		params.put("articleId", articleId);
		params.put("articleAuthorId", article.getAuthorId());
		httpClient.post(AppUrls.articleUrl, params, new LikeCountCallback(this,
				likeNumText, icon, progressBar, isFirstTeam));
	}

	/** 初始化banner */
	private void initBanner(View view) {
		bannerPager = (ViewPager) view.findViewById(R.id.myviewpager);
		indicatorContainer = (ViewGroup) view.findViewById(R.id.viewGroup);
		bannerHandler = new Handler();

		bannerResIds = new int[] { R.drawable.zhuanti_1, R.drawable.zhuanti_2,
				R.drawable.zhuanti_3, R.drawable.zhuanti_4, R.drawable.zhuanti_5 };

		// 初始化焦点指示器
		focusIndicators = new ImageView[bannerResIds.length];
		for (int i = 0; i < focusIndicators.length; i++) {
			ImageView dotImage = new ImageView(context);

			// Width and height come from the same helper call, so each dot is square.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					com.easemob.b.a_2.a(getActivity()
							.getApplicationContext(), 5.393259f), com.easemob.b.a_2
							.a(getActivity()
									.getApplicationContext(), 5.393259f));
			lp.setMargins(0, 0, 15, 10); // 4个参数按顺序分别是左上右下
			dotImage.setLayoutParams(lp);
			focusIndicators[i] = dotImage;
			// Only dot 0 starts focused, which matches the starting page chosen below: 500 % 5 =
			// 0.
			if (i == 0) {
				focusIndicators[i]
						.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				focusIndicators[i]
						.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
			indicatorContainer.addView(dotImage);
		}

		// 初始化ImageView
		bannerImages = new ImageView[bannerResIds.length];
		for (int i = 0; i < bannerImages.length; i++) {
			ImageView imageView = new ImageView(context);
			bannerImages[i] = imageView;
			imageView.setBackgroundResource(bannerResIds[i]);
			BannerPagerAdapter2 adapter = new BannerPagerAdapter2(this);
			bannerPager.setAdapter(adapter);
			bannerPager.setOnPageChangeListener(this);
			// Starts at page length × 100. With 5 images that is page 500, which onPageSelected
			// reduces to image 0.
			bannerPager.setCurrentItem(bannerImages.length * 100);
			// Each image's click listener is given its own index i.
			bannerImages[i].setOnClickListener(new OpenRecordListener(this,
					i));
		}

		bannerTask = new AutoScrollRunnable(this);
		// The first automatic scroll comes 5000 ms after setup.
		bannerHandler.postDelayed(bannerTask, 5000);

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		// Reduces the pager position to an image index. Example: page 503 with 5 images selects
		// dot 3 and unfocuses the other four.
		position %= bannerImages.length;
		for (int i = 0; i < focusIndicators.length; i++) {
			if (i == position) {
				focusIndicators[i]
						.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				focusIndicators[i]
						.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// All setup, including the network requests, happens in bindViews before the view is
		// returned.
		View view = inflater.inflate(R.layout.fragment_three, container, false);
		bindViews(view);
		return view;
	}

	/** 查询推荐文列表(下拉刷新) */
	private void loadRecommendArticles(final PullToRefreshLayout layout,
			final String action) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_most_re_men");
		params.put("userid", MainActivity.userId);
		httpClient
				.post(AppUrls.duelUrl, params, new HotBattleRefreshCallback(
						this, layout, action));
	}

	/** 推荐5文章 */
	private void loadTop5Articles() {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_top5_article");
		params.put("userid", MainActivity.userId);
		httpClient.post(AppUrls.articleUrl, params, new HotArticleCallback(
				this));
	}

	/**
	 * Fills sectionIndexList by first letter. Example: paths "beijing", "boston", "chicago" give
	 * [B, name1, name2, C, name3]. Teams keep their loadTeams order inside a letter.
	 */
	private void initTeamSections() {
		teamIconMap = TeamData.buildLogoMap();
		sectionIndexList = new ArrayList<String>();
		teamInfoList = TeamData.loadTeams();
		firstLetters = new String[teamInfoList.size()];
		teamNamesArr = new String[teamInfoList.size()];
		for (int j = 0; j < teamInfoList.size(); j++) {
			// The letter is the upper-cased first character of getPath. An empty path makes
			// substring throw. A first character outside A–Z matches no letter, so that team never
			// appears.
			firstLetters[j] = teamInfoList.get(j).getPath()
					.substring(0, 1).toUpperCase();
			teamNamesArr[j] = teamInfoList.get(j).getUrl();
		}
		int i;
		int j;
		for (i = 0; i < letters.length; i++) {
			String curLetter = letters[i];
			boolean isAdd = false;
			for (j = 0; j < firstLetters.length; j++) {
				if (curLetter.equals(firstLetters[j])) {
					// The header is added only for the first team under a letter, so a letter with
					// no teams gets no header.
					if (isAdd == false) {
						isAdd = true;
						sectionIndexList.add(curLetter);
					}
					sectionIndexList.add(teamNamesArr[j]);
				}
			}
		}
	}

	@Override
	protected final void initViews() {
		backButton.setOnClickListener(this);
		titleCenterView.setOnClickListener(this);
		titleRightView.setOnClickListener(this);

		moreJiShuDiText.setOnClickListener(this);
		moreDuiZhanText.setOnClickListener(this);
		moreRecommendText.setOnClickListener(this);

		writeArticleButton.setOnClickListener(this);

		// Touches on the scroll view go to ScrollHintTouchListener, which is given this fragment.
		scrollView.setOnTouchListener(new ScrollHintTouchListener(this));
	}

	@Override
	protected final void bindViews(View view) {
		super.bindViews(view);
		view.findViewById(R.id.include1);
		PullToRefreshLayout ptrLayout = (PullToRefreshLayout) view
				.findViewById(R.id.refresh_view);
		ptrLayout.setOnRefreshListener(this);
		setBackButton(view, getResources().getDrawable(R.drawable.qunliao));
		setTitleCenter(view, "技战");
		setTitleRightButton(view,
				getResources().getDrawable(R.drawable.qiehuan));

		moreJiShuDiText = (TextView) view.findViewById(R.id.tv_more_jishudi);
		moreDuiZhanText = (TextView) view.findViewById(R.id.tv_more_duizhantai);
		moreRecommendText = (TextView) view
				.findViewById(R.id.tv_more_rewentuijian);

		jiShuDiText = (TextView) view.findViewById(R.id.tv_jishudi);
		recommendText = (TextView) view.findViewById(R.id.tv_rewen_tuijian);

		articleListView = (ListViewForScrollView) view.findViewById(R.id.lv);
		scrollView = (ScrollView) view.findViewById(R.id.sv);
		// Starts the scroll view at the top.
		scrollView.smoothScrollTo(0, 0);
		articleAdapter = new RecommendArticleAdapter(this);
		// Taps on the recommended list go to JiZhanItemClickListener rather than to this
		// fragment's onItemClick.
		articleListView.setOnItemClickListener(new JiZhanItemClickListener(this));

		loadTop5Articles();

		// 跳到写技战文章页面
		writeArticleButton = (Button) view
				.findViewById(R.id.btn_xie_jizhanwen);
		teamList = new ArrayList<UserStats>();

		duiZhanMoreLayout = (ViewGroup) view
				.findViewById(R.id.tv_duizhantai_more);

		praiseAnimView = (ImageView) view.findViewById(R.id.iv_anim);

		jiaPraiseIcon = (ImageView) view.findViewById(R.id.iv_dianzan_jia);
		yiPraiseIcon = (ImageView) view.findViewById(R.id.iv_dianzan_yi);

		jiaPraiseCount = (TextView) view.findViewById(R.id.tv_dianzan_jia);
		yiPraiseCount = (TextView) view.findViewById(R.id.tv_dianzan_yi);

		timeText = (TextView) view.findViewById(R.id.tv_time);
		vsText = (TextView) view.findViewById(R.id.tv_vs);
		jiaIcon = (ImageView) view.findViewById(R.id.iv_jia);
		jiaNameText = (TextView) view.findViewById(R.id.tv_jia);
		yiIcon = (ImageView) view.findViewById(R.id.iv_yi);
		yiNameText = (TextView) view.findViewById(R.id.tv_yi);

		jiaLevelIcon = (ImageView) view.findViewById(R.id.iv_jia_level);
		yiLevelIcon = (ImageView) view.findViewById(R.id.iv_yi_level);

		duiZhanTypeText = (TextView) view.findViewById(R.id.tv_duizhan_type);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

		jiaCommentIcon = (ImageView) view.findViewById(R.id.iv_pinglun_jia);
		jiaCommentCount = (TextView) view.findViewById(R.id.tv_pinglun_jia);
		yiCommentIcon = (ImageView) view.findViewById(R.id.iv_pinglun_yi);
		yiCommentCount = (TextView) view.findViewById(R.id.tv_pinglun_yi);

		statText1 = (TextView) view.findViewById(R.id.tv_1);
		statText2 = (TextView) view.findViewById(R.id.tv_2);
		statText3 = (TextView) view.findViewById(R.id.tv_3);
		statText4 = (TextView) view.findViewById(R.id.tv_4);
		statText5 = (TextView) view.findViewById(R.id.tv_5);
		statText6 = (TextView) view.findViewById(R.id.tv_6);

		// First hot-duel load, with no pull-to-refresh layout attached.
		loadRecommendArticles(null, null);

		// 切换球队-PopupWindow
		teamPopupView = inflater.inflate(
				R.layout.popup_qie_huan_qiudui, null);
		initTeamSections();
		// listView1 shows sectionIndexList and listView2 the A–Z index. Both report clicks to
		// onItemClick, which tells them apart by view id.
		letterListView = (ListView) teamPopupView.findViewById(R.id.listView1);
		letterListView.setAdapter(new ContactListAdapter(this));
		letterListView.setOnItemClickListener(this);

		teamListView = (ListView) teamPopupView.findViewById(R.id.listView2);
		teamListView.setAdapter(new LetterIndexAdapter(this));
		teamListView.setOnItemClickListener(this);

		team1Icon = (ImageView) teamPopupView.findViewById(R.id.teamImageView1);
		team1Name = (TextView) teamPopupView.findViewById(R.id.teamTextView1);
		team2Icon = (ImageView) teamPopupView.findViewById(R.id.teamImageView2);
		team2Name = (TextView) teamPopupView.findViewById(R.id.teamTextView2);
		team3Icon = (ImageView) teamPopupView.findViewById(R.id.teamImageView3);
		team3Name = (TextView) teamPopupView.findViewById(R.id.teamTextView3);

		// A team found must have its name as a key in teamIconMap, or getDrawable throws on the
		// missing logo. A team not found falls back to an "add" placeholder.
		Avatar team1 = TeamData.findTeamById(
				MainActivity.currentContact.getOwner().getTeam1Id(), teamInfoList);
		Avatar team2 = TeamData.findTeamById(
				MainActivity.currentContact.getOwner().getTeam2Id(), teamInfoList);
		Avatar team3 = TeamData.findTeamById(
				MainActivity.currentContact.getOwner().getTeam3Id(), teamInfoList);

		Integer logo;
		if (team1 != null) {
			logo = teamIconMap.get(team1.getUrl());
			team1Icon.setBackground(getResources().getDrawable(logo));
			team1Name.setText(team1.getUrl());
		} else {
			team1Icon.setBackgroundResource(R.drawable.add_xuanxiang);
			team1Name.setText("添加关注");
		}

		if (team2 != null) {
			logo = teamIconMap.get(team2.getUrl());
			team2Icon.setBackground(getResources().getDrawable(logo));
			team2Name.setText(team2.getUrl());
		} else {
			team2Icon.setBackgroundResource(R.drawable.add_xuanxiang);
			team2Name.setText("添加关注");
		}

		if (team3 != null) {
			logo = teamIconMap.get(team3.getUrl());
			team3Icon.setBackground(getResources().getDrawable(logo));
			team3Name.setText(team3.getUrl());
		} else {
			team3Icon.setBackgroundResource(R.drawable.add_xuanxiang);
			team3Name.setText("添加关注");
		}

		Rect rect = new Rect();
		// 取得整个视图部分
		Window window = getActivity().getWindow();
		View decorView = window.getDecorView();
		decorView.getWindowVisibleDisplayFrame(rect);
		WindowManager wm = (WindowManager) getActivity()
				.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics old = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(old);
		int heightPixels = old.heightPixels;
		// The visible frame's top is taken as the status bar height.
		int statusBarHeight = rect.top;
		// Height is the screen height, minus twice the helper's value for 36.5f (<<1 doubles it),
		// minus the status bar, plus 10. Example: 1920 − 2×110 − 72 + 10 = 1638.
		teamPopup = new PopupWindow(teamPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
				heightPixels
						- (com.easemob.b.a_2.a(context, 36.5f) << 1)
						- statusBarHeight + 10);
		// Not focusable and not outside-touchable, so it closes only when the title-right button
		// toggles it.
		teamPopup.setFocusable(false);
		// 设置弹出窗体的动画效果
		teamPopup.setAnimationStyle(R.style.popwin_anim_style1);
		teamPopup.setOutsideTouchable(false);

		View operatePopupView = inflater.inflate(
				R.layout.popup_select_operate, null);
		// Width is half of the value the helper returns for the application context.
		operatePopup = new PopupWindow(operatePopupView,
				com.easemob.b.a_2.c(getActivity()
						.getApplicationContext())
						/ 2, ViewGroup.LayoutParams.WRAP_CONTENT);

		// The background drawable together with outside-touchable lets a touch outside dismiss
		// this popup.
		operatePopup.setFocusable(true);
		operatePopup.setBackgroundDrawable(new BitmapDrawable());
		operatePopup.setOutsideTouchable(true);

		operatePopup.setAnimationStyle(R.style.popwin_anim_style3);

		operatePopupView.findViewById(R.id.rl_popup_select_type);
		matchQueryText = (TextView) operatePopupView
				.findViewById(R.id.tv_saichengchaxun);
		dataQueryText = (TextView) operatePopupView
				.findViewById(R.id.tv_shujuchaxun);
		writeArticleText = (TextView) operatePopupView
				.findViewById(R.id.tv_xiejizhanwen);
		dividerLine = operatePopupView.findViewById(R.id.line4);
		writeDuiZhanText = (TextView) operatePopupView
				.findViewById(R.id.tv_xieduizhanwen);
		matchQueryText.setOnClickListener(this);
		dataQueryText.setOnClickListener(this);
		writeArticleText.setOnClickListener(this);
		writeDuiZhanText.setOnClickListener(this);

		top4Users = new LinkedList<User>();
		top4Icon1 = (ImageView) view.findViewById(R.id.iv_1);
		top4Icon2 = (ImageView) view.findViewById(R.id.iv_2);
		top4Icon3 = (ImageView) view.findViewById(R.id.iv_3);
		top4Icon4 = (ImageView) view.findViewById(R.id.iv_4);

		level1Icon = (ImageView) view.findViewById(R.id.level_1);
		level2Icon = (ImageView) view.findViewById(R.id.level_2);
		level3Icon = (ImageView) view.findViewById(R.id.level_3);
		level4Icon = (ImageView) view.findViewById(R.id.level_4);

		// teamId is the owner's first team, fixed here before it goes into the top-four request
		// below.
		teamId = MainActivity.currentContact.getOwner().getTeam1Id();

		// The progress dialog is shown before the top-four request, and TechInfoCallback receives
		// this fragment to handle the reply.
		showProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_top4_user_info");
		params.put("userid", MainActivity.userId);
		params.put("teamId", teamId);
		httpClient.post(AppUrls.userUrl, params,
				new TechInfoCallback(this));

		initBanner(view);
		initViews();
		moreJiShuDiText.setTypeface(typeface);
		moreDuiZhanText.setTypeface(typeface);
		moreRecommendText.setTypeface(typeface);
		jiShuDiText.setTypeface(typeface);
		recommendText.setTypeface(typeface);
		jiaNameText.setTypeface(typeface);
		yiNameText.setTypeface(typeface);
	}

	@Override
	public final void onClick(View v) {

		switch (v.getId()) {
		case R.id.ib_title_bar_back:
			Intent intent = new Intent(context, ChatActivity.class);
			intent.putExtra("chatType", 2);
			// Opens a group chat (chatType 2) with a fixed group id, and waits for a result under
			// request code 0.
			intent.putExtra("groupId", "1443858850802");
			startActivityForResult(intent, 0);
			break;
		case R.id.tv_title_bar_center:
			HttpClient httpClient = HttpClientFactory.getClient();
			RequestParams params = new RequestParams();
			// Sends the owner's verified flag as "isJiuShuDi". ShowPopupCallback decides what
			// follows from the reply.
			params.put("action", "has_finish_an_duizhan_article");
			params.put("userid", MainActivity.userId);
			params.put("isJiuShuDi",
					Boolean.valueOf(MainActivity.currentContact.getOwner().isVerified()));
			httpClient.post(AppUrls.duelUrl, params,
					new ShowPopupCallback(this));
			break;
		case R.id.tv_title_bar_right:
			// 显示弹窗口
			if (!teamPopup.isShowing()) {
				teamPopup.showAtLocation(duiZhanMoreLayout, Gravity.BOTTOM,
						0, 0);
			} else {
				teamPopup.dismiss();
			}
			float x = titleRightView.getWidth() / 2f;
			float y = titleRightView.getHeight() / 2f;
			RotateAnimation rotate;
			// isMenuOpen picks the direction, so the icon turns 405° on opening and back to 0° on
			// closing. Fill-after holds the final angle between taps.
			if (!isMenuOpen) {
				rotate = new RotateAnimation(0f, 405f, x, y);
			} else {
				rotate = new RotateAnimation(405f, 0f, x, y);
			}
			rotate.setDuration(320);
			rotate.setFillAfter(true);
			titleRightView.startAnimation(rotate);
			// The flag flips on every tap, whether the popup was shown or dismissed.
			if (!isMenuOpen) {
				isMenuOpen = true;
			} else {
				isMenuOpen = false;
			}
			break;
		case R.id.ll_head:
		case R.id.iv_jia:
		case R.id.tv_jia:
		case R.id.iv_yi:
		case R.id.tv_yi:
			openActivity(JiShuDiZhuYeActivity.class);
			break;
		/** 热文推荐 */
		case R.id.tv_more_rewentuijian:
			openActivity(ArticleListActivity.class);
			break;
		/** 技术地 */
		case R.id.tv_more_jishudi:
			openActivity(JiShuDiLieBiaoActivity.class);
			break;
		/** 队战台 */
		case R.id.tv_more_duizhantai:
			openActivity(DuiZhanTaiActivity.class);
			break;
		/** 写技战文 */
		case R.id.btn_xie_jizhanwen:
			openActivity(WriteJiZhanWenActivity.class);
		default:
			break;
		/** 赛程查询 */
		case R.id.tv_saichengchaxun:
			operatePopup.dismiss();
			break;
		/** 数据查询 */
		case R.id.tv_shujuchaxun:
			operatePopup.dismiss();
			break;
		/** 写技战文 */
		case R.id.tv_xiejizhanwen:
			openActivity(WriteJiZhanWenActivity.class);
			operatePopup.dismiss();
			break;
		/** 写队战文 */
		case R.id.tv_xieduizhanwen:
			operatePopup.dismiss();
			Intent iiiiii = new Intent(context, WriteJiZhanWenActivity.class);
			iiiiii.putExtra("flag", "flag");
			startActivity(iiiiii);
			break;
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		switch (parent.getId()) {
		// position indexes sectionIndexList. A header entry matches a letter and does nothing. A
		// team name is shown in a short toast. A team named with a single capital letter would
		// count as a header.
		case R.id.listView1:
			boolean isMatch = false;
			for (int i = 0; i < letters.length; i++) {
				if (letters[i].equals(sectionIndexList.get(position))) {
					isMatch = true;
					break;
				}
			}
			if (!isMatch) {
				ToastUtil.showShortToast(context,
						sectionIndexList.get(position));
			}
			break;
		// position indexes letters, so the index list must have at most 26 rows. It scrolls
		// listView1 to the first matching header and shows the letter, with 500 passed as the
		// duration. A letter with no teams finds no header, so nothing scrolls and no toast shows.
		case R.id.listView2:
			for (int i = 0; i < sectionIndexList.size(); i++) {
				if (letters[position].equals(sectionIndexList.get(i))) {
					letterListView.setSelection(i);
					CToast.makeText(context, letters[position] + "",
							500).show();
					break;
				}
			}
			break;
		}
	}

	/**
	 * Stops the countdown and scroll-hint timers and the banner's auto-scroll, which would otherwise
	 * go on for a fragment that is gone.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		if (pollingTimer != null) {
			pollingTimer.cancel();
		}
		if (bannerHandler != null) {
			// Removes only pending posts of bannerTask on this handler.
			bannerHandler.removeCallbacks(bannerTask);
		}
	}

	@Override
	public final void onLoadMore(PullToRefreshLayout ptrLayout) {
		// Finishes load-more at once with code 0; no further page is fetched.
		ptrLayout.loadmoreFinish(0);
	}

	@Override
	public final void onRefresh(PullToRefreshLayout ptrLayout) {
		// A pull refresh reloads both the hot-duel data and the top-five articles.
		loadRecommendArticles(ptrLayout, "refresh");
		loadTop5Articles();
	}
}
