/*
 * Shows one image item in detail and lets the user like it or take the like back. onCreate
 * inflates the layout, then calls loadData, initView and registerListener in that order. loadData
 * reads the item from the intent, which initView needs for the id in its get_ying_xiang request.
 * The detail reply goes to DetailLoadCallback and like replies go to LikeCallback or
 * UnlikeCallback, each holding this activity.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.YingXiangItem;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.view.PraiseRotateAnimation;

import java.util.ArrayList;

public class YingXiangDetailActivity extends BaseActivity {


	ImageView ivImage;
	TextView tagText;
	ImageView headImage;
	ImageView levelImage;
	TextView nameText;
	TextView contentText;
	private LinearLayout praiseLayout;
	TextView praiseCountText;
	ImageView praiseImage;
	LinearLayout forwardLayout;
	TextView forwardCountText;

	/**
	 * Filled by initImageUrls in the order image1 to image9, skipping any that j rejects. If only
	 * images 1, 2 and 5 pass, it holds those three in that order.
	 */
	ArrayList<String> imageUrls;
	/**
	 * Read from the intent in loadData. The requests read its id and author id, so it must be set
	 * before initView runs.
	 */
	YingXiangItem yingXiang;
	private ViewGroup moreContainer;
	private ImageView praiseAnimImage;

	  Handler handler = new DetailHandler(this);

	/**
	 * 收集影像中不为空的图片地址，并给大图设置点击事件
	 * @param activity
	 */
	static void initImageUrls(YingXiangDetailActivity activity) {
		activity.imageUrls = new ArrayList<String>();
		if (!com.easemob.b.a_2.j(activity.yingXiang.getImage1())) {
			activity.imageUrls.add(activity.yingXiang.getImage1());
		}
		if (!com.easemob.b.a_2.j(activity.yingXiang.getImage2())) {
			activity.imageUrls.add(activity.yingXiang.getImage2());
		}
		if (!com.easemob.b.a_2.j(activity.yingXiang.getImage3())) {
			activity.imageUrls.add(activity.yingXiang.getImage3());
		}
		if (!com.easemob.b.a_2.j(activity.yingXiang.getImage4())) {
			activity.imageUrls.add(activity.yingXiang.getImage4());
		}
		if (!com.easemob.b.a_2.j(activity.yingXiang.getImage5())) {
			activity.imageUrls.add(activity.yingXiang.getImage5());
		}
		if (!com.easemob.b.a_2.j(activity.yingXiang.getImage6())) {
			activity.imageUrls.add(activity.yingXiang.getImage6());
		}
		if (!com.easemob.b.a_2.j(activity.yingXiang.getImage7())) {
			activity.imageUrls.add(activity.yingXiang.getImage7());
		}
		if (!com.easemob.b.a_2.j(activity.yingXiang.getImage8())) {
			activity.imageUrls.add(activity.yingXiang.getImage8());
		}
		if (!com.easemob.b.a_2.j(activity.yingXiang.getImage9())) {
			activity.imageUrls.add(activity.yingXiang.getImage9());
		}
		// The large image gets its tap listener only here, so it does not respond to taps until
		// this method has run.
		activity.ivImage.setOnClickListener(new GalleryOpenListener(activity));
	}

	/**
	 * Moves praiseAnimImage, not the view passed in; the passed image only supplies the starting
	 * point.
	 */
	public final void playPraiseAnimation(ImageView img) {
		int[] loc = new int[2];
		img.getLocationInWindow(loc);
		int w = img.getWidth();
		int h = img.getHeight();

		// 父容器在窗口中的位置
		int[] parentLoc = new int[2];
		if (moreContainer != null) {
			moreContainer.getLocationInWindow(parentLoc);
		}

		// Offsets are in window coordinates relative to the container. Example: an image at window
		// y 900 inside a container at y 200 starts at 900-200-48 = 652 and ends 300 higher, at
		// 352.
		int leftMargin = loc[0]+0;
		int topMargin = loc[1] - parentLoc[1] - 48;
		int translateX = 0;
		int translateY = -300;

		Animation animTrans = new TranslateAnimation(leftMargin, leftMargin + translateX, topMargin, topMargin + translateY);
		animTrans.setDuration(3000);

		// Both the from and to scale are 2, so the view keeps double size around its center for
		// the whole run.
		Animation animAlpha = new ScaleAnimation(1f + 1f, 1f + 1f, 1f + 1f, 1f + 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animAlpha.setDuration(3000);
		Animation animRotate =  new PraiseRotateAnimation(-15, 20);
		animRotate.setDuration(3000);

		// The set shares its interpolator with all three child animations. Fill-after keeps the
		// moved, scaled, rotated end state once the 3000 ms run is over.
		AnimationSet animSet = new AnimationSet(true);
		animSet.setInterpolator(new DecelerateInterpolator(2));
		animSet.addAnimation(animRotate);
		animSet.addAnimation(animAlpha);
		animSet.addAnimation(animTrans);

		animSet.setFillAfter(true);

		praiseAnimImage.startAnimation(animSet);
	}

	/**
	 * 点赞
	 * @param img
	 * @param praiseCount
	 */
	public final void praise(ImageView img, TextView praiseCount) {
		// Posts a dian_zan request with the user id, item id and author id. LikeCallback receives
		// the passed count text and image.
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("yingxiangId", yingXiang.getId());
		params.put("yingxiangAuthorId", yingXiang.getAuthorId());
		httpClient.post(AppUrls.imageUrl, params, new LikeCallback(this , praiseCount , img));
	}



	/**
	 * 取消点赞
	 * @param img
	 * @param praiseCount
	 */
	public final void cancelPraise(ImageView img, TextView praiseCount) {
		// Uses the same parameters as praise, but with the qu_xiao_dian_zan action and
		// UnlikeCallback.
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "qu_xiao_dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("yingxiangId", yingXiang.getId());
		params.put("yingxiangAuthorId", yingXiang.getAuthorId());
		httpClient.post(AppUrls.imageUrl, params, new UnlikeCallback(this , praiseCount , img));
	}

	@Override
	protected void initView(View parentView) {
		setLeftImageButtonTitleBarBack(parentView);
		this.moreContainer = (ViewGroup) parentView.findViewById(R.id.tv_duizhantai_more);
		praiseAnimImage = (ImageView) parentView.findViewById(R.id.iv_anim1);
		ivImage = (ImageView) parentView.findViewById(R.id.iv);
		tagText = (TextView) parentView.findViewById(R.id.tv_biaoqian);
		parentView.findViewById(R.id.tv_jubao);
		headImage = (ImageView) parentView.findViewById(R.id.iv_head);
		levelImage = (ImageView) parentView.findViewById(R.id.iv_level);
		nameText = (TextView) parentView.findViewById(R.id.tv_name);
		contentText = (TextView) parentView.findViewById(R.id.tv_xiangce_content);
		praiseLayout = (LinearLayout) parentView.findViewById(R.id.ll_dianzan);
		praiseCountText = (TextView) parentView.findViewById(R.id.tv_dianzan_num);
		praiseImage = (ImageView) parentView.findViewById(R.id.iv_dianzan);
		forwardLayout = (LinearLayout) parentView.findViewById(R.id.ll_zhuanfa);
		forwardCountText = (TextView) parentView.findViewById(R.id.tv_zhuanfa_num);

		startProgressDialog("");

		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_ying_xiang");
		params.put("userid", MainActivity.userId);
		params.put("id", yingXiang.getId());
		httpClient.post(AppUrls.imageUrl, params, new DetailLoadCallback(this));

	}

	@Override
	protected void loadData() {
		yingXiang = (YingXiangItem) getIntent().getSerializableExtra(SER_KEY);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View parentView = layoutInflater.inflate(R.layout.activity_ying_xiang_detail, null);
		setContentView(parentView);
		loadData();
		initView(parentView);
		registerListener();
	}

	@Override
	protected void registerListener() {
		// The like area hands the like image and count text to LikeClickListener together with
		// this activity.
		this.praiseLayout.setOnClickListener(new LikeClickListener(this, praiseImage, praiseCountText));
	}


}
