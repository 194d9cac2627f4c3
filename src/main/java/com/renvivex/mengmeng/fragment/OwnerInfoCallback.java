/*
 * Handles the reply to the ranking request for the gallery screen. On success it decodes the body
 * into GoalInfo, stores its list on the fragment and, when that list has at least ten entries,
 * fills ten avatar views and ten level views and gives each avatar a click handler. A reply whose
 * title is not the true constant, or a network failure, shows a short toast instead. The progress
 * dialog is closed at the end of both callbacks, so it never stays open whether or not data
 * arrived.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.GoalInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 用户信息回调
 *
 */
final class OwnerInfoCallback extends ResponseCallback {
	/**
	 * Every view, the image loader, the display options and the stored list are read from or
	 * written to this fragment's fields, so those fields must be set up before the reply arrives.
	 */
	private GalleryFragment activity;
	
	
	OwnerInfoCallback(GalleryFragment activity) {
		this.activity = activity;
	}
	
	/**
	 * Leaves top10Users as it was, only reports the error, then closes the dialog.
	 */
	@Override
	public void onFailure() {
		ToastUtil.showShortToast(
				activity.context,
				"网络未连接或者服务器出错!");
		activity.dismissProgressDialog();
	}
	
	/**
	 * Runs once a reply has arrived; a server-side error is signalled inside the body by the title
	 * field, not by this call.
	 */
	@Override
	public void onSuccess(byte[] response) {
		// The bytes become text with the platform default charset before the JSON is parsed.
		GoalInfo goalInfo = JsonUtil
				.fromJson(
						new String(response),
						GoalInfo.class);
		String respTitle = goalInfo.getTitle();
		// The title acts as a success flag; any other value goes to the error toast and leaves the
		// stored list unchanged.
		if (respTitle.equals(StringConstants.VALUE_TRUE)) {
			// 保存业主信息
			activity.top10Users = goalInfo.getGoals();
			// The list is stored before this check, so a reply with fewer than ten entries still
			// replaces the previous list but updates no view; six entries, for example, leave all
			// ten avatars and level views as they were. Entries after the tenth are never read.
			if (activity.top10Users != null
					&& activity.top10Users.size() >= 10) {
				// 显示十名业主的头像
				activity.imageLoader.displayImage(activity.top10Users
						.get(0).getLastName(), activity.photo1,
						activity.circleImageOptions);
				// Entry i goes to photo(i+1) and level(i+1): entry 0 fills photo1 and level1, and
				// entry 9 fills photo10 and level10. Verified users get the level badge and the
				// others get the level icon; both are chosen from the user's level value.
				if (activity.top10Users.get(0).isVerified()) {
					// The same level value picks a drawable from one of two sets depending on
					// isVerified, and getResources().getDrawable loads it by the returned id.
					activity.level1
							.setBackground(activity
									.getResources()
									.getDrawable(
											LevelIconUtil
													.getLevelBadge(activity.top10Users
															.get(0)
															.getLevel())));
				} else {
					activity.level1.setBackground(activity
							.getResources().getDrawable(
									LevelIconUtil
											.getLevelIcon(activity.top10Users
													.get(0)
													.getLevel())));
				}

				// Same pattern for entry 1 into photo2 and level2, with getLastName() as the
				// source handed to the image loader. Each block reads its entry by a fixed index,
				// so the size check above is what keeps get(1) through get(9) in range.
				activity.imageLoader.displayImage(activity.top10Users
						.get(1).getLastName(), activity.photo2,
						activity.circleImageOptions);
				if (activity.top10Users.get(1).isVerified()) {
					activity.level2
							.setBackground(activity
									.getResources()
									.getDrawable(
											LevelIconUtil
													.getLevelBadge(activity.top10Users
															.get(1)
															.getLevel())));
				} else {
					activity.level2.setBackground(activity
							.getResources().getDrawable(
									LevelIconUtil
											.getLevelIcon(activity.top10Users
													.get(1)
													.getLevel())));
				}

				activity.imageLoader.displayImage(activity.top10Users
						.get(2).getLastName(), activity.photo3,
						activity.circleImageOptions);
				if (activity.top10Users.get(2).isVerified()) {
					activity.level3
							.setBackground(activity
									.getResources()
									.getDrawable(
											LevelIconUtil
													.getLevelBadge(activity.top10Users
															.get(2)
															.getLevel())));
				} else {
					activity.level3.setBackground(activity
							.getResources().getDrawable(
									LevelIconUtil
											.getLevelIcon(activity.top10Users
													.get(2)
													.getLevel())));
				}

				activity.imageLoader.displayImage(activity.top10Users
						.get(3).getLastName(), activity.photo4,
						activity.circleImageOptions);
				if (activity.top10Users.get(3).isVerified()) {
					activity.level4
							.setBackground(activity
									.getResources()
									.getDrawable(
											LevelIconUtil
													.getLevelBadge(activity.top10Users
															.get(3)
															.getLevel())));
				} else {
					activity.level4.setBackground(activity
							.getResources().getDrawable(
									LevelIconUtil
											.getLevelIcon(activity.top10Users
													.get(3)
													.getLevel())));
				}

				activity.imageLoader.displayImage(activity.top10Users
						.get(4).getLastName(), activity.photo5,
						activity.circleImageOptions);
				if (activity.top10Users.get(4).isVerified()) {
					activity.level5
							.setBackground(activity
									.getResources()
									.getDrawable(
											LevelIconUtil
													.getLevelBadge(activity.top10Users
															.get(4)
															.getLevel())));
				} else {
					activity.level5.setBackground(activity
							.getResources().getDrawable(
									LevelIconUtil
											.getLevelIcon(activity.top10Users
													.get(4)
													.getLevel())));
				}

				activity.imageLoader.displayImage(activity.top10Users
						.get(5).getLastName(), activity.photo6,
						activity.circleImageOptions);
				if (activity.top10Users.get(5).isVerified()) {
					activity.level6
							.setBackground(activity
									.getResources()
									.getDrawable(
											LevelIconUtil
													.getLevelBadge(activity.top10Users
															.get(5)
															.getLevel())));
				} else {
					activity.level6.setBackground(activity
							.getResources().getDrawable(
									LevelIconUtil
											.getLevelIcon(activity.top10Users
													.get(5)
													.getLevel())));
				}

				activity.imageLoader.displayImage(activity.top10Users
						.get(6).getLastName(), activity.photo7,
						activity.circleImageOptions);
				if (activity.top10Users.get(6).isVerified()) {
					activity.level7
							.setBackground(activity
									.getResources()
									.getDrawable(
											LevelIconUtil
													.getLevelBadge(activity.top10Users
															.get(6)
															.getLevel())));
				} else {
					activity.level7.setBackground(activity
							.getResources().getDrawable(
									LevelIconUtil
											.getLevelIcon(activity.top10Users
													.get(6)
													.getLevel())));
				}

				activity.imageLoader.displayImage(activity.top10Users
						.get(7).getLastName(), activity.photo8,
						activity.circleImageOptions);
				if (activity.top10Users.get(7).isVerified()) {
					activity.level8
							.setBackground(activity
									.getResources()
									.getDrawable(
											LevelIconUtil
													.getLevelBadge(activity.top10Users
															.get(7)
															.getLevel())));
				} else {
					activity.level8.setBackground(activity
							.getResources().getDrawable(
									LevelIconUtil
											.getLevelIcon(activity.top10Users
													.get(7)
													.getLevel())));
				}

				activity.imageLoader.displayImage(activity.top10Users
						.get(8).getLastName(), activity.photo9,
						activity.circleImageOptions);
				if (activity.top10Users.get(8).isVerified()) {
					activity.level9
							.setBackground(activity
									.getResources()
									.getDrawable(
											LevelIconUtil
													.getLevelBadge(activity.top10Users
															.get(8)
															.getLevel())));
				} else {
					activity.level9.setBackground(activity
							.getResources().getDrawable(
									LevelIconUtil
											.getLevelIcon(activity.top10Users
													.get(8)
													.getLevel())));
				}

				// Entry 9 is the last one read; the check at the top guarantees that index exists.
				activity.imageLoader.displayImage(activity.top10Users
						.get(9).getLastName(), activity.photo10,
						activity.circleImageOptions);
				if (activity.top10Users.get(9).isVerified()) {
					activity.level10
							.setBackground(activity
									.getResources()
									.getDrawable(
											LevelIconUtil
													.getLevelBadge(activity.top10Users
															.get(9)
															.getLevel())));
				} else {
					activity.level10.setBackground(activity
							.getResources().getDrawable(
									LevelIconUtil
											.getLevelIcon(activity.top10Users
													.get(9)
													.getLevel())));
				}

				// Each avatar gets its own listener carrying that entry's rank, not its list
				// index, so tapping photo3 passes get(2).getRank(). These listeners are replaced
				// on every successful reply with ten or more entries, and left as they were
				// otherwise.
				activity.photo1 
						.setOnClickListener(new TechLandlordClickListener(
								activity, activity.top10Users.get(0).getRank()));
				activity.photo2 
						.setOnClickListener(new TechLandlordClickListener(
								activity, activity.top10Users.get(1).getRank()));
				activity.photo3
						.setOnClickListener(new TechLandlordClickListener(
								activity, activity.top10Users.get(2).getRank()));
				activity.photo4
						.setOnClickListener(new TechLandlordClickListener(
								activity, activity.top10Users.get(3).getRank()));
				activity.photo5
						.setOnClickListener(new TechLandlordClickListener(
								activity, activity.top10Users.get(4).getRank()));
				activity.photo6
						.setOnClickListener(new TechLandlordClickListener(
								activity, activity.top10Users.get(5).getRank()));
				activity.photo7
						.setOnClickListener(new TechLandlordClickListener(
								activity, activity.top10Users.get(6).getRank()));
				activity.photo8
						.setOnClickListener(new TechLandlordClickListener(
								activity, activity.top10Users.get(7).getRank()));
				activity.photo9
						.setOnClickListener(new TechLandlordClickListener(
								activity, activity.top10Users.get(8).getRank()));
				activity.photo10
						.setOnClickListener(new TechLandlordClickListener(
								activity, activity.top10Users.get(9).getRank()));
			}
		} else {
			// Shown only when the success flag does not match; a network failure uses the other
			// message in onFailure.
			ToastUtil.showShortToast(activity.context,
					"获取盟主信息失败，后台出错!");
		}
		// Closing here, after the if/else rather than inside each branch, means the dialog closes
		// after either outcome of the flag check.
		activity.dismissProgressDialog();
	}
}
