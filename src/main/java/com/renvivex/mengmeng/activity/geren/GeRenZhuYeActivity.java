/*
 * Shows the signed-in user's personal home page and lets the user replace its header background.
 * initView binds the views, builds the background-choice popup and posts a page-info request whose
 * reply goes to PersonInfoCallback. Tapping the background opens the popup. The camera or gallery
 * result comes back with request code 1 and is sent to the system crop screen. The cropped file,
 * found through the imagePath field, comes back with request code 2 to be rounded, saved and
 * queued in imagePaths for UploadImageTask. praise and cancelPraise post like and unlike requests,
 * and playPraiseAnimation floats animImage upward.
 */
package com.renvivex.mengmeng.activity.geren;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.activity.PopupDismissListener;
import com.renvivex.mengmeng.activity.jizhan.JiShuDiArticleListActivity;
import com.renvivex.mengmeng.model.Ad;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.model.YingXiangItem;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;
import com.renvivex.mengmeng.team.BitmapUtil;
import com.renvivex.mengmeng.team.FileUtil;
import com.renvivex.mengmeng.view.PraiseRotateAnimation;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * @ClassName: GeRenZhuYeActivity
 * @Description: 个人主页
 * 
 */
public class GeRenZhuYeActivity extends BaseActivity{
	private ImageButton backButton;//返回
	TextView articleNumText;//机战文数量
	private TextView articleText;//机战文
	TextView shoucangNumText;//收藏数量
	private TextView shoucangText;//收藏
	TextView guanzhuNumText;//关注数量
	private TextView guanzhuText;//关注
	ImageView headImage,levelImage;//头像、等级
	TextView nameText,jianjieText;//名字、简介
	Button bisaifupanButton,qianzhanyuceButton,guanjunzuqiujingliButton,shujufenxiButton,bocaifenxiButton;//比赛复盘、前瞻预测、冠军足球经理、数据分析、博彩分析
	ImageView sexImage;//性别
	TextView locationText;//地理位置
	TextView biaotiText;//标题
	TextView zhaiyaoText;//摘要
	RelativeLayout articleInfoLayout;//文章区域
	ImageView thumbnail1, thumbnail2, thumbnail3;//缩列图1,2,3
	Button chakanquanwenButton;//查看全文
	TextView  zhuanfaNumText,dianzanNumText,pinglunNumText, reduText;//转发、点赞、评论、热度
	ImageView dianzanImage;//点赞图片
	LinearLayout  zhuanfaLayout,dianzanLayout,pinglunLayout;//转发、点赞、评论
	RelativeLayout yingxiangLayout;//影像
	TextView liuyanText;//留言
	TextView xiangceText;//相册
	TextView biaoqianText;//标签
	LinearLayout imageLayout;//图片区域
	ImageView image1;//第一张图片
	ImageView image2;//第二张图片
	ImageView image3;//第三张图片
	RelativeLayout zhuanfaJizhanwenLayout;//机战文转发 
	RelativeLayout zhuanfaHuodongLayout;//活动文转发
	RelativeLayout zhuanfaYingxiangLayout;//影像转发
	ImageView zhuanfaImage;//文章转发图片
	TextView zhuanfaTitleText;//标题
	TextView zhuanfaZhaiyaoText;//摘要
	TextView zhuanfaTimeText;//转发时间
	TextView zhuanfaReduText;//转发热度
	ImageView huodongCoverImage;//封面
	TextView huodongNameText;//活动名称
	TextView huodongTimeAddressText;//活动开始时间、地点
	TextView huodongStateText;//活动状态
	ImageView yingxiangCoverImage;//影像封面
	ImageView left1HeadImage,left1LevelImage;//头像和等级
	TextView left1NameText,left1XiangceNameText;//名字、相册名
	
