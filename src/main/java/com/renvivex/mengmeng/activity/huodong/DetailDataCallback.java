/*
 * Handles the response to the activity-detail request. It parses the JSON body into an ArticleInfo
 * and stores its content in the activity's huoDongInfo and praiseUsers fields. It then fills every
 * detail view from that content and attaches the click listeners for phone, praise, comment,
 * forward, sign-up and voting. Most of those listeners receive this callback and reach the
 * activity through its activity field, so they read huoDongInfo at click time. The sign-up area
 * has three states (already signed up, sign-up open, no sign-up), and the vote area either draws a
 * pie chart of results or wires single- or multi-choice option listeners. The progress dialog is
 * stopped on failure and after both success branches.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.ArticleInfo;
import com.renvivex.mengmeng.model.HuoDongComment;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;
import com.renvivex.mengmeng.view.xclchart.PieChartView;
import com.easemob.b.a_2;

final class DetailDataCallback extends ResponseCallback {

    /**
     * Package-visible so that listeners built with DetailDataCallback.this, such as
     * PhoneCallClickListener, can reach the activity and its huoDongInfo through owner.activity.
     */
    final HuoDongDetailActivity activity;

    DetailDataCallback(HuoDongDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Network failure: shows the generic exception string as a toast, then closes the progress
     * dialog so the screen does not stay blocked.
     */
    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(
                activity.mContext,
                activity.getResources().getString(
                        R.string.exception));
        activity.stopProgressDialog();
    }

    @Override
    public final void onSuccess(byte[] response) {
        // new String(byte[]) decodes the body with the platform default charset before the JSON is
        // mapped onto ArticleInfo.
        ArticleInfo info = JsonUtil.fromJson(new String(response),
                ArticleInfo.class);
        // The success path runs only when the parsed title field equals
        // StringConstants.VALUE_TRUE. Any other value shows the failure toast in the else branch,
        // and no view is updated.
        if (info.getTitle().equals(StringConstants.VALUE_TRUE)) {
            // The parsed content replaces huoDongInfo on every successful load. praiseUsers is
            // later searched for the current user's own sign-up record.
            activity.huoDongInfo = info.getContent();
            activity.praiseUsers = activity.huoDongInfo.getItems();
            activity.imageLoader.displayImage(
                    activity.huoDongInfo.getCoverUrl(),
                    activity.coverImage, activity.optionsSquare);
            activity.imageLoader.displayImage(activity.huoDongInfo
                    .getAccount().getAvatarUrl(), activity.headImage,
                    activity.optionsCircle);
            activity.headImage.setOnClickListener(new OpenFarmerProfileListener(activity, activity
                    .huoDongInfo.getFontSize()));
            // Verified accounts get the level badge drawable and others get the plain level icon,
            // and both are chosen by the same account level.
            activity.levelImage.setBackground(activity.huoDongInfo
                    .getAccount().isVerified() ? activity
                    .getResources().getDrawable(
                            LevelIconUtil.getLevelBadge(activity.huoDongInfo
                                    .getAccount().getLevel()))
                    : activity.getResources().getDrawable(
                            LevelIconUtil.getLevelIcon(activity.huoDongInfo
                                    .getAccount().getLevel())));
            activity.initiatorNameText.setText(activity.huoDongInfo
                    .getAccount().getNickname());
            activity.activityPhoneText.setText(activity.huoDongInfo
                    .getPhone());
            // The phone listener reads the number from activity.huoDongInfo when it is clicked,
            // not now, so it always uses the most recently loaded detail.
            activity.activityPhoneText
                    .setOnClickListener(new PhoneCallClickListener(
                            DetailDataCallback.this));
            activity.activityNameText.setText(activity.huoDongInfo
                    .getName());
            // Shows start date and address joined by two spaces, a bar and two spaces, for example
            // "startDate  |  address".
            activity.timeAddressText.setText(activity.huoDongInfo
                    .getStartDate()
                    + "  |  "
                    + activity.huoDongInfo.getAddress());
            // Appending "" turns each count into a String, so setText treats it as text. An int
            // passed directly would be looked up as a string resource id.
            activity.hotText
                    .setText(activity.huoDongInfo.getHot() + "");
            activity.forwardNumText.setText(activity.huoDongInfo
                    .getForwardCount() + "");
            activity.praiseNumText.setText(activity.huoDongInfo
                    .getPraiseCount() + "");
            activity.commentNumText.setText(activity.huoDongInfo
                    .getCommentCount() + "");
            // The heart image reflects whether the current user has already praised this activity:
            // the highlighted drawable if so, the plain one otherwise.
            if (activity.huoDongInfo.isPraised()) {
                activity.praiseImage.setBackground(activity
                        .getResources().getDrawable(
                                R.drawable.xihuan_gaoliang));
            } else {
                activity.praiseImage.setBackground(activity
                        .getResources().getDrawable(
                                R.drawable.xihuan));
            }
            // The praise listener is given the heart image, hot count and praise count views it
            // may need to change.
            activity.praiseLayout
                    .setOnClickListener(new LikeClickListener(activity,
                            activity.praiseImage,
                            activity.hotText,
                            activity.praiseNumText));
            activity.commentLayout
                    .setOnClickListener(new CommentClickListener(DetailDataCallback.this));
            // Forwarding is tagged with the huo-dong share type, the current user id and this
            // activity's id converted to a String.
            activity.forwardLayout.setOnClickListener(new ShareClickListener(
                    activity, "zhuan_fa_type_huo_dong",
                    MainActivity.userId, activity.huoDongInfo.getId()
                    + ""));
            activity.locationText.setText(activity.huoDongInfo
                    .getAddress());
            activity.mapText.setText(activity.huoDongInfo.getMap());
            // A one-day activity shows a single date, and otherwise the range is shown as "start -
            // end".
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
            activity.budgetText
                    .setText(activity.huoDongInfo.getBudget());
            // A null base URL means relative links in the HTML body are not resolved against any
            // server address.
            activity.contentWebView.loadDataWithBaseURL(null,
                    activity.huoDongInfo.getContentHtml(),
                    "text/html", "UTF-8", null);
            // The sign-up deadline line is built from the start date plus the time, separated by
            // two spaces.
            activity.signUpDeadlineText.setText(activity.huoDongInfo
                    .getStartDate()
                    + "  "
                    + activity.huoDongInfo.getTime());
            activity.voteContentText.setText(activity.huoDongInfo
                    .getVoteTitle());
            // Already signed up: the form is hidden, the user's submitted details are shown, and
            // the button is disabled with the signed-up label and background.
            if (activity.huoDongInfo.isSignedUp()) {
                activity.signUpLayout.setVisibility(View.GONE);
                activity.signUpInfoLayout.setVisibility(View.VISIBLE);
                activity.signUpButton.setText("已报名");
                activity.signUpButton
                        .setBackground(activity.getResources()
                                .getDrawable(R.drawable.yibaoming));
                activity.signUpButton.setEnabled(false);
                // look up the current user's own sign-up record
                HuoDongComment signUpInfo = new HuoDongComment();
                for (HuoDongComment item : activity.praiseUsers) {
                    if (item.getUserId() == Integer
                            .parseInt(MainActivity.userId)) {
                        signUpInfo = item;
                        break;
                    }
                }
                // The head image and name here come from MainActivity.currentContact's owner, not
                // from signUpInfo.
                activity.imageLoader.displayImage(
                        MainActivity.currentContact.getOwner()
                                .getLastName(), activity.signUpHeadImage,
                        activity.optionsCircle);
                activity.signUpNameText
                        .setText(MainActivity.currentContact
                                .getOwner().getEmail());
                // Each detail line is shown with its label only when the activity requires that
                // field. Otherwise the whole line is hidden.
                if (activity.huoDongInfo.isPhoneRequired()) {
                    activity.signUpPhoneText.setText("电话: " + signUpInfo.getPhone());
                } else {
                    activity.signUpPhoneText.setVisibility(View.GONE);
                }
                if (activity.huoDongInfo.isWechatRequired()) {
                    activity.signUpWechatText.setText("微信: " + signUpInfo.getWechat());
                } else {
                    activity.signUpWechatText.setVisibility(View.GONE);
                }
                if (activity.huoDongInfo.isQqRequired()) {
                    activity.signUpQqText.setText("QQ: " + signUpInfo.getQq());
                } else {
                    activity.signUpQqText.setVisibility(View.GONE);
                }
                if (activity.huoDongInfo.isAgeRequired()) {
                    activity.signUpAgeText.setText("年龄: " + signUpInfo.getAge());
                } else {
                    activity.signUpAgeText.setVisibility(View.GONE);
                }
            } else {
                // hasSignUp true means a form is offered: only the edit fields the activity
                // requires stay visible. These edits are only ever hidden here, never set visible
                // again.
                if (activity.huoDongInfo.hasSignUp()) {
                    activity.signUpLayout.setVisibility(View.VISIBLE);
                    activity.signUpInfoLayout.setVisibility(View.GONE);
                    if (!activity.huoDongInfo.isPhoneRequired()) {
                        activity.phoneEdit.setVisibility(View.GONE);
                    }
                    if (!activity.huoDongInfo.isWechatRequired()) {
                        activity.wechatEdit.setVisibility(View.GONE);
                    }
                    if (!activity.huoDongInfo.isQqRequired()) {
                        activity.qqEdit.setVisibility(View.GONE);
                    }
                    if (!activity.huoDongInfo.isAgeRequired()) {
                        activity.ageEdit.setVisibility(View.GONE);
                    }
                } else {
                    // No sign-up offered: both the form and the info block are hidden, but the
                    // button below is still enabled and wired.
                    activity.signUpLayout.setVisibility(View.GONE);
                    activity.signUpInfoLayout.setVisibility(View.GONE);
                }
                // The not-yet-signed-up button is re-enabled with the sign-up label, and
                // SubmitInfoClickListener receives this callback to reach the form fields.
                activity.signUpButton.setText("报名");
                activity.signUpButton
                        .setBackground(activity.getResources()
                                .getDrawable(R.drawable.baoming));
                activity.signUpButton.setEnabled(true);
                activity.signUpButton
                        .setOnClickListener(new SubmitInfoClickListener(
                                DetailDataCallback.this));
            }

            // load vote
            if (activity.huoDongInfo.isVote()) {
                // Options 1 and 2 are always filled in. Options 3 and 4, together with their green
                // or blue markers, are hidden when a_2.j reports true for their text.
                activity.option1Text.setText(activity.huoDongInfo
                        .getOption1Text());
                activity.option2Text.setText(activity.huoDongInfo
                        .getOption2Text());
                activity.option1NumText.setText(activity.huoDongInfo
                        .getOption1Num() + "");
                activity.option2NumText.setText(activity.huoDongInfo
                        .getOption2Num() + "");
                if (a_2.j(activity.huoDongInfo.getOption3Text())) {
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
                if (a_2.j(activity.huoDongInfo.getOption4Text())) {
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
                // Results visible: the counts are shown and a pie chart replaces any earlier
                // chart, and the vote button is hidden.
                if (activity.huoDongInfo.isVoteResultVisible()) {
                    activity.option1NumText.setVisibility(View.VISIBLE);
                    activity.option2NumText.setVisibility(View.VISIBLE);
                    // Despite its name, this array holds raw vote counts for all four options.
                    // base tells the chart how many of them to use.
                    int[] percent= new int[] {
                            activity.huoDongInfo.getOption1Num(),
                            activity.huoDongInfo.getOption2Num(),
                            activity.huoDongInfo.getOption3Num(),
                            activity.huoDongInfo.getOption4Num() };
                    // base is the number of options shown. If option 3 is a_2.j-true the count is
                    // 2 whatever option 4 holds. Otherwise it is 4 when option 4 is present and 3
                    // when it is not. For example, options 1 to 3 set and option 4 a_2.j-true
                    // gives 3, and only option3NumText is made visible.
                    int base;
                    if (a_2.j(activity.huoDongInfo
                            .getOption3Text())) {
                        base = 2;
                    } else {
                        if (!a_2.j(activity.huoDongInfo
                                .getOption4Text())) {
                            base = 4;
                            activity.option3NumText.setVisibility(View.VISIBLE);
                            activity.option4NumText.setVisibility(View.VISIBLE);
                        } else {
                            base = 3;
                            activity.option3NumText.setVisibility(View.VISIBLE);
                        }
                    }
                    // LinearLayout.LayoutParams sizes are in pixels, so the chart is 750×750 px
                    // with a 30 px top margin.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            750, 750);
                    params.topMargin = 30;
                    // Clearing first keeps a reload (DetailRefreshHandler calls loadDetail again)
                    // from stacking a second chart under the first.
                    activity.voteResultLayout.removeAllViews();
                    activity.voteResultLayout.addView(new PieChartView(activity.mContext,
                            percent, base), params);
                    activity.voteButton.setVisibility(View.GONE);
                } else {
                    // Results hidden: the counts stay invisible until the user votes.
                    activity.option1NumText.setVisibility(View.GONE);
                    activity.option2NumText.setVisibility(View.GONE);
                    activity.option3NumText.setVisibility(View.GONE);
                    activity.option4NumText.setVisibility(View.GONE);
                    // Single choice adds the "（单选）" suffix and uses SelectOptionN listeners.
                    // Multi-choice adds "（多选）" and uses toggle listeners that flip the per-option
                    // checked flags, as ToggleOption3ClickListener does for option 3.
                    if (activity.huoDongInfo.isSingleChoice()) {
                        activity.voteContentText.setText(activity.huoDongInfo
                                .getVoteTitle() + "（单选）");
                        activity.option1Layout
                                .setOnClickListener(new SelectOption1ClickListener(DetailDataCallback.this));
                        activity.option2Layout
                                .setOnClickListener(new SelectOption2ClickListener(DetailDataCallback.this));
                        activity.option3Layout
                                .setOnClickListener(new SelectOption3ClickListener(DetailDataCallback.this));
                        activity.option4Layout
                                .setOnClickListener(new SelectOption4ClickListener(DetailDataCallback.this));
                    } else {
                        activity.voteContentText.setText(activity.huoDongInfo
                                .getVoteTitle() + "（多选）");
                        activity.option1Layout
                                .setOnClickListener(new ToggleTextColorListener(
                                        DetailDataCallback.this));
                        activity.option2Layout.setOnClickListener(new ToggleSecondTextColorListener(
                                DetailDataCallback.this));
                        activity.option3Layout
                                .setOnClickListener(new ToggleOption3ClickListener(
                                        DetailDataCallback.this));
                        activity.option4Layout.setOnClickListener(new ToggleOptionClickListener(
                                DetailDataCallback.this));
                    }
                    // The vote button is wired in both the single- and multi-choice modes, and
                    // only when results are not yet visible.
                    activity.voteButton.setOnClickListener(new VoteClickListener(
                            DetailDataCallback.this));
                }
            } else {
                // Activities without a vote hide both the vote block and the result chart area.
                activity.voteLayout.setVisibility(View.GONE);
                activity.voteResultLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showShortToast(activity.mContext, "获取活动信息失败!");
        }
        // Runs after both the parsed-success and the title-mismatch branches, so the dialog always
        // closes once a response arrives.
        activity.stopProgressDialog();
    }

}
