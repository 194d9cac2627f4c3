package com.renvivex.mengmeng.activity.huodong;

import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.result.ArticleInfo;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.xclchart.PieChartView;

/**
 * Fills the initiator's detail screen from the server reply. Every path ends by closing the
 * progress dialog.
 */
final class DetailLoadCallback extends ResponseCallback {

	final HuoDongDetailFaQiRenActivity activity;

	DetailLoadCallback(HuoDongDetailFaQiRenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, activity.getResources()
				.getString(R.string.exception));
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] content) {
		final String s = new String(content);
		final ArticleInfo articleInfo = (ArticleInfo) JsonUtil
				.fromJson(s, ArticleInfo.class);
		// Everything below needs title VALUE_TRUE. Otherwise only a toast appears and the views
		// keep their earlier content.
		if (articleInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			activity.huoDongInfo = articleInfo.getContent();
			activity.commentList = activity.huoDongInfo.getComments();
			activity.commentListView.setAdapter(activity.commentAdapter);
			activity.commentAdapter.notifyDataSetChanged();
			activity.imageLoader.displayImage(
					activity.huoDongInfo.getCoverUrl(), activity.coverImage,
					activity.optionsCircle);
			activity.imageLoader.displayImage(activity.huoDongInfo
					.getAuthor().getAvatarUrl(), activity.headImage,
					activity.optionsCircle);
			// Tapping the avatar opens the author's page by author id.
			activity.headImage
					.setOnClickListener(new OpenHomeClickListener(activity,
							activity.huoDongInfo.getAuthor()
									.getId()));
			// A badged author gets the badge drawable for their level, and any other author gets
			// the plain level icon.
			activity.levelImage
					.setBackground(activity.huoDongInfo
							.getAuthor().isBadge() ? activity
							.getResources().getDrawable(
									LevelIconUtil.getLevelBadge(
											activity.huoDongInfo
													.getAuthor()
													.getLevel()))
							: activity.getResources().getDrawable(
									LevelIconUtil.getLevelIcon(activity.huoDongInfo
											.getAuthor().getLevel())));
			activity.initiatorNameText.setText(activity.huoDongInfo.getAuthor()
					.getName());
			activity.activityPhoneText.setText(activity.huoDongInfo.getPhone());
			// The listener reads huoDongInfo when clicked, so it sees whatever the field holds
			// then.
			activity.activityPhoneText.setOnClickListener(new CallPhoneClickListener(this));
			activity.activityNameText.setText(activity.huoDongInfo.getName());
			activity.timeAddressText.setText(activity.huoDongInfo
					.getStartTime() + "  |  " + activity.huoDongInfo.getAddress());
			// Appending "" turns each value into a String. An int passed straight to setText would
			// be taken as a resource id.
			activity.hotText.setText(activity.huoDongInfo.getHot() + "");
			activity.forwardNumText.setText(activity.huoDongInfo
					.getForwardCount() + "");
			activity.praiseNumText.setText(activity.huoDongInfo
					.getPraiseCount() + "");
			activity.commentNumText.setText(activity.huoDongInfo
					.getCommentCount() + "");
			if (activity.huoDongInfo.isPraised()) {
				activity.praiseImage
						.setBackground(activity.getResources().getDrawable(
								R.drawable.xihuan_gaoliang));
			} else {
				activity.praiseImage.setBackground(activity.getResources()
						.getDrawable(R.drawable.xihuan));
			}
			// hotText is passed as the first counter and praiseNumText as the second, so a like
			// updates both.
			activity.praiseLayout.setOnClickListener(new FaQiRenLikeClickListener(activity,
					activity.praiseImage, activity.hotText, activity.praiseNumText));
			activity.commentLayout
					.setOnClickListener(new CommentClickListener3(this));
			// Forwarding sends the type zhuan_fa_type_huo_dong, the current user and this
			// activity's id as a string.
			activity.forwardLayout
					.setOnClickListener(new ForwardClickListener(
							activity,
							"zhuan_fa_type_huo_dong",
							MainActivity.userId,
							String.valueOf(activity.huoDongInfo
									.getId())));
			activity.locationText.setText(activity.huoDongInfo.getAddress());
			activity.mapText.setText(activity.huoDongInfo.getLocation());
			// Start and end are compared as exact text. Equal values show one date, and different
			// ones show e.g. "A - B".
			if (activity.huoDongInfo.getStartTime().equals(
					activity.huoDongInfo.getEndTime())) {
				activity.calendarText.setText(activity.huoDongInfo
						.getStartTime());
			} else {
				activity.calendarText.setText(activity.huoDongInfo
						.getStartTime()
						+ " - "
						+ activity.huoDongInfo.getEndTime());
			}
			activity.timeText.setText(activity.huoDongInfo.getTimeDesc());
			activity.budgetText.setText(activity.huoDongInfo.getBudget());
			// The HTML loads with a null base URL, so relative links and images in it resolve
			// against no host.
			activity.contentWebView.loadDataWithBaseURL(null,
					activity.huoDongInfo.getContent(), "text/html", "UTF-8",
					null);
			activity.signUpDeadlineText.setText(activity.huoDongInfo
					.getStartTime()
					+ "  "
					+ activity.huoDongInfo.getTimeDesc());
			activity.voteContentText.setText(activity.huoDongInfo
					.getVoteContent());
			// Without a vote, the result section and its divider are hidden.
			if (activity.huoDongInfo.hasVote()) {
				activity.option1Text.setText(activity.huoDongInfo.getOption1());
				activity.option2Text.setText(activity.huoDongInfo.getOption2());
				// When j() holds for option 3, its text, count and green marker are hidden.
				// Otherwise the text and count are filled and the marker is shown.
				if (com.easemob.b.a_2.j(activity.huoDongInfo
						.getOption3())) {
					activity.option3Text.setVisibility(View.GONE);
					activity.option3NumText.setVisibility(View.GONE);
					activity.greenImage.setVisibility(View.GONE);
				} else {
					activity.option3Text.setText(activity.huoDongInfo
							.getOption3());
					activity.option3NumText.setText(activity.huoDongInfo
							.getOption3Count() + "");
					activity.greenImage.setVisibility(View.VISIBLE);
				}
				// The same rule applies to option 4 and its blue marker.
				if (com.easemob.b.a_2.j(activity.huoDongInfo
						.getOption4())) {
					activity.option4Text.setVisibility(View.GONE);
					activity.option4NumText.setVisibility(View.GONE);
					activity.blueImage.setVisibility(View.GONE);
				} else {
					activity.option4Text.setText(activity.huoDongInfo
							.getOption4());
					activity.option4NumText.setText(activity.huoDongInfo
							.getOption4Count() + "");
					activity.blueImage.setVisibility(View.VISIBLE);
				}
				activity.option1NumText.setText(activity.huoDongInfo
						.getOption1Count() + "");
				activity.option2NumText.setText(activity.huoDongInfo
						.getOption2Count() + "");
				// The array always has four slots, and numCount tells PieChartView how many to
				// use. If j() holds for option 3 but not option 4, numCount is 2 and slot 3 is not
				// counted.
				final int[] percent = new int[4];
				percent[0] = activity.huoDongInfo.getOption1Count();
				percent[1] = activity.huoDongInfo.getOption2Count();
				percent[2] = activity.huoDongInfo.getOption3Count();
				percent[3] = activity.huoDongInfo.getOption4Count();
				// slice count: 2 without a third option, else 3 or 4 depending on the fourth
				int numCount = com.easemob.b.a_2.j(activity.huoDongInfo.getOption3()) ? 2
						: !com.easemob.b.a_2.j(activity.huoDongInfo.getOption4()) ? 4 : 3;
				final PieChartView view = new PieChartView(activity.mContext,
						percent, numCount);
				// The chart is 750 by 750 raw pixels with a 30 pixel top margin, not dp.
				final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(750, 750);
				layoutParams.topMargin = 30;
				// addView appends, so each successful load adds one more chart beside any already
				// in the container.
				activity.voteResultContainer.addView(view, layoutParams);
			} else {
				activity.voteResultLayout.setVisibility(View.GONE);
				activity.dividerView.setVisibility(View.GONE);
			}
		} else {
			ToastUtil.showShortToast(activity.mContext, "获取活动信息失败!");
		}
		activity.stopProgressDialog();

	}



}
