/*
 * Shows the home page of one author, a person or a segment theme. It works out which author to
 * show from the launching intent, binds the layout's views and posts one request for that author's
 * page info, handing the reply to a callback built on this activity. onCreate must call loadData
 * before initView, because initView sends authorId in that request. Clicking a counter opens the
 * collection, following or fans screen, each given userBean as an extra. The follow, unfollow,
 * like and unlike methods each post one action and pass the affected widgets to a callback, while
 * playPraiseAnimation floats a separate image upward over a clicked target.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.geren.ShouCangActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.model.YingXiangItem;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.view.PraiseRotateAnimation;

/**
 * 基站段个人主页
 */
public class JiShuDiZhuYeActivity extends BaseActivity {

    private String authorId;    // 个人或基站段主题id
    User userBean;  // 传递用户信息页面的数据
    Article authorBean; // 该用户或基站段主题属性

    private ImageButton backButton;
    private TextView fansText;
    TextView fansNumText;
    private TextView shoucangText;
    TextView shoucangNumText;
    private TextView guanzhuText;
    TextView guanzhuNumText;
    ImageView bgImage;
    ImageView headImage;
    ImageView levelImage;
    TextView nameText;
    TextView jianjieText;
    Button bisaifupanButton;
    Button qianzhanyuceButton;
    Button guanjunzuqiujingliButton;
    Button shujufenxiButton;
    Button bocaifenxiButton;
    Button guanzhuButton;
    ImageView sexImage;
    TextView locationText;
    TextView biaotiText;
    TextView zhaiyaoText;
    RelativeLayout articleInfoLayout;
    ImageView suolietu1Image;
    ImageView suolietu2Image;
    ImageView suolietu3Image;
    Button chakanquanwenButton;
    LinearLayout zhuanfaLayout;
    LinearLayout dianzanLayout;
    LinearLayout pinglunLayout;
    TextView zhuanfaNumText;
    TextView dianzanNumText;
    ImageView dianzanImage;
    TextView reduText;
    TextView pinglunNumText;
    RelativeLayout yingxiangLayout;
    ImageView left1HeadImage;
    ImageView left1LevelImage;
    TextView left1NameText;
    TextView liuyanText;
    TextView left1XiangceNameText;
    TextView xiangceText;
    TextView biaoqianText;
    LinearLayout imageLayout;
    ImageView image1View;
    ImageView image2View;
    ImageView image3View;

    RelativeLayout zhuanfaJizhanwenLayout;
    RelativeLayout zhuanfaHuodongLayout;
    RelativeLayout zhuanfaYingxiangLayout;

    ImageView zhuanfaImage;
    TextView zhuanfaTitleText;
    TextView zhuanfaZhaiyaoText;
    TextView zhuanfaTimeText;
    TextView zhuanfaReduText;

    ImageView huodongFengmianImage;
    TextView huodongNameText;
    TextView huodongTimeAddressText;
    TextView huodongStateText;

    ImageView yingxiangFengmianImage;

    /**
     * Built with a reference to this activity when the activity object is constructed, so this
     * handler and dataHandler both exist before onCreate runs.
     */
    Handler uiHandler = new ZhuYeMessageHandler(this);

    Ad articleBean;

    YingXiangItem activityBean;
    private RelativeLayout rootLayout;
    private ImageView animView;

