/*
 * Binds the rows of MengZhuLieBiaoActivity from the activity's items list, loading images through
 * the activity's image loader. Each row shows a user's head image, level icon, gender icon and
 * three text fields, plus a tag and up to three thumbnails taken from the user's preferences item.
 * The row also wires listeners that pass the user's rank on, and an add-friend listener. A layout
 * is inflated only for a new row; its children are cached in a ListViewHolder stored as the view's
 * tag.
 */
package com.renvivex.mengmeng.activity.yingxiang;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.model.User;
import com.renvivex.mengmeng.model.YingXiangItem;
import com.renvivex.mengmeng.team.LevelIconUtil;

final class MengZhuAdapter extends BaseAdapter {

	/**
	 * The activity owns the list, image loader, display options and context, and the add-friend
	 * classes reach it through this field.
	 */
	MengZhuLieBiaoActivity activity;
	
	MengZhuAdapter(MengZhuLieBiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// The count reads the activity's list on every call, so the activity must notify this
		// adapter after it changes items.
		return this.activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ListViewHolder holder;
		// Only a new row inflates the layout and looks up its children by id. A recycled row
		// reuses the holder from its tag.
		if (view == null) {
			holder = new ListViewHolder(this.activity);

			view = LayoutInflater.from(this.activity.mContext).inflate(R.layout.item_meng_zhu_lie_biao, null);
			holder.secondaryButton = (Button) view.findViewById(R.id.btn_chakanquanwen);
			holder.firstImage = (ImageView) view.findViewById(R.id.iv_head);
			holder.secondImage = (ImageView) view.findViewById(R.id.iv_level);
			holder.actionButton = (Button) view.findViewById(R.id.btn_jiahaoyou);

			holder.photoImage = (ImageView) view.findViewById(R.id.iv_sex);
			holder.dateText = (TextView) view.findViewById(R.id.tv_location);
			holder.photoImage2 = (ImageView) view.findViewById(R.id.iv_biaoqian);
			holder.countText = (TextView) view.findViewById(R.id.tv_biaoqian);

			holder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_image);
			holder.iconImage = (ImageView) view.findViewById(R.id.iv_suolietu1);
			holder.badgeImage = (ImageView) view.findViewById(R.id.iv_suolietu2);
			holder.markImage = (ImageView) view.findViewById(R.id.iv_suolietu3);
			holder.detailText = (TextView) view.findViewById(R.id.tv_jianjie);
			holder.nameText = (TextView) view.findViewById(R.id.tv_name);
			view.setTag(holder);
		} else {
			holder = (ListViewHolder) view.getTag();
		}

		User mz = this.activity.items.get(position);
		// Every user must carry a preferences item. A null here throws at getTitle() below.
		YingXiangItem ying = mz.getPreferences();
		// Listeners are replaced on every bind. Without this, a recycled row would still act on
		// the user it showed before.
		holder.secondaryButton.setOnClickListener(new TutorLaunchClickListener(this.activity, mz.getRank()));
		this.activity.imageLoader.displayImage(mz.getLastName(), holder.firstImage, this.activity.optionsCircle);
		holder.firstImage.setOnClickListener(new TutorLaunchClickListener2(this.activity, mz.getRank()));
		// Verified users get the badge drawable for their level and others get the plain level
		// icon. The background is reset on every bind, so a recycled row never keeps an old level.
		holder.secondImage.setBackground(mz.isVerified() ? this.activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(mz.getLevel())) : this.activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(mz.getLevel())));

		// The gender icon is chosen from getPhone: "男" shows one icon, "女" another, and any other
		// text clears the background. A null value throws here.
		if (mz.getPhone().equals("男")) {
			holder.photoImage.setBackground(this.activity.getResources().getDrawable(R.drawable.nan1));
		} else if (mz.getPhone().equals("女")) {
			holder.photoImage.setBackground(this.activity.getResources().getDrawable(R.drawable.nv1));
		} else {
			holder.photoImage.setBackground(null);
		}

		// The tv_location, tv_name and tv_jianjie views take their text from getZipCode, getEmail
		// and getAddress respectively.
		holder.dateText.setText(mz.getZipCode());
		holder.nameText.setText(mz.getEmail());
		holder.detailText.setText(mz.getAddress());

		// The tag shows when j returns false. Otherwise the tag icon and text are both hidden (8
		// is View.GONE). Both branches set the visibility, since a recycled row keeps the last one.
		if (!com.easemob.b.a_2.j(ying.getTitle())) {
			holder.countText.setText(ying.getTitle());
			holder.photoImage2.setVisibility(View.VISIBLE);
			holder.countText.setVisibility(View.VISIBLE);
		} else {
			holder.photoImage2.setVisibility(View.GONE);
			holder.countText.setVisibility(View.GONE);
		}

		// Thumbnail count follows which images j does not reject. If image1 passes, a passing
		// image3 shows three views, else a passing image2 shows two, else one. If image1 fails,
		// the whole strip is hidden. Example: images 1 and 2 pass and image 3 fails, so two views
		// show and the third is gone.
		if (!com.easemob.b.a_2.j(ying.getImage1())) {
			holder.contentLayout.setVisibility(View.VISIBLE);
			if (!com.easemob.b.a_2.j(ying.getImage3())) {
				holder.iconImage.setVisibility(View.VISIBLE);
				holder.badgeImage.setVisibility(View.VISIBLE);
				holder.markImage.setVisibility(View.VISIBLE);
				this.activity.imageLoader.displayImage(ying.getImage1(), holder.iconImage, this.activity.optionsSquare);
				this.activity.imageLoader.displayImage(ying.getImage2(), holder.badgeImage, this.activity.optionsSquare);
				this.activity.imageLoader.displayImage(ying.getImage3(), holder.markImage, this.activity.optionsSquare);
			} else if (!com.easemob.b.a_2.j(ying.getImage2())) {
				holder.iconImage.setVisibility(View.VISIBLE);
				holder.badgeImage.setVisibility(View.VISIBLE);
				holder.markImage.setVisibility(View.GONE);
				this.activity.imageLoader.displayImage(ying.getImage1(), holder.iconImage, this.activity.optionsSquare);
				this.activity.imageLoader.displayImage(ying.getImage2(), holder.badgeImage, this.activity.optionsSquare);
			} else {
				holder.iconImage.setVisibility(View.VISIBLE);
				holder.badgeImage.setVisibility(View.GONE);
				holder.markImage.setVisibility(View.GONE);
				this.activity.imageLoader.displayImage(ying.getImage1(), holder.iconImage, this.activity.optionsSquare);
			}
		} else {
			holder.contentLayout.setVisibility(View.GONE);
		}

		holder.actionButton.setOnClickListener(new AddFriendClickListener(this,mz));

		return view;
	}
}
