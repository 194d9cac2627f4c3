/*
 * Handles the reply to the get_top4_ying_xiang request. It parses the reply, stores the list in
 * the fragment's topFour and, given four or more items, fills the four cards and makes them
 * clickable. The fragment, an optional pull layout and a flag come from loadTopFour: the layout is
 * null on the first load and set on a pull refresh. Each path that returns normally ends any pull
 * gesture first and then dismisses the fragment's progress dialog.
 */
package com.renvivex.mengmeng.fragment;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.ContestInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.pullableview.PullToRefreshLayout;

final class TopFourCallback extends ResponseCallback {

	private GalleryFragment fragment;

	/**
	 * Null on the first load, and then refreshType is null too, so the flag is only read when a
	 * layout exists.
	 */
	private final PullToRefreshLayout layout;

	private final String refreshType;

	TopFourCallback(GalleryFragment fragment, PullToRefreshLayout ptrl, String flag) {
		super();
		this.fragment = fragment;
		layout = ptrl;
		refreshType = flag;
	}

	@Override
	public final void onFailure() {
		// Failure ends a pull with code 1, where the success path uses 0.
		ToastUtil.showShortToast(fragment.context, "网络未连接或者服务器出错!");
		if (layout != null) {
			layout.refreshFinish(1);
		}
		fragment.dismissProgressDialog();
	}

	@Override
	public final void onSuccess(final byte[] responseBody) {
		// Decoded with the platform default charset.
		String result = new String(responseBody);
		ContestInfo apiReturnStatus = JsonUtil.fromJson(result,
				ContestInfo.class);
		// The title field, compared with StringConstants.VALUE_TRUE, acts as the status. Any other
		// value shows an error toast but still ends the gesture with 0 below.
		if (apiReturnStatus.getTitle().equals(StringConstants.VALUE_TRUE)) {
			// Stored even when null or short, so onClick sees the latest list. The card listeners
			// are attached only after the size check, which keeps its get(0) to get(3) calls in
			// range.
			fragment.topFour = apiReturnStatus.getContests();
			if (fragment.topFour != null && fragment.topFour.size() >= 4) {
				fragment.left1Layout.setOnClickListener(fragment);
				fragment.left2Layout.setOnClickListener(fragment);
				fragment.right1Layout.setOnClickListener(fragment);
				fragment.right2Layout.setOnClickListener(fragment);
				// Cards follow list order: index 0 is left1, 1 is left2, 2 is right1 and 3 is
				// right2. Each head image URL comes from getLastName and each name text from
				// getEmail.
				fragment.imageLoader.displayImage(fragment.topFour.get(0).getImage1(), fragment.left1Image,
						fragment.imageOptions);
				fragment.imageLoader.displayImage(fragment.topFour.get(0).getAuthor().getLastName(),
						fragment.left1Head, fragment.circleImageOptions);
				fragment.left1Name.setText(fragment.topFour.get(0).getAuthor().getEmail());
				fragment.left1Album.setText(fragment.topFour.get(0).getTitle());
				// A verified author's level view uses getLevelBadge and any other author's uses
				// getLevelIcon, both taking the same level value. The other three cards repeat
				// this.
				fragment.left1Level.setBackground(fragment.topFour.get(0).getAuthor().isVerified() ? fragment
						.getResources().getDrawable(
								LevelIconUtil.getLevelBadge(fragment.topFour.get(0)
										.getAuthor().getLevel()))
						: fragment.getResources().getDrawable(
								LevelIconUtil.getLevelIcon(fragment.topFour.get(0).getAuthor()
										.getLevel())));
				fragment.imageLoader.displayImage(fragment.topFour.get(1).getImage1(), fragment.left2Image,
						fragment.imageOptions);
				fragment.imageLoader.displayImage(fragment.topFour.get(1).getAuthor().getLastName(), fragment.left2Head,
						fragment.circleImageOptions);
				fragment.left2Name.setText(fragment.topFour.get(1).getAuthor().getEmail());
				fragment.left2Album.setText(fragment.topFour.get(1).getTitle());
				fragment.left2Level.setBackground(fragment.topFour.get(1).getAuthor().isVerified() ? fragment
						.getResources().getDrawable(LevelIconUtil.getLevelBadge(fragment.topFour.get(1)
										.getAuthor().getLevel()))
						: fragment.getResources().getDrawable(
								LevelIconUtil.getLevelIcon(fragment.topFour.get(1).getAuthor()
										.getLevel())));
				fragment.imageLoader.displayImage(fragment.topFour.get(2).getImage1(), fragment.right1Image,
						fragment.imageOptions);
				fragment.imageLoader.displayImage(fragment.topFour.get(2).getAuthor().getLastName(),
						fragment.right1Head, fragment.circleImageOptions);
				fragment.right1Name.setText(fragment.topFour.get(2).getAuthor()
						.getEmail());
				fragment.right1Album.setText(fragment.topFour.get(2).getTitle());
				fragment.right1Level.setBackground(fragment.topFour.get(2).getAuthor().isVerified() ? fragment
						.getResources().getDrawable(
								LevelIconUtil.getLevelBadge(fragment.topFour.get(2)
										.getAuthor().getLevel()))
						: fragment.getResources().getDrawable(
								LevelIconUtil.getLevelIcon(fragment.topFour.get(2).getAuthor()
										.getLevel())));
				fragment.imageLoader.displayImage(fragment.topFour.get(3).getImage1(), fragment.right2Image,
						fragment.imageOptions);
				fragment.imageLoader.displayImage(fragment.topFour.get(3).getAuthor().getLastName(),
						fragment.right2Head, fragment.circleImageOptions);
				fragment.right2Name.setText(fragment.topFour.get(3).getAuthor()
						.getEmail());
				fragment.right2Album.setText(fragment.topFour.get(3).getTitle());
				fragment.right2Level.setBackground(fragment.topFour.get(3).getAuthor().isVerified() ? fragment
						.getResources().getDrawable(
								LevelIconUtil.getLevelBadge(fragment.topFour.get(3)
										.getAuthor().getLevel()))
						: fragment.getResources().getDrawable(
								LevelIconUtil.getLevelIcon(fragment.topFour.get(3).getAuthor()
										.getLevel())));
			}
		} else {
			ToastUtil.showShortToast(fragment.context, "获取技术帝信息失败，后台出错!");
		}
		if (layout != null) {
			// Only "refresh" and "loadMore" end a gesture here; any other non-null flag ends none.
			if (refreshType.equals("refresh")) {
				layout.refreshFinish(0);
			} else if (refreshType.equals("loadMore")) {
				layout.loadmoreFinish(0);
			}
		}
		fragment.dismissProgressDialog();
	}

}
