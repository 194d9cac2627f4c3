/*
 * Fills the personal home page from the server's owner data. onSuccess parses the reply and stores
 * the owner, its latest article, its album and the first article segment in fields of the
 * activity. It then binds profile counts and badges, the forwarded-item card, the article card and
 * the album card. The click listeners it creates read the activity back through geRenActivity, and
 * PraiseClickListener later uses the stored articleInfo. The progress dialog is dismissed on every
 * path.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Article;
import com.renvivex.mengmeng.model.Config;
import com.renvivex.mengmeng.model.Settings;
import com.renvivex.mengmeng.model.YingXiangItem;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.OwnerInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class PersonInfoCallback extends ResponseCallback {
	
	/**
	 * Package-visible so the card click listeners can reach the activity through this callback.
	 */
	final GeRenZhuYeActivity geRenActivity;

	PersonInfoCallback(GeRenZhuYeActivity geRenActivity) {
		super();
		this.geRenActivity = geRenActivity;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(geRenActivity.mContext, geRenActivity.getResources().getString(
				R.string.exception));
		geRenActivity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] responseBody) {
		String string = new String(responseBody);
		OwnerInfo info = JsonUtil.fromJson(string, OwnerInfo.class);
		// Any title other than VALUE_TRUE skips all binding and shows a failure toast.
		if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
			// These are stored on the activity rather than locally because PraiseClickListener and
			// later steps of this method read them from there.
			geRenActivity.userInfo = info.getOwner();
			geRenActivity.articleInfo = geRenActivity.userInfo.getAttributes();
			geRenActivity.zhuYeInfo = geRenActivity.userInfo.getPreferences();
			
			// authorInfo holds the first segment's counts. With no segments it is not assigned
			// here, and if it is still null the counters further down show 0.
			if(geRenActivity.articleInfo.getSegments().size()>0){
				geRenActivity.authorInfo = geRenActivity.articleInfo.getSegments().get(0);
			}
			
			geRenActivity.imageLoader.displayImage(geRenActivity.userInfo.getBgUrl(), geRenActivity.zhuyeBgImage, geRenActivity.optionsSquare);
			// Verified users get a badge drawable and others a level icon; both are chosen from
			// the following count.
			if(geRenActivity.userInfo.isVerified()){
				geRenActivity.levelImage.setBackground(geRenActivity.getResources().getDrawable(LevelIconUtil.getLevelBadge(geRenActivity.userInfo.getFollowingCount())));
			}else{
				geRenActivity.levelImage.setBackground(geRenActivity.getResources().getDrawable(LevelIconUtil.getLevelIcon(geRenActivity.userInfo.getFollowingCount())));
			}
			geRenActivity.articleNumText.setText(geRenActivity.userInfo.getPostCount()+"");
			geRenActivity.shoucangNumText.setText(geRenActivity.userInfo.getShoucangCount()+"");
			geRenActivity.guanzhuNumText.setText(geRenActivity.userInfo.getGuanzhuCount()+"");
			geRenActivity.imageLoader.displayImage(geRenActivity.userInfo.getLastName(), geRenActivity.headImage,geRenActivity.optionsCircle);
			geRenActivity.nameText.setText(geRenActivity.userInfo.getEmail());
			geRenActivity.jianjieText.setText(geRenActivity.userInfo.getAddress());
			
			// Each of these five buttons is tied to one owner flag, and both branches set
			// visibility, so the result does not depend on the view's previous state.
			if(geRenActivity.userInfo.isAdmin()){
				geRenActivity.bisaifupanButton.setVisibility(View.VISIBLE);
			}else{
				geRenActivity.bisaifupanButton.setVisibility(View.GONE);
			}
			
			if(geRenActivity.userInfo.isFriend()){
				geRenActivity.qianzhanyuceButton.setVisibility(View.VISIBLE);
			}else{
				geRenActivity.qianzhanyuceButton.setVisibility(View.GONE);
			}
			
			if(geRenActivity.userInfo.isBlocked()){
				geRenActivity.guanjunzuqiujingliButton.setVisibility(View.VISIBLE);
			}else{
				geRenActivity.guanjunzuqiujingliButton.setVisibility(View.GONE);
			}
			
			if(geRenActivity.userInfo.isMuted()){
				geRenActivity.shujufenxiButton.setVisibility(View.VISIBLE);
			}else{
				geRenActivity.shujufenxiButton.setVisibility(View.GONE);
			}
			
			if(geRenActivity.userInfo.isStarred()){
				geRenActivity.bocaifenxiButton.setVisibility(View.VISIBLE);
			}else{
				geRenActivity.bocaifenxiButton.setVisibility(View.GONE);
			}
			
			geRenActivity.locationText.setText(geRenActivity.userInfo.getZipCode());
			
			// Only the exact strings 男 and 女 pick an icon; any other value leaves sexImage as it
			// was.
			if(geRenActivity.userInfo.getPhone().equals("男")){
				geRenActivity.sexImage.setBackground(geRenActivity.getResources().getDrawable(R.drawable.nan1));
			}else if(geRenActivity.userInfo.getPhone().equals("女")){
				geRenActivity.sexImage.setBackground(geRenActivity.getResources().getDrawable(R.drawable.nv1));
			}
			
			Config config = geRenActivity.userInfo.getConfig();
			// The trimmed locale string selects which forwarded-item card to fill. The other two
			// layouts are hidden, and an unknown type hides all three.
			String zhuanfaType = config.getLocale().trim();
			Article zhuanfaJizhanwen = config.getAttributes();
			Settings zhuanfaHuodong = config.getSettings();
			YingXiangItem zhuanfaYingxiang = config.getPreferences();
			
			if (zhuanfaType.equals("zhuan_fa_type_ji_zhan_wen")) {
				geRenActivity.zhuanfaJizhanwenLayout.setOnClickListener(new JiZhanWenClickListener(this, zhuanfaJizhanwen));
				geRenActivity.zhuanfaHuodongLayout.setVisibility(View.GONE);
				geRenActivity.zhuanfaYingxiangLayout.setVisibility(View.GONE);
				
				// Each image load passes the options set that matches its view's shape: square,
				// circle or rounded square.
				geRenActivity.imageLoader.displayImage(zhuanfaJizhanwen.getCoverUrl(), geRenActivity.zhuanfaImage, geRenActivity.optionsRoundedSquare);
				geRenActivity.zhuanfaTitleText.setText(zhuanfaJizhanwen.getTitle());
				geRenActivity.zhuanfaZhaiyaoText.setText(zhuanfaJizhanwen.getSummary());
				geRenActivity.zhuanfaTimeText.setText(zhuanfaJizhanwen.getTime());
				geRenActivity.zhuanfaReduText.setText(zhuanfaJizhanwen.getHeat()+" 热度");
			}
			else if (zhuanfaType.equals("zhuan_fa_type_huo_dong")) {
				geRenActivity.zhuanfaJizhanwenLayout.setVisibility(View.GONE);
				geRenActivity.zhuanfaYingxiangLayout.setVisibility(View.GONE);
				geRenActivity.zhuanfaHuodongLayout.setOnClickListener(new HuoDongClickListener(this, zhuanfaHuodong));
				
				geRenActivity.imageLoader.displayImage(zhuanfaHuodong.getRingtone(), geRenActivity.huodongCoverImage, geRenActivity.optionsSquare);
				geRenActivity.huodongNameText.setText(zhuanfaHuodong.getAvatarPath());
				geRenActivity.huodongTimeAddressText.setText(zhuanfaHuodong.getRegion()+"  |  "+zhuanfaHuodong.getNickname());
				
				// The event start is rebuilt from the region and phone fields joined by a space,
				// which must match year/month/day hour:minute. If parsing throws, date stays null
				// and that null is still passed on for the state text.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
				Date date = null;
				try {
					date = simpleDateFormat.parse(zhuanfaHuodong.getRegion()+" "+zhuanfaHuodong.getPhone());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				geRenActivity.huodongStateText.setText(com.easemob.b.a_2.a(date));
				
			}
			else if (zhuanfaType.equals("zhuan_fa_type_ying_xiang")) {
				geRenActivity.zhuanfaJizhanwenLayout.setVisibility(View.GONE);
				geRenActivity.zhuanfaHuodongLayout.setVisibility(View.GONE);
				geRenActivity.zhuanfaYingxiangLayout.setOnClickListener(new YingXiangClickListener(this, zhuanfaYingxiang));
				
				geRenActivity.imageLoader.displayImage(zhuanfaYingxiang.getImage1(), geRenActivity.yingxiangCoverImage, geRenActivity.optionsSquare);
				// The author's avatar URL comes from getLastName, the same field used for the
				// owner's head image above.
				geRenActivity.imageLoader.displayImage(zhuanfaYingxiang.getAuthor().getLastName(), geRenActivity.left1HeadImage, geRenActivity.optionsCircle);
				
				if(zhuanfaYingxiang.getAuthor().isVerified()){
					geRenActivity.left1LevelImage.setBackground(geRenActivity.getResources().getDrawable(LevelIconUtil.getLevelBadge(zhuanfaYingxiang.getAuthor().getFollowingCount())));
				}else{
					geRenActivity.left1LevelImage.setBackground(geRenActivity.getResources().getDrawable(LevelIconUtil.getLevelIcon(zhuanfaYingxiang.getAuthor().getFollowingCount())));
				}
				geRenActivity.left1NameText.setText(zhuanfaYingxiang.getAuthor().getEmail());
				geRenActivity.left1XiangceNameText.setText(zhuanfaYingxiang.getContent());
			}
			else {
				geRenActivity.zhuanfaJizhanwenLayout.setVisibility(View.GONE);
				geRenActivity.zhuanfaHuodongLayout.setVisibility(View.GONE);
				geRenActivity.zhuanfaYingxiangLayout.setVisibility(View.GONE);
			}
			
			// The article card is filled only when a_2.j returns false for the article id;
			// otherwise the whole card is hidden.
			if(!com.easemob.b.a_2.j(geRenActivity.articleInfo.getId())){
				geRenActivity.biaotiText.setText(geRenActivity.articleInfo.getTitle());
				geRenActivity.zhaiyaoText.setText(geRenActivity.articleInfo.getSummary());
				
				String thumb1Url = geRenActivity.articleInfo.getImage1Url();
				// Thumbnails are checked in order, and each depends on the one before. For
				// example, with image 1 and image 3 set but image 2 empty, only thumbnail1 is
				// shown and image 3 is never looked at.
				if(!com.easemob.b.a_2.j(thumb1Url)){
					geRenActivity.thumbnail1.setVisibility(View.VISIBLE);
					geRenActivity.imageLoader.displayImage(thumb1Url, geRenActivity.thumbnail1, geRenActivity.optionsSquare);
					
					String thumb2Url = geRenActivity.articleInfo.getImage2Url();
					if(!com.easemob.b.a_2.j(thumb2Url)){
						geRenActivity.thumbnail2.setVisibility(View.VISIBLE);
						geRenActivity.imageLoader.displayImage(thumb2Url, geRenActivity.thumbnail2, geRenActivity.optionsSquare);
						
						String thumb3Url = geRenActivity.articleInfo.getImage3Url();
						if(!com.easemob.b.a_2.j(thumb3Url)){
							geRenActivity.thumbnail3.setVisibility(View.VISIBLE);
							geRenActivity.imageLoader.displayImage(thumb3Url, geRenActivity.thumbnail3, geRenActivity.optionsSquare);
						}
					}
				}
				
				geRenActivity.reduText.setText(geRenActivity.articleInfo.getHeat()+"热度");
				geRenActivity.chakanquanwenButton.setOnClickListener(new JiZhanWenOpenListener(geRenActivity, geRenActivity.articleInfo));
				
				// The counters and the like, comment and forward listeners need the segment.
				// Without one, the three counters read 0 and no listeners are set.
				if(geRenActivity.authorInfo != null){
					// Impressions feed the forward count, clicks the like count and duration the
					// comment count.
					int reducNum = geRenActivity.authorInfo.getImpressions();
					geRenActivity.zhuanfaNumText.setText(reducNum+"");
					
					int dianzanNum = geRenActivity.authorInfo.getClicks();
					geRenActivity.dianzanNumText.setText(dianzanNum+"");
					
					int pinglunNum = geRenActivity.authorInfo.getDuration();
					geRenActivity.pinglunNumText.setText(pinglunNum+"");
					
					// isVisible selects the highlighted like icon; otherwise the plain one is
					// used.
					if (geRenActivity.authorInfo.isVisible()) {
						geRenActivity.dianzanImage.setBackground(geRenActivity
								.getResources().getDrawable(
										R.drawable.xihuan_gaoliang));
					}else {
						geRenActivity.dianzanImage.setBackground(geRenActivity
								.getResources().getDrawable(
										R.drawable.xihuan));
					}
					
					// The like listener gets the icon and count views bound just above, which
					// PraiseCallback later packs into its handler message.
					geRenActivity.dianzanLayout.setOnClickListener(new PraiseClickListener(geRenActivity, geRenActivity.dianzanImage, geRenActivity.dianzanNumText, geRenActivity.authorInfo));
					geRenActivity.pinglunLayout.setOnClickListener(new CommentClickListener(
							geRenActivity, geRenActivity.authorInfo.getPosition(), geRenActivity.articleInfo.getId(), geRenActivity.articleInfo.getAuthorId()));
					// Forwarding always uses the article type string, the same one matched in the
					// forwarded-card branches above.
					geRenActivity.zhuanfaLayout.setOnClickListener(new ForwardClickListener(
							geRenActivity, "zhuan_fa_type_ji_zhan_wen", MainActivity.userId, geRenActivity.articleInfo.getId()));
				}else{
					geRenActivity.zhuanfaNumText.setText("0");
					geRenActivity.dianzanNumText.setText("0");
					geRenActivity.pinglunNumText.setText("0");
				}
			}else{
				geRenActivity.articleInfoLayout.setVisibility(View.GONE);
			}
			
			
			// An album id of zero (no album) hides the whole yingxiangLayout.
			if(geRenActivity.zhuYeInfo.getId() != 0){
				geRenActivity.biaoqianText.setText(geRenActivity.zhuYeInfo.getTitle());
				geRenActivity.liuyanText.setText("《"+geRenActivity.zhuYeInfo.getTitle()+"》");
				geRenActivity.xiangceText.setText(geRenActivity.zhuYeInfo.getContent());
				
				// Album images: image1 must be set, and then image3 decides. If image3 is set, all
				// three are shown, including image2 without a check of its own; otherwise image2
				// decides between two images and one. For example, image1 and image2 set with
				// image3 empty shows two images.
				if(!com.easemob.b.a_2.j(geRenActivity.zhuYeInfo.getImage1())){
					if(!com.easemob.b.a_2.j(geRenActivity.zhuYeInfo.getImage3())){
						geRenActivity.image1.setVisibility(View.VISIBLE);
						geRenActivity.image2.setVisibility(View.VISIBLE);
						geRenActivity.image3.setVisibility(View.VISIBLE);
						
						geRenActivity.imageLoader.displayImage(geRenActivity.zhuYeInfo.getImage1(), geRenActivity.image1, geRenActivity.optionsSquare);
						geRenActivity.imageLoader.displayImage(geRenActivity.zhuYeInfo.getImage2(), geRenActivity.image2, geRenActivity.optionsSquare);
						geRenActivity.imageLoader.displayImage(geRenActivity.zhuYeInfo.getImage3(), geRenActivity.image3, geRenActivity.optionsSquare);
					}else{
						if(!com.easemob.b.a_2.j(geRenActivity.zhuYeInfo.getImage2())){
							geRenActivity.image1.setVisibility(View.VISIBLE);
							geRenActivity.image2.setVisibility(View.VISIBLE);
							geRenActivity.imageLoader.displayImage(geRenActivity.zhuYeInfo.getImage1(), geRenActivity.image1, geRenActivity.optionsSquare);
							geRenActivity.imageLoader.displayImage(geRenActivity.zhuYeInfo.getImage2(), geRenActivity.image2, geRenActivity.optionsSquare);
						}else{
							geRenActivity.image1.setVisibility(View.VISIBLE);
							geRenActivity.imageLoader.displayImage(geRenActivity.zhuYeInfo.getImage1(), geRenActivity.image1, geRenActivity.optionsSquare);
						}
					}
				} else {
					// With no first image, the image strip is hidden but the album title and text
					// stay.
					geRenActivity.imageLayout.setVisibility(View.GONE);
				}
				
			}else {
				geRenActivity.yingxiangLayout.setVisibility(View.GONE);
			}
		} else {
			ToastUtil.showShortToast(geRenActivity.mContext, "获取个人信息失败!");
		}
		// Runs after either branch, so the dialog closes on success and on a reported failure
		// alike.
		geRenActivity.stopProgressDialog();
	}
}
