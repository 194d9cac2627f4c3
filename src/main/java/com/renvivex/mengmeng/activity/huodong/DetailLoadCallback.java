/*
 * Turns the reply to an activity-detail request into the screen of HuoDongDetailFaQiRenActivity.
 * The bytes are parsed into an ArticleInfo, and only a reply whose title equals VALUE_TRUE fills
 * the views. Its content is stored in the activity's huoDongInfo first. Every later step reads it
 * from there, and so do listeners created here, such as CallPhoneClickListener, which reads it
 * again when clicked. For vote activities a pie chart of the option counts is built and placed in
 * the vote container. The progress dialog is closed on success, on a rejected reply and on
 * failure.
 */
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

final class DetailLoadCallback extends ResponseCallback {

	/**
	 * Package-visible so the listeners this callback creates can reach the activity through it.
	 */
	final HuoDongDetailFaQiRenActivity activity;

	DetailLoadCallback(HuoDongDetailFaQiRenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		// A failed request only shows the generic exception text; the views keep whatever an
		// earlier load put there.
		ToastUtil.showShortToast(activity.mContext, activity.getResources()
				.getString(R.string.exception));
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] content) {
		// Decoded with the platform's default charset, since no charset is given.
		final String s = new String(content);
		final ArticleInfo articleInfo = JsonUtil
				.fromJson(s, ArticleInfo.class);
		// Any title other than VALUE_TRUE skips all view updates and shows a failure toast
		// instead.
		if (articleInfo.getTitle().equals(StringConstants.VALUE_TRUE)) {
			// Must be assigned before anything below, because every following line reads
			// activity.huoDongInfo.
			activity.huoDongInfo = articleInfo.getContent();
			// The comment list is replaced before the adapter is set and notified.
			activity.commentList = activity.huoDongInfo.getItems();
			activity.commentListView.setAdapter(activity.commentAdapter);
			activity.commentAdapter.notifyDataSetChanged();
			activity.imageLoader.displayImage(
					activity.huoDongInfo.getCoverUrl(), activity.coverImage,
					activity.optionsCircle);
			activity.imageLoader.displayImage(activity.huoDongInfo
					.getAccount().getAvatarUrl(), activity.headImage,
					activity.optionsCircle);
			activity.headImage
					.setOnClickListener(new OpenHomeClickListener(activity,
							activity.huoDongInfo.getFontSize()));
			// Verified accounts get the badge drawable for their level, and all others get the
			// plain level icon.
			activity.levelImage
					.setBackground(activity.huoDongInfo
							.getAccount().isVerified() ? activity
							.getResources().getDrawable(
									LevelIconUtil.getLevelBadge(
											activity.huoDongInfo
													.getAccount()
													.getLevel()))
							: activity.getResources().getDrawable(
									LevelIconUtil.getLevelIcon(activity.huoDongInfo
											.getAccount().getLevel())));
			activity.initiatorNameText.setText(activity.huoDongInfo.getAccount()
					.getNickname());
			activity.activityPhoneText.setText(activity.huoDongInfo.getPhone());
			// The listener gets this callback rather than a number, so a click reads the phone
			// from the activity at that moment.
			activity.activityPhoneText.setOnClickListener(new CallPhoneClickListener(this));
			activity.activityNameText.setText(activity.huoDongInfo.getName());
			activity.timeAddressText.setText(activity.huoDongInfo
					.getStartDate() + "  |  " + activity.huoDongInfo.getAddress());
			// Appending an empty string makes a String; passing a bare int to setText would be
			// read as a string resource id.
			activity.hotText.setText(activity.huoDongInfo.getHot() + "");
			activity.forwardNumText.setText(activity.huoDongInfo
					.getForwardCount() + "");
			activity.praiseNumText.setText(activity.huoDongInfo
					.getPraiseCount() + "");
			activity.commentNumText.setText(activity.huoDongInfo
					.getCommentCount() + "");
			// A praised activity shows the highlighted heart drawable, and any other shows the
			// plain one.
			if (activity.huoDongInfo.isPraised()) {
				activity.praiseImage
						.setBackground(activity.getResources().getDrawable(
								R.drawable.xihuan_gaoliang));
			} else {
				activity.praiseImage.setBackground(activity.getResources()
						.getDrawable(R.drawable.xihuan));
			}
			// The hot-count text is passed in as likeCountView and the praise-count text as
			// collectCountView.
			activity.praiseLayout.setOnClickListener(new FaQiRenLikeClickListener(activity,
					activity.praiseImage, activity.hotText, activity.praiseNumText));
			activity.commentLayout
					.setOnClickListener(new CommentClickListener3(this));
			activity.forwardLayout
					.setOnClickListener(new ForwardClickListener(
							activity,
							"zhuan_fa_type_huo_dong",
							MainActivity.userId,
							String.valueOf(activity.huoDongInfo
									.getId())));
			activity.locationText.setText(activity.huoDongInfo.getAddress());
			activity.mapText.setText(activity.huoDongInfo.getMap());
			// Equal start and end dates show one date; otherwise both show as "start - end", e.g.
			// start A and end B give "A - B".
			if (activity.huoDongInfo.getStartDate().equals(
					activity.huoDongInfo.getEndDate())) {
				activity.calendarText.setText(activity.huoDongInfo
						.getStartDate());
			} else {
				activity.calendarText.setText(activity.huoDongInfo
						.getStartDate()
						+ " - "
						+ activity.huoDongInfo.getEndDate());
			}
			activity.timeText.setText(activity.huoDongInfo.getTime());
			activity.budgetText.setText(activity.huoDongInfo.getBudget());
			// A null base URL and the HTML given as a string, declared as UTF-8 text.
			activity.contentWebView.loadDataWithBaseURL(null,
					activity.huoDongInfo.getContentHtml(), "text/html", "UTF-8",
					null);
			// Built from the start date and the time joined by two spaces.
			activity.signUpDeadlineText.setText(activity.huoDongInfo
					.getStartDate()
					+ "  "
					+ activity.huoDongInfo.getTime());
			activity.voteContentText.setText(activity.huoDongInfo
					.getVoteTitle());
			// Only vote activities fill the option rows and the chart; others hide the whole vote
			// block.
			if (activity.huoDongInfo.isVote()) {
				activity.option1Text.setText(activity.huoDongInfo.getOption1Text());
				activity.option2Text.setText(activity.huoDongInfo.getOption2Text());
				// When the check on the third option's text returns true, its text, count and
				// green marker are all hidden.
				if (com.easemob.b.a_2.j(activity.huoDongInfo
						.getOption3Text())) {
					activity.option3Text.setVisibility(View.GONE);
					activity.option3NumText.setVisibility(View.GONE);
					activity.greenImage.setVisibility(View.GONE);
				} else {
					activity.option3Text.setText(activity.huoDongInfo
							.getOption3Text());
					activity.option3NumText.setText(activity.huoDongInfo
							.getOption3Num() + "");
					activity.greenImage.setVisibility(View.VISIBLE);
				}
				// The fourth option follows the same rule, using the blue marker.
				if (com.easemob.b.a_2.j(activity.huoDongInfo
						.getOption4Text())) {
					activity.option4Text.setVisibility(View.GONE);
					activity.option4NumText.setVisibility(View.GONE);
					activity.blueImage.setVisibility(View.GONE);
				} else {
					activity.option4Text.setText(activity.huoDongInfo
							.getOption4Text());
					activity.option4NumText.setText(activity.huoDongInfo
							.getOption4Num() + "");
					activity.blueImage.setVisibility(View.VISIBLE);
				}
				activity.option1NumText.setText(activity.huoDongInfo
						.getOption1Num() + "");
				activity.option2NumText.setText(activity.huoDongInfo
						.getOption2Num() + "");
				// Holds the raw vote counts, not percentages, and always has four entries;
				// numCount tells the chart how many of them to use.
				final int[] percent = new int[4];
				percent[0] = activity.huoDongInfo.getOption1Num();
				percent[1] = activity.huoDongInfo.getOption2Num();
				percent[2] = activity.huoDongInfo.getOption3Num();
				percent[3] = activity.huoDongInfo.getOption4Num();
				// slice count: 2 without a third option, else 3 or 4 depending on the fourth
				int numCount = com.easemob.b.a_2.j(activity.huoDongInfo.getOption3Text()) ? 2
						: !com.easemob.b.a_2.j(activity.huoDongInfo.getOption4Text()) ? 4 : 3;
				final PieChartView view = new PieChartView(activity.mContext,
						percent, numCount);
				// LinearLayout.LayoutParams sizes are in pixels, so the chart is 750 by 750 px
				// with a 30 px top margin.
				final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(750, 750);
				layoutParams.topMargin = 30;
				// The chart of an earlier load is replaced.
				activity.voteResultContainer.removeAllViews();
				activity.voteResultContainer.addView(view, layoutParams);
			} else {
				// Hides the vote result block and the divider above it.
				activity.voteResultLayout.setVisibility(View.GONE);
				activity.dividerView.setVisibility(View.GONE);
			}
		} else {
			ToastUtil.showShortToast(activity.mContext, "获取活动信息失败!");
		}
		// Reached on both outcomes, so the dialog opened before the request always closes on a
		// reply.
		activity.stopProgressDialog();

	}



}