    /**
     * The order is required: the content view is set before any lookup, loadData fills authorId,
     * initView binds views and sends the request that uses authorId, and only then can
     * registerListener attach click handlers to views that are no longer null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = layoutInflater.inflate(R.layout.activity_ji_shu_di_zhu_ye, null);
        setContentView(view);
        loadData();
        initView(view);
        registerListener();
    }

    @Override
    protected void loadData() {
        // The author id arrives as a string extra under SER_KEY; when the helper check on it
        // returns true, the page uses the logged-in user's id from MainActivity instead.
        authorId = getIntent().getStringExtra(SER_KEY);
        if (com.easemob.b.a_2.j(authorId))
            authorId = MainActivity.userId;
    }

    @Override
    protected void initView(View view) {

        // rootLayout and animView serve only playPraiseAnimation: the root's window position
        // offsets the start point, and animView is the image that actually moves.
        rootLayout = (RelativeLayout) view.findViewById(R.id.main);
        animView = (ImageView)view.findViewById(R.id.iv_anim1);
        bgImage = (ImageView) view.findViewById(R.id.iv_zhuye_bg);
        backButton = (ImageButton) view.findViewById(R.id.ib_back);
        fansNumText = (TextView) view.findViewById(R.id.tv_fans_num);
        fansText = (TextView) view.findViewById(R.id.tv_fans);
        shoucangNumText = (TextView) view.findViewById(R.id.tv_shoucang_num);
        shoucangText = (TextView) view.findViewById(R.id.tv_shoucang);
        guanzhuNumText = (TextView) view.findViewById(R.id.tv_guanzhu_num);
        guanzhuText = (TextView) view.findViewById(R.id.tv_guanzhu);
        headImage = (ImageView) view.findViewById(R.id.iv_head);
        levelImage = (ImageView) view.findViewById(R.id.iv_level);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        jianjieText = (TextView) view.findViewById(R.id.tv_jianjie);
        bisaifupanButton = (Button) view.findViewById(R.id.iv_bisaifupan);
        qianzhanyuceButton = (Button) view.findViewById(R.id.iv_qianzhanyuce);
        guanjunzuqiujingliButton = (Button) view.findViewById(R.id.iv_guanjunzuqiujingli);
        shujufenxiButton = (Button) view.findViewById(R.id.iv_shujufenxi);
        bocaifenxiButton = (Button) view.findViewById(R.id.iv_bocaifenxi);
        guanzhuButton = (Button) view.findViewById(R.id.btn_guanzhu);
        sexImage = (ImageView) view.findViewById(R.id.iv_sex);
        locationText = (TextView) view.findViewById(R.id.tv_location);
        biaotiText = (TextView) view.findViewById(R.id.tv_biaoti);
        zhaiyaoText = (TextView) view.findViewById(R.id.tv_zhaiyao);
        articleInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_article_info);
        suolietu1Image = (ImageView) view.findViewById(R.id.iv_suolietu1);
        suolietu2Image = (ImageView) view.findViewById(R.id.iv_suolietu2);
        suolietu3Image = (ImageView) view.findViewById(R.id.iv_suolietu3);
        chakanquanwenButton = (Button) view.findViewById(R.id.btn_chakanquanwen);
        zhuanfaLayout = (LinearLayout) view.findViewById(R.id.ll_zhuanfa);
        dianzanLayout = (LinearLayout) view.findViewById(R.id.ll_dianzan);
        pinglunLayout = (LinearLayout) view.findViewById(R.id.ll_pinglun);
        dianzanImage = (ImageView) view.findViewById(R.id.iv_dianzan);
        reduText = (TextView) view.findViewById(R.id.tv_redu);
        zhuanfaNumText = (TextView) view.findViewById(R.id.tv_zhuanfa_num);
        dianzanNumText = (TextView) view.findViewById(R.id.tv_dianzan_num);
        pinglunNumText = (TextView) view.findViewById(R.id.tv_pinglun_num);
        yingxiangLayout = (RelativeLayout) view.findViewById(R.id.rl_yingxiang);

        liuyanText = (TextView) view.findViewById(R.id.tv_liuyan);
        xiangceText = (TextView) view.findViewById(R.id.tv_xiangce);
        view.findViewById(R.id.iv_biaoqian);
        biaoqianText = (TextView) view.findViewById(R.id.tv_biaoqian);

        imageLayout = (LinearLayout) view.findViewById(R.id.ll_image);
        image1View = (ImageView) view.findViewById(R.id.iv_image1);
        image2View = (ImageView) view.findViewById(R.id.iv_image2);
        image3View = (ImageView) view.findViewById(R.id.iv_image3);

        zhuanfaJizhanwenLayout = (RelativeLayout) view.findViewById(R.id.rl_zhuan_fa_jizhanwen);
        zhuanfaHuodongLayout = (RelativeLayout) view.findViewById(R.id.rl_zhuan_fa_huodong);
        zhuanfaYingxiangLayout = (RelativeLayout) view.findViewById(R.id.rl_zhuan_fa_yingxiang);

        zhuanfaImage = (ImageView) view.findViewById(R.id.iv_zhuanfa);
        zhuanfaTitleText = (TextView) view.findViewById(R.id.tv_title_zhuanfa);
        zhuanfaZhaiyaoText = (TextView) view.findViewById(R.id.tv_zhaiyao_zhuanfa);
        zhuanfaTimeText = (TextView) view.findViewById(R.id.tv_time_zhuanfa);
        zhuanfaReduText = (TextView) view.findViewById(R.id.tv_re_du_zhuanfa);

        huodongFengmianImage = (ImageView) view.findViewById(R.id.iv_huodong_fengmian);
        huodongNameText = (TextView) view.findViewById(R.id.tv_huodong_name);
        huodongTimeAddressText = (TextView) view.findViewById(R.id.tv_huodong_time_address);
        huodongStateText = (TextView) view.findViewById(R.id.tv_huodong_state);

        yingxiangFengmianImage = (ImageView) view.findViewById(R.id.iv_yingxiang_fengmian);

        left1HeadImage = (ImageView) view.findViewById(R.id.iv_left1_head);
        left1LevelImage = (ImageView) view.findViewById(R.id.iv_left1_level);
        left1NameText = (TextView) view.findViewById(R.id.tv_left1_name);
        left1XiangceNameText = (TextView) view.findViewById(R.id.tv_left1_xiangce_name);

        // The progress dialog opens just before the asynchronous page-info post. The reply is
        // handled by ZhuYeInfoCallback, which receives this activity rather than any single view.
        startProgressDialog("");
        // 获取该主题信息
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "get_user_main_page_info");
        params.put("authorId", authorId);
        params.put("userid", MainActivity.userId);
        httpClient.post(AppUrls.userUrl, params, new ZhuYeInfoCallback(this));
    }

    @Override
    protected void registerListener() {
        // Each counter's number and its label both get this activity as listener, so either one
        // reaches the same case in onClick.
        backButton.setOnClickListener(this);
        shoucangNumText.setOnClickListener(this);
        shoucangText.setOnClickListener(this);
        guanzhuNumText.setOnClickListener(this);
        guanzhuText.setOnClickListener(this);
        fansNumText.setOnClickListener(this);
        fansText.setOnClickListener(this);
    }

    Handler dataHandler = new ZhuYeRefreshHandler(this);

    /**
     * 关注该用户
     */
    public final void follow(int authorId, Button button){
        // The int parameter authorId shadows the String field of the same name, so the id sent as
        // beiGuanZhuAuthorId is the one passed in, not necessarily the page's author. The button
        // is not changed here; it is only handed to FollowSuccessCallback2.
        HttpClient httpClient= HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "guan_zhu");
        params.put("userid", MainActivity.userId);
        params.put("beiGuanZhuAuthorId", authorId);
        httpClient.post(AppUrls.userUrl, params, new FollowSuccessCallback2(this, button));
    }

    /**
     * 不关注该用户
     */
    public final void unfollow(int authorId, Button button){
        // Mirrors follow with the qu_xiao_guan_zhu action and UnfollowSuccessCallback2. The same
        // int parameter shadows the String field, and the button is only passed on.
        HttpClient httpClient= HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "qu_xiao_guan_zhu");
        params.put("userid", MainActivity.userId);
        params.put("beiGuanZhuAuthorId", authorId);
        httpClient.post(AppUrls.userUrl, params, new UnfollowSuccessCallback2(this, button));
    }

    /**
     *为该文章点赞
     */
    public final void likeArticle(int authorType, String articleId, ImageView image, TextView text){
        // authorType is sent under the key segmentId. articleAuthorId is read from authorBean, so
        // authorBean must be non-null before this is called, or getAuthorId throws a
        // NullPointerException. The image and text are untouched here and go to
        // JiShuDiLikeIncrementCallback.
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "dian_zan");
        params.put("userid", MainActivity.userId);
        params.put("segmentId", authorType);
        params.put("articleId", articleId);
        params.put("articleAuthorId", authorBean.getAuthorId());
        httpClient.post(AppUrls.articleUrl, params, new JiShuDiLikeIncrementCallback(this, text, image));
    }

    /**
     *为该文章取消点赞
     */
    public final void unlikeArticle(int authorType, String articleId, ImageView image, TextView text){
        // Mirrors likeArticle with the qu_xiao_dian_zan action and JiShuDiLikeDecrementCallback.
        // It has the same precondition that authorBean is already set.
        HttpClient httpClient = HttpClientFactory.getClient();
        RequestParams params = new RequestParams();
        params.put("action", "qu_xiao_dian_zan");
        params.put("userid", MainActivity.userId);
        params.put("segmentId", authorType);
        params.put("articleId", articleId);
        params.put("articleAuthorId", authorBean.getAuthorId());
        httpClient.post(AppUrls.articleUrl, params, new JiShuDiLikeDecrementCallback(this, text, image));
    }

    @Override
    public void onClick(View v) {
        // Every target screen gets userBean under SER_KEY. That field is never assigned in this
        // class, so it carries null unless something sets it first.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.tv_shoucang_num:
            case R.id.tv_shoucang:
            case R.id.tv_suoshu: {
                Intent intent = new Intent(this, ShouCangActivity.class);
                intent.putExtra(SER_KEY, userBean);
                startActivity(intent);
                // All three screens use the same enter and exit animation pair.
                overridePendingTransition(R.anim.push_buttom_in, R.anim.push_up_out);
                break;
            }
            case R.id.tv_guanzhu_num:
            case R.id.tv_guanzhu: {
                Intent intent = new Intent(this, OtherGuanZhuActivity.class);
                intent.putExtra(SER_KEY, userBean);
                startActivity(intent);
                overridePendingTransition(R.anim.push_buttom_in, R.anim.push_up_out);
                break;
            }
            case R.id.tv_fans_num:
            case R.id.tv_fans: {
                Intent intent = new Intent(this, FansActivity.class);
                intent.putExtra(SER_KEY, userBean);
                startActivity(intent);
                overridePendingTransition(R.anim.push_buttom_in, R.anim.push_up_out);
                break;
            }
        }
    }

    public final void playPraiseAnimation(final ImageView target){
        // location receives the target's top-left corner in window coordinates. The root's corner
        // is read the same way so that only the vertical gap between them is subtracted below.
        int[] location = new int[2];
        target.getLocationInWindow(location);
        int[] mRootViewLocation = new int[2];
        // If rootLayout is null, mRootViewLocation keeps its default of zeros, and starty becomes
        // the target's window y minus 48.
        if (rootLayout != null){
            rootLayout.getLocationInWindow(mRootViewLocation);
        }

        int startx = location[0];
        // Worked example: a target at window (100, 500) with the root at (0, 80) gives startx =
        // 100 and starty = 500 - 80 - 48 = 372. The image then moves from y 372 to y 72. The x
        // coordinate uses the target's window x unchanged.
        int starty = location[1] - mRootViewLocation[1] - 48  ;
        // These are absolute pixel offsets from animView's own laid-out position, so the computed
        // start lines up with the target only in that frame of reference. The x value stays
        // constant and the image rises 300 pixels.
        TranslateAnimation alphaTranslateAnimation = new TranslateAnimation(
                startx, startx, starty, starty - 300);
        alphaTranslateAnimation.setDuration(3000);

        // The from and to scales are both 2.0, so the image is held at double size around its
        // center for the whole 3000 ms rather than growing or shrinking.
        ScaleAnimation scaleDownAnim = new ScaleAnimation(2.0f, 2.0f, 2.0f,
                2.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDownAnim.setDuration(3000);

        // The rotation is given -15 and 20 and the same 3000 ms duration as the other two, so all
        // three parts start and end together.
        Animation roteteAnim = new PraiseRotateAnimation(-15.0F, 20.0F);
        roteteAnim.setDuration(3000);

        // Passing true makes the set's DecelerateInterpolator(2.0) apply to every child, so the
        // rise starts fast and slows near the top.
        AnimationSet alphaAnimationSet = new AnimationSet(true);
        alphaAnimationSet.setInterpolator(new DecelerateInterpolator(2.0F));
        alphaAnimationSet.addAnimation(roteteAnim);
        alphaAnimationSet.addAnimation(scaleDownAnim);
        alphaAnimationSet.addAnimation(alphaTranslateAnimation);
        // fillAfter keeps animView in its final state, raised and doubled, after the animation
        // ends. Nothing here resets it; a later call simply starts a new set from the newly
        // computed start point.
        alphaAnimationSet.setFillAfter(true);
        // The animation runs on animView, not on target; target only supplies the position, so the
        // clicked icon itself stays still.
        animView.startAnimation(alphaAnimationSet);
    }
}