	private ImageView animImage;//点赞动画图片
	/**
	 * Pixel value of R.dimen.dp, read in initView; times 1.6 it gives the corner radius applied to
	 * the cropped background.
	 */
	private float dpSize;//尺寸大小
	/**
	 * Built once in initView and shown from the bottom of mainLayout; the camera, gallery and
	 * cancel items each dismiss it.
	 */
	private PopupWindow popupWindow;//选择更换背景视图
	private RelativeLayout mainLayout;
	/**
	 * Cleared and refilled just before each upload task starts, so it holds one path at that
	 * moment.
	 */
	List<String> imagePaths;//待上传的背景图片列表
	ImageView  zhuyeBgImage;//主页背景图片
	/**
	 * Set when the crop screen is launched and read when it returns with request code 2, so the
	 * two result callbacks must come in that order.
	 */
	private String imagePath;//背景临时图片地址

	
	Ad authorInfo;//发布人信息
	User userInfo;//用户信息
	/**
	 * Must be set before praise or cancelPraise runs, since both read its author id.
	 */
	Article articleInfo;//文章信息
	YingXiangItem zhuYeInfo;//个人主页信息
	Handler handler = new GeRenZhuYeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view =  layoutInflater.inflate(R.layout.activity_ge_ren_zhu_ye, null);
		setContentView(view);
		// initView must come before registerListener, because the listeners go on views that
		// initView looks up; reversed, registerListener would hit null fields.
		initView(view);
		registerListener();
	}
	
	/**
	 * 
	 * @Description: 单击事件
	 * @param v
	 * @Title: onClick
	 * @return void    返回类型
	 */
	@Override
	public void onClick(View v) {
		  // The activity is the click listener for page views and popup items alike, so this one
		  // switch handles both.
		  switch (v.getId()) {
			case R.id.ib_back://返回
				finish();
				break;
			// A count and its label share one case, so tapping either opens the same screen.
			case R.id.tv_article_num://机战文数量
			case R.id.tv_article:
				startActivity(new Intent(GeRenZhuYeActivity.this, JiShuDiArticleListActivity.class));
				overridePendingTransition(R.anim.push_buttom_in,
						R.anim.push_up_out);
				break;
			case R.id.tv_shoucang_num://收藏数量
			case R.id.tv_shoucang:
				Intent sIntent = new Intent(GeRenZhuYeActivity.this, ShouCangActivity.class);
				// userInfo is passed as a serializable extra under SER_KEY, as whatever value the
				// field holds at the time of the tap.
				sIntent.putExtra(SER_KEY, userInfo);
				startActivity(sIntent);
				overridePendingTransition(R.anim.push_buttom_in,
						R.anim.push_up_out);
				break;
			case R.id.tv_guanzhu_num://关注数量
			case R.id.tv_guanzhu:
				Intent gIntent = new Intent(GeRenZhuYeActivity.this, GuanZhuActivity.class);
				gIntent.putExtra(SER_KEY, userInfo);
				startActivity(gIntent);
				overridePendingTransition(R.anim.push_buttom_in,
						R.anim.push_up_out);
				break;
			case R.id.iv_zhuye_bg:
				// Anchored at the bottom of mainLayout, and backgroundAlpha is given 0.5f while
				// the popup shows.
				popupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
				backgroundAlpha(0.5f);
				break;
			// Tapping the popup's own root layout, outside its items, just closes it.
			case R.id.rl_popup_qie_huan_zhu_ye_bg:
				popupWindow.dismiss();
				break;
			case R.id.tv_paizhao:
				// No EXTRA_OUTPUT is given, so the camera returns only a small bitmap in the
				// result's "data" extra, which onActivityResult handles.
				Intent paizhaoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Camera and gallery share request code 1; onActivityResult tells them apart by
				// whether the result carries a Uri.
				startActivityForResult(paizhaoIntent, 1);
				popupWindow.dismiss();
				break;
			case R.id.tv_xiangce:
				Intent intent = new Intent(Intent.ACTION_PICK);  
		        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); 
				Intent chooser = Intent.createChooser(intent, "选择图片");
				startActivityForResult(chooser, 1);
				popupWindow.dismiss();
				break;
			case R.id.tv_quxiao:
				popupWindow.dismiss();
				break;
			default:
				break;
			}
	}
	
	/**
	 * 
	 * @Description: 拍照或相册结果
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @Title: onActivityResult
	 * @return void    返回类型
	 */
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri uri = null;
		// Request 1 is the raw picture and request 2 the cropped one; any other code only reaches
		// the superclass.
		if (requestCode == 1) {
			// A null result intent, such as from a cancelled picker, skips the crop step.
			if (data != null) {
				// Gallery picks carry a content Uri; camera captures without an output file carry
				// a Bitmap in the extras instead.
				if (data.getData() != null) {
					uri = data.getData();
				} else {
					Bitmap photo = (Bitmap)data.getExtras().get("data");
					// The bitmap is inserted into the media store so the crop screen gets a Uri to
					// read; insertImage returns that Uri as a string.
					uri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), photo, null,null));  
					//释放内存
	                if (photo != null && !photo.isRecycled()){  
	                	// Once inserted, the bitmap copy is no longer needed here and is recycled.
	                	photo.recycle();  
	                    photo = null;  
	                }
	                System.gc();
				}
				try{
					// A timestamp to the second names the crop output, so crops made in different
					// seconds get different files.
					String dateString = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
					// Makes sure the target folder exists before the crop screen writes into it.
					if (!FileUtil.dirExists("")) {
						FileUtil.createDir("");
					}
					Uri imageUri = Uri.parse("file://" + FileUtil.imageDir + dateString + ".JPEG");
					// The same path as imageUri without the scheme, kept in the field so request 2
					// can decode it.
					imagePath = FileUtil.imageDir + dateString+ ".JPEG";
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(uri, "image/*");
					// 允许裁剪  
					intent.putExtra("crop", "true");  
					// 裁剪比例
					intent.putExtra("aspectX", 1080);  
					// A 1080:550 ratio matches the 1080 x 550 output, so the crop box and the
					// output share one shape, about 1.96 units wide per unit of height.
					intent.putExtra("aspectY", 550);  
					// 输出尺寸  
	                intent.putExtra("outputX", 1080);
					intent.putExtra("outputY", 550);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					intent.putExtra("outputFormat",  
							Bitmap.CompressFormat.JPEG.toString());
					intent.putExtra("noFaceDetection", false); // no face  
					// With return-data false, the cropped image is not put in the result intent;
					// it is written only to the EXTRA_OUTPUT file.
					intent.putExtra("return-data", false);
					startActivityForResult(intent, 2);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == 2) {
			Bitmap photo;
			try {
				// Reads the crop output from the path saved during request 1 and ignores the
				// result intent.
				photo = BitmapUtil.decodeFile(imagePath);
				// Rounds the corners of the 1080 x 550 image with a radius of dpSize times 1.6,
				// truncated; for example, a dpSize of 3.0 gives 4.8, so 4 pixels.
				photo = BitmapUtil.clipRoundedBitmap(1080, 550, photo, (int)(dpSize * 1.6f));
				String bgPath = FileUtil.saveBitmap(photo);
				// The upload starts only when this check on bgPath returns false.
				if(!com.easemob.b.a_2.j(bgPath)) {
					startProgressDialog("");
					// Clearing first leaves exactly one entry, so the task sees only the newest
					// background.
					imagePaths.clear();
					// The entry joins the result of h on bgPath with the bare file name.
					imagePaths.add(FileUtil.joinPath(com.easemob.b.a_2.h(bgPath), FileUtil.getFileName(bgPath)));
					// 上传背景图片
					new UploadImageTask(GeRenZhuYeActivity.this).execute();
				}
                //释放内存
                if (photo != null && !photo.isRecycled()){  
                	// The rounded bitmap is already saved to disk, so it is released here whether
                	// or not an upload started.
                	photo.recycle();  
                    photo = null;  
                }  
                System.gc();
			} catch (FileNotFoundException e) {
				Log.e("Exception", e.getMessage(), e);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
        super.onActivityResult(requestCode, resultCode, data);  
    }
	
	
	/**
	 * 
	 * @Description: 初始化view
	 * @param view
	 * @Title: initView
	 * @return void    返回类型
	 */
	protected void initView(View view) {
		// Created first so the list exists for any later upload.
		imagePaths = new LinkedList<String>();
		zhuyeBgImage = (ImageView) view.findViewById(R.id.iv_zhuye_bg);
		zhuyeBgImage.setOnClickListener(this);
		// The popup layout is inflated from the application context and kept in popupWindow for
		// the activity's lifetime.
		View popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_qie_huan_zhu_ye_bg, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.
				MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		// A non-null background together with setOutsideTouchable lets a touch outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // The dismiss listener runs on every way the popup closes: cancel, an item choice, an
        // outside touch or back.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        
		RelativeLayout mRelativeLayout = (RelativeLayout) popupView.findViewById(R.id.rl_popup_qie_huan_zhu_ye_bg);
		TextView paizhaoText = (TextView)popupView.findViewById(R.id.tv_paizhao);
		TextView xiangceText = (TextView)popupView.findViewById(R.id.tv_xiangce);
		TextView quxiaoText = (TextView)popupView.findViewById(R.id.tv_quxiao);
		mRelativeLayout.setOnClickListener(this);
		paizhaoText.setOnClickListener(this);
		xiangceText.setOnClickListener(this);
		quxiaoText.setOnClickListener(this);
		
		
		mainLayout = (RelativeLayout) view.findViewById(R.id.main);
		animImage = (ImageView) view.findViewById(R.id.iv_anim1);
		backButton = (ImageButton) view.findViewById(R.id.ib_back);
		articleNumText = (TextView) view.findViewById(R.id.tv_article_num);
		articleText = (TextView) view.findViewById(R.id.tv_article);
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
		sexImage = (ImageView) view.findViewById(R.id.iv_sex);
		locationText = (TextView) view.findViewById(R.id.tv_location);
		biaotiText = (TextView) view.findViewById(R.id.tv_biaoti);
		zhaiyaoText = (TextView) view.findViewById(R.id.tv_zhaiyao);
		articleInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_article_info);
		thumbnail1 = (ImageView) view.findViewById(R.id.iv_suolietu1);
		thumbnail2 = (ImageView) view.findViewById(R.id.iv_suolietu2);
		thumbnail3 = (ImageView) view.findViewById(R.id.iv_suolietu3);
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
		// this. is needed because the local xiangceText from the popup layout, which uses the same
		// id, shadows the field; this one is the page's album label.
		this.xiangceText = (TextView) view.findViewById(R.id.tv_xiangce);
		view.findViewById(R.id.iv_biaoqian);
		biaoqianText = (TextView) view.findViewById(R.id.tv_biaoqian);
		imageLayout = (LinearLayout) view.findViewById(R.id.ll_image);
		image1 = (ImageView) view.findViewById(R.id.iv_image1);
		image2 = (ImageView) view.findViewById(R.id.iv_image2);
		image3 = (ImageView) view.findViewById(R.id.iv_image3);
		// Read here so the value is ready before onActivityResult uses it for the corner radius.
		dpSize = getResources().getDimension(R.dimen.dp);
		zhuanfaJizhanwenLayout = (RelativeLayout) view.findViewById(R.id.rl_zhuan_fa_jizhanwen);
		zhuanfaHuodongLayout = (RelativeLayout) view.findViewById(R.id.rl_zhuan_fa_huodong);
		zhuanfaYingxiangLayout = (RelativeLayout) view.findViewById(R.id.rl_zhuan_fa_yingxiang);
		zhuanfaImage = (ImageView) view.findViewById(R.id.iv_zhuanfa);
		zhuanfaTitleText = (TextView) view.findViewById(R.id.tv_title_zhuanfa);
		zhuanfaZhaiyaoText = (TextView) view.findViewById(R.id.tv_zhaiyao_zhuanfa);
		zhuanfaTimeText = (TextView) view.findViewById(R.id.tv_time_zhuanfa);
		zhuanfaReduText = (TextView) view.findViewById(R.id.tv_re_du_zhuanfa);
		huodongCoverImage = (ImageView) view.findViewById(R.id.iv_huodong_fengmian);
		huodongNameText = (TextView) view.findViewById(R.id.tv_huodong_name);
		huodongTimeAddressText = (TextView) view.findViewById(R.id.tv_huodong_time_address);
		huodongStateText = (TextView) view.findViewById(R.id.tv_huodong_state);
		yingxiangCoverImage = (ImageView) view.findViewById(R.id.iv_yingxiang_fengmian);
		left1HeadImage = (ImageView) view.findViewById(R.id.iv_left1_head);
		left1LevelImage = (ImageView) view.findViewById(R.id.iv_left1_level);
		left1NameText = (TextView) view.findViewById(R.id.tv_left1_name);
		left1XiangceNameText = (TextView) view.findViewById(R.id.tv_left1_xiangce_name);
		
		// The progress dialog opens before the page-info request is posted.
		startProgressDialog("");
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "get_user_main_page_info");
		// authorId and userid both carry MainActivity.userId, so the page requested is the current
		// user's own.
		params.put("authorId", MainActivity.userId);
		params.put("userid", MainActivity.userId);
		httpClient.post(AppUrls.userUrl, params, new PersonInfoCallback(
				GeRenZhuYeActivity.this));
	}

	protected void loadData() {
		
	}
	
	/**
	 * 
	 * @Description: 注册监听
	 * @Title: registerListener
	 * @return void    返回类型
	 */
	protected void registerListener() {
		// Only the back button and the three count and label pairs are wired here; the background
		// image and the popup items get their listener in initView.
		backButton.setOnClickListener(this);
		articleNumText.setOnClickListener(this);
		articleText.setOnClickListener(this);
		shoucangNumText.setOnClickListener(this);
		shoucangText.setOnClickListener(this);
		guanzhuNumText.setOnClickListener(this);
		guanzhuText.setOnClickListener(this);
	}
	
	/**
	 * 
	 * @Description: 点赞
	 * @param id 分段id
	 * @param commentId 文章id
	 * @param dianzanImage 点赞图片
	 * @param dianzanNum 点赞数
	 * @Title: praise
	 * @return void    返回类型
	 */
	public final void praise(final int id, String commentId,final ImageView dianzanImage,final TextView dianzanNum){
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "dian_zan");
		params.put("userid", MainActivity.userId);
		// Like and unlike send the same fields to articleUrl and differ only in action and
		// callback; the callback receives the count text and the image to update.
		params.put("segmentId", id);
		params.put("articleId",commentId );
		// articleInfo must already be set, since its author id is read here.
		params.put("articleAuthorId", articleInfo.getAuthorId());
		// 发送请求
		httpClient.post(AppUrls.articleUrl, params, new LikeIncrementCallback(
				GeRenZhuYeActivity.this, dianzanNum, dianzanImage));
	}
	
	/**
	 * 
	 * @Description: 取消点赞
	 * @param id 分段id
	 * @param commentId 文章id
	 * @param dianzanImage 点赞图片
	 * @param dianzanNum 点赞数
	 * @Title: cancelPraise
	 * @return void    返回类型
	 */
	public final void cancelPraise(final int id, String commentId,final ImageView dianzanImage, final TextView dianzanNum) {
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "qu_xiao_dian_zan");
		params.put("userid", MainActivity.userId);
		params.put("segmentId",id);
		params.put("articleId",commentId);
		params.put("articleAuthorId", articleInfo.getAuthorId());
		// 发送请求
		httpClient.post(AppUrls.articleUrl, params, new LikeDecrementCallback(
				GeRenZhuYeActivity.this, dianzanNum,dianzanImage));
	}	
	
	/**
	 * 
	 * @Description: 更新用户主页背景背景图片
	 * @param fileName 图片本地名
	 * @Title: updateZhuYeBackground
	 * @return void    返回类型
	 */
	public final void updateZhuYeBackground(String fileName){
		HttpClient httpClient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "update_zhu_ye_bg");
		params.put("userid", MainActivity.userId);
		// Only the bare file name goes to the server, while BackgroundCallback receives the full
		// local path.
		params.put("zhuye_bg", FileUtil.getFileName(fileName));
		// 发送请求
		httpClient.post(AppUrls.userUrl, params, new BackgroundCallback(GeRenZhuYeActivity.this, fileName));
	}
	
	/**
	 * 
	 * @Description: 点赞动画
	 * @param imageView 点赞view
	 * @Title: playPraiseAnimation
	 * @return void    返回类型
	 */
	public final void playPraiseAnimation(ImageView imageView) {
		// Window coordinates of the tapped view and of mainLayout; if mainLayout is null, its
		// offset stays 0,0.
		int[] location = new int[2];
		imageView.getLocationInWindow(location);
		int[] mLocation = new int[2];
		if (mainLayout != null) {
			mainLayout.getLocationInWindow(mLocation);
		}
		int startX = location[0];
		// Converts to mainLayout's frame and lifts the start by 48 pixels; for example, a view at
		// window y 900 under a layout at y 100 starts at 752 and rises to 452.
		int startY = location[1] - mLocation[1] - 48;
		// X stays fixed, so the motion is straight up by 300 pixels over 3 seconds.
		TranslateAnimation txAnim = new TranslateAnimation(startX, startX, startY, startY - 300);
		txAnim.setDuration(3000);
		// The from and to scales are both 2, so the icon stays at double size around its centre
		// for the whole run.
		ScaleAnimation snAnim = new ScaleAnimation(2, 2, 2, 2, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		snAnim.setDuration(3000);
		PraiseRotateAnimation roAnim = new PraiseRotateAnimation(-15, 20);
		roAnim.setDuration(3000);
		// true makes the children share the set's decelerating interpolator, so rotation, scale
		// and lift all slow toward the end together.
		AnimationSet set = new AnimationSet(true);
		set.setInterpolator(new DecelerateInterpolator(2));
		set.addAnimation(roAnim);
		set.addAnimation(snAnim);
		set.addAnimation(txAnim);
		// Keeps the final transform after the animation ends instead of snapping back.
		set.setFillAfter(true);
		// The animation plays on animImage, not on the tapped view, which only supplies the start
		// position.
		animImage.startAnimation(set);
	}
}
