/*
 * Fills the JiShuDiZhuYeActivity profile page from one OwnerInfo reply. On a success status it
 * stores the owner and its nested beans on the activity, then fills in, in order: the header
 * stats, service buttons, follow button, gender icon, forwarded item panel, latest article block
 * and image post block. Along the way it attaches click listeners that carry the loaded data to
 * other screens. The nested forwarded-item listeners reach the activity through this callback's
 * activity field. Both outcomes end by closing the progress dialog.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.graphics.Color;
import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.Config;
import com.renvivex.mengmeng.model.Settings;
import com.renvivex.mengmeng.model.YingXiangItem;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.team.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class ZhuYeInfoCallback extends ResponseCallback {
	/**
	 * Package-private so that HuoDongClickListener, JiZhanWenClickListener and
	 * YingXiangClickListener can launch screens through it.
	 */
	final JiShuDiZhuYeActivity activity;

	ZhuYeInfoCallback(JiShuDiZhuYeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the generic exception string from resources and closes the dialog, leaving the page's
	 * views as they were.
	 */
	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext,
				activity.getResources().getString(R.string.exception));
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(final byte[] response) {
		String jsonStr = new String(response);
		OwnerInfo vo = JsonUtil.fromJson(jsonStr, OwnerInfo.class);
		if (vo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			// Kept on the activity rather than in locals because listeners built below and other
			// code on the page read these beans. authorBean feeds the article block and
			// activityBean feeds the image post block.
			activity.userBean = vo.getOwner();
			activity.authorBean = activity.userBean.getAttributes();
			activity.activityBean = activity.userBean.getPreferences();
			// With an empty segment list, articleBean is not assigned here. The article block
			// later tests it for null to choose between real counts and zeros.
			if (activity.authorBean.getSegments().size() > 0) {
				activity.articleBean = activity.authorBean.getSegments().get(0);
			}

			// 设置背景图片
			activity.imageLoader.displayImage(activity.userBean.getBgUrl(),
					activity.bgImage, activity.optionsSquare);
			// 设置通用数据
			activity.fansNumText.setText(activity.userBean.getFansCount()
					+ "");
			activity.shoucangNumText.setText(activity.userBean
					.getShoucangCount() + "");
			activity.guanzhuNumText.setText(activity.userBean
					.getGuanzhuCount() + "");
			activity.imageLoader.displayImage(activity.userBean.getLastName(),
					activity.headImage, activity.optionsCircle);
			// isVerified() chooses the badge set over the plain icon set; both are given
			// getFollowingCount().
			if (activity.userBean.isVerified()) {
				activity.levelImage.setBackground(activity.getResources()
						.getDrawable(LevelIconUtil.getLevelBadge(activity.userBean.getFollowingCount())));
			} else {
				activity.levelImage.setBackground(activity.getResources()
						.getDrawable(LevelIconUtil.getLevelIcon(activity.userBean.getFollowingCount())));
			}
			activity.nameText.setText(activity.userBean.getEmail());
			activity.jianjieText.setText(activity.userBean.getAddress());
			
			// 设置服务
			// 服务按钮
			activity.bisaifupanButton.setVisibility(activity.userBean
					.isAdmin() ? View.VISIBLE : View.GONE);
			activity.qianzhanyuceButton.setVisibility(activity.userBean
					.isFriend() ? View.VISIBLE : View.GONE);
			activity.guanjunzuqiujingliButton.setVisibility(activity.userBean
					.isBlocked() ? View.VISIBLE : View.GONE);
			activity.shujufenxiButton.setVisibility(activity.userBean
					.isMuted() ? View.VISIBLE : View.GONE);
			activity.bocaifenxiButton.setVisibility(activity.userBean
					.isStarred() ? View.VISIBLE : View.GONE);
			// isOnline() chooses between the followed look (yiguanzhu, grey, "已关注") and the
			// unfollowed look (guanzhu, blue, "关注"). These are the same looks that
			// FollowSuccessCallback2 and UnfollowSuccessCallback2 apply later.
			if (activity.userBean.isOnline()) {
				activity.guanzhuButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.yiguanzhu));
				activity.guanzhuButton.setTextColor(Color.parseColor("#cccccc"));
				activity.guanzhuButton.setText("已关注");
			} else {
				activity.guanzhuButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.guanzhu));
				activity.guanzhuButton.setText("关注");
				activity.guanzhuButton.setTextColor(Color.parseColor("#20b6ff"));
			}
			// A new listener is set on each load, with getRank() as the id it receives along with
			// the button.
			activity.guanzhuButton
			.setOnClickListener(new FollowClickListener2(activity,
			 activity.userBean.getRank(),
					activity.guanzhuButton));
			activity.locationText.setText(activity.userBean.getZipCode());
			// getPhone() holds the gender text here; any value other than "男" or "女" leaves
			// sexImage unchanged.
			if (activity.userBean.getPhone().equals("男")) {
				activity.sexImage.setBackground(activity.getResources()
						.getDrawable(R.drawable.nan1));
			} else if (activity.userBean.getPhone().equals("女")) {
				activity.sexImage.setBackground(activity.getResources()
						.getDrawable(R.drawable.nv1));
			}

			// 设置转发配置
			final Config config = activity.userBean.getConfig();
			final String zhuanFaType = config.getLocale().trim();
			final Article zhuanFaJiZhanWen = config.getAttributes();
			final Settings zhuanFaHuoDong = config.getSettings();
			final YingXiangItem zhuanFaYingXiang = config.getPreferences();
			// 如果是集粘文，显示相应的UI
			if (zhuanFaType.equals("zhuan_fa_type_ji_zhan_wen")) {
				activity.zhuanfaJizhanwenLayout
						.setOnClickListener(new JiZhanWenClickListener(
								ZhuYeInfoCallback.this, zhuanFaJiZhanWen));
				activity.zhuanfaHuodongLayout.setVisibility(View.GONE);
				activity.zhuanfaYingxiangLayout.setVisibility(View.GONE);
				activity.imageLoader.displayImage(
						zhuanFaJiZhanWen.getCoverUrl(),
						activity.zhuanfaImage,
						activity.optionsRoundedSquare);
				activity.zhuanfaTitleText
						.setText(zhuanFaJiZhanWen.getTitle());
				activity.zhuanfaZhaiyaoText.setText(zhuanFaJiZhanWen
						.getSummary());
				activity.zhuanfaTimeText.setText(zhuanFaJiZhanWen
						.getTime());
				activity.zhuanfaReduText.setText(zhuanFaJiZhanWen
						.getHeat() + " 热度");
			}
			// 如果是活动，显示相应的UI
			else if (zhuanFaType.equals("zhuan_fa_type_huo_dong")) {
				activity.zhuanfaJizhanwenLayout.setVisibility(View.GONE);
				activity.zhuanfaYingxiangLayout.setVisibility(View.GONE);
				activity.zhuanfaHuodongLayout
						.setOnClickListener(new HuoDongClickListener(
								ZhuYeInfoCallback.this, zhuanFaHuoDong));
				activity.imageLoader.displayImage(
						zhuanFaHuoDong.getRingtone(),
						activity.huodongFengmianImage, activity.optionsSquare);
				activity.huodongNameText.setText(zhuanFaHuoDong
						.getAvatarPath());
				// Region is used as the date part both here and in the parse below, next to
				// getNickname() in this line.
				activity.huodongTimeAddressText.setText(zhuanFaHuoDong
						.getRegion() + "  |  " + zhuanFaHuoDong.getNickname());
				// The event's start is read by joining getRegion() and getPhone() with a space in
				// "yyyy/MM/dd HH:mm" form. On ParseException the trace is printed and date stays
				// null, and that null is still passed on for the state label.
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm");
				Date date = null;
				try {
					date = format.parse(zhuanFaHuoDong.getRegion() + " "
							+ zhuanFaHuoDong.getPhone());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				activity.huodongStateText.setText(com.easemob.b.a_2
						.a(date));
			}
			// 如果是影像，显示相应的UI
			else if (zhuanFaType.equals("zhuan_fa_type_ying_xiang")) {
				activity.zhuanfaJizhanwenLayout.setVisibility(View.GONE);
				activity.zhuanfaHuodongLayout.setVisibility(View.GONE);
				activity.zhuanfaYingxiangLayout
						.setOnClickListener(new YingXiangClickListener(
								ZhuYeInfoCallback.this, zhuanFaYingXiang));
				activity.imageLoader.displayImage(
						zhuanFaYingXiang.getImage1(),
						activity.yingxiangFengmianImage,
						activity.optionsSquare);
				// The forwarded image post's author gets the same head image, badge and name
				// treatment as the page owner above.
				activity.imageLoader.displayImage(zhuanFaYingXiang
						.getAuthor().getLastName(), activity.left1HeadImage,
						activity.optionsCircle);
				if (zhuanFaYingXiang.getAuthor().isVerified()) {
					activity.left1LevelImage
							.setBackground(activity.getResources().getDrawable(
									LevelIconUtil.getLevelBadge(zhuanFaYingXiang
											.getAuthor().getFollowingCount())));
				} else {
					activity.left1LevelImage.setBackground(activity.getResources()
							.getDrawable(LevelIconUtil.getLevelIcon(zhuanFaYingXiang
									.getAuthor().getFollowingCount())));
				}
				activity.left1NameText.setText(zhuanFaYingXiang
						.getAuthor().getEmail());
				activity.left1XiangceNameText
						.setText(zhuanFaYingXiang.getContent());
			} else {
				activity.zhuanfaJizhanwenLayout.setVisibility(View.GONE);
				activity.zhuanfaHuodongLayout.setVisibility(View.GONE);
				activity.zhuanfaYingxiangLayout.setVisibility(View.GONE);
			}

			// 设置文章信息
			if (!com.easemob.b.a_2.j(
					activity.authorBean.getId())) {
				// 设置基本信息
				activity.biaotiText.setText(activity.authorBean.getTitle());
				activity.zhaiyaoText.setText(activity.authorBean
						.getSummary());
				// Thumbnails are nested: image 2 is looked at only after image 1 passes the same
				// check, and image 3 only after image 2. If image 2 fails, image 3 is skipped even
				// when it is set. These views are only ever made visible here, never hidden.
				String image1Url = activity.authorBean.getImage1Url();
				if (!com.easemob.b.a_2.j(image1Url)) {
					activity.suolietu1Image.setVisibility(View.VISIBLE);
					activity.imageLoader.displayImage(image1Url,
							activity.suolietu1Image,
							activity.optionsSquare);
					String image2Url = activity.authorBean.getImage2Url();
					if (!com.easemob.b.a_2.j(image2Url)) {
						activity.suolietu2Image.setVisibility(View.VISIBLE);
						activity.imageLoader.displayImage(image2Url,
								activity.suolietu2Image,
								activity.optionsSquare);
						String image3Url = activity.authorBean.getImage3Url();
						if (!com.easemob.b.a_2.j(image3Url)) {
							activity.suolietu3Image
									.setVisibility(View.VISIBLE);
							activity.imageLoader
									.displayImage(image3Url,
											activity.suolietu3Image,
											activity.optionsSquare);
						}
					}
				}
				activity.reduText.setText(activity.authorBean.getHeat()
						+ "热度");
				// OpenArticleClickListener receives the whole authorBean that filled this block.
				activity.chakanquanwenButton
				.setOnClickListener(new OpenArticleClickListener(
						activity,
						activity.authorBean));

				// With articleBean present, the counts and the like state come from it, and the
				// like, comment and forward rows get listeners. Without it the three counts read
				// "0" and no listeners are attached.
				if (activity.articleBean != null) {
					activity.zhuanfaNumText.setText(activity.articleBean
							.getImpressions() + "");
					activity.dianzanNumText.setText(activity.articleBean
							.getClicks() + "");
					activity.pinglunNumText.setText(activity.articleBean
							.getDuration() + "");
					// isVisible() selects the highlighted like icon; otherwise the plain one is
					// used.
					if (activity.articleBean.isVisible()) {
						activity.dianzanImage
								.setBackground(activity.getResources()
										.getDrawable(
												R.drawable.xihuan_gaoliang));
					} else {
						activity.dianzanImage.setBackground(activity
								.getResources().getDrawable(
										R.drawable.xihuan));
					}
					// The like listener is given the same icon and count views just filled in,
					// plus the bean itself.
					activity.dianzanLayout
							.setOnClickListener(new ArticleLikeClickListener(
									activity, activity.dianzanImage,
									activity.dianzanNumText, activity.articleBean));
					activity.pinglunLayout
							.setOnClickListener(new CommentClickListener(
									activity, activity.articleBean.getPosition(),
									activity.authorBean.getId(),
									activity.authorBean.getAuthorId()));
					// The forward row passes "zhuan_fa_type_ji_zhan_wen", the same type string the
					// forwarded-item switch above recognizes, with the current user and the
					// article id.
					activity.zhuanfaLayout
							.setOnClickListener(new ForwardClickListener(
									activity, "zhuan_fa_type_ji_zhan_wen", MainActivity.userId,
									activity.authorBean.getId()));
				} else {
					activity.zhuanfaNumText.setText("0");
					activity.dianzanNumText.setText("0");
					activity.pinglunNumText.setText("0");
				}
			} else {
				activity.articleInfoLayout.setVisibility(View.GONE);
			}

			// 设置活动信息
			if (activity.activityBean.getId() != 0) {
				// 设置基本信息
				activity.biaoqianText.setText(activity.activityBean.getTitle());
				activity.liuyanText.setText("《"
						+ activity.activityBean.getTitle() + "》");
				activity.xiangceText.setText(activity.activityBean
						.getContent());
				// The number of views shown follows the images present: three when image 3 passes
				// the check, two when only image 2 does, otherwise one. The three-image branch is
				// chosen by image 3 alone, after image 1.
				if (!com.easemob.b.a_2.j(
						activity.activityBean.getImage1())) {
					if (!com.easemob.b.a_2.j(
							activity.activityBean.getImage3())) {
						activity.image1View.setVisibility(View.VISIBLE);
						activity.image2View.setVisibility(View.VISIBLE);
						activity.image3View.setVisibility(View.VISIBLE);
						activity.imageLoader.displayImage(
								activity.activityBean.getImage1(),
								activity.image1View,
								activity.optionsSquare);
						activity.imageLoader.displayImage(
								activity.activityBean.getImage2(),
								activity.image2View,
								activity.optionsSquare);
						activity.imageLoader.displayImage(
								activity.activityBean.getImage3(),
								activity.image3View,
								activity.optionsSquare);
					} else if (!com.easemob.b.a_2.j(
							activity.activityBean.getImage2())) {
						activity.image1View.setVisibility(View.VISIBLE);
						activity.image2View.setVisibility(View.VISIBLE);
						activity.imageLoader.displayImage(
								activity.activityBean.getImage1(),
								activity.image1View,
								activity.optionsSquare);
						activity.imageLoader.displayImage(
								activity.activityBean.getImage2(),
								activity.image2View,
								activity.optionsSquare);
					} else {
						activity.image1View.setVisibility(View.VISIBLE);
						activity.imageLoader.displayImage(
								activity.activityBean.getImage1(),
								activity.image1View,
								activity.optionsSquare);
					}
				} else {
					// Without image 1 the whole imageLayout is hidden, whatever images 2 and 3
					// hold.
					activity.imageLayout.setVisibility(View.GONE);
				}
			} else {
				activity.yingxiangLayout.setVisibility(View.GONE);
			}
		} else {
			// On a non-success status nothing on the page is changed apart from this toast.
			ToastUtil.showShortToast(activity.mContext,"获取个人信息失败!");
		}
		// Reached after either branch, so the dialog opened for this load is closed in both cases.
		activity.stopProgressDialog();
	}

}
