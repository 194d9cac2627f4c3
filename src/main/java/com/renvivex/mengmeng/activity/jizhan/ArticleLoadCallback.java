/*
 * Handles the reply to an article request for JiZhanWenActivity. On failure it shows a toast and
 * closes the progress dialog. On success it parses the JSON as UserInfo, and when its name equals
 * StringConstants.VALUE_TRUE it stores the profile as activity.article, fills the header views and
 * appends one inflated view per segment to contentLayout. Each segment view gets its own like,
 * comment and forward click listeners, built from that segment and the article. The progress
 * dialog is stopped after either outcome, so it is expected to be open when the request goes out.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.UserInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * Holds the activity that the results are written into; every view and field touched below is read
 * or written directly on it.
 */
final class ArticleLoadCallback extends ResponseCallback {

    private JiZhanWenActivity activity;

    ArticleLoadCallback(JiZhanWenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
        activity.stopProgressDialog();
    }

    @Override
    public final void onSuccess(byte[] response) {
        // new String(byte[]) decodes the reply with the platform default charset before the JSON
        // is parsed.
        String json = new String(response);
        UserInfo articleInfo = JsonUtil.fromJson(json, UserInfo.class);
        // The success flag travels in the name field. Any other value leaves the screen as it was
        // and only shows the toast in the else branch.
        if (articleInfo.getName().equals(StringConstants.VALUE_TRUE)) {
            activity.article = articleInfo.getProfile();
            activity.typeButton.setText(activity.article.getType());
            activity.quoteView.setText(activity.article.getQuote());
            activity.tagView.setText(activity.article.getTag());
            activity.rewardCountView.setText(activity.article.getRewardCount() + "");
            // The segment list is stored on the activity as well as iterated here.
            activity.items = activity.article.getSegments();
            // An empty segment list adds no views. Views are appended in list order, so segment 0
            // ends up first in contentLayout.
            for (int i = 0; i < activity.items.size(); i++) {
                View contentRawView;
                LinearLayout forwardLayout;
                LinearLayout pinglunLayout;
                LinearLayout dianzanLayout;
                TextView releaseTime;
                TextView lastmodifyTime;
                WebView tvSegmentNeirong;
                ImageView dianzanImage;
                TextView forwardTextView;
                TextView dianzanTextView;
                TextView pinglunTextView;
                // Segment 0 uses item_dui_zhan_wen, which also carries the title and summary
                // views, and every later segment uses item_dui_zhan_wen_fragment. Apart from that
                // and the prefix on the last-modified text, both branches bind the same views the
                // same way.
                if (i == 0) {
                    // The first segment also shows the article title and summary
                    contentRawView = activity.layoutInflater.inflate(R.layout.item_dui_zhan_wen, null);
                    TextView tvBiaoti = (TextView) contentRawView.findViewById(R.id.tv_biaoti);
                    TextView tvZhaiyao = (TextView) contentRawView.findViewById(R.id.tv_zhaiyao);
                    tvBiaoti.setText(activity.article.getTitle());
                    tvZhaiyao.setText(activity.article.getSummary());
                    // The title and the summary both use the activity's shared typeFace.
                    tvBiaoti.setTypeface(activity.typeFace);
                    tvZhaiyao.setTypeface(activity.typeFace);
                    releaseTime = (TextView) contentRawView.findViewById(R.id.tv_release_time);
                    lastmodifyTime = (TextView) contentRawView
                            .findViewById(R.id.tv_lastmodify_time);
                    contentRawView.findViewById(R.id.tv_jubao);
                    tvSegmentNeirong = (WebView) contentRawView
                            .findViewById(R.id.tv_segment_neirong);
                    forwardTextView = (TextView) contentRawView.findViewById(R.id.tv_zhuanfa_num);
                    dianzanTextView = (TextView) contentRawView
                            .findViewById(R.id.tv_dianzan_num);
                    pinglunTextView = (TextView) contentRawView.findViewById(R.id.tv_pinglun_num);
                    // The release-time view shows the segment's getTargetUrl and the last-modified
                    // view its getTitle. The three counts become text by concatenation with an
                    // empty string, so, for example, 7 clicks shows as "7".
                    releaseTime.setText(activity.items.get(i).getTargetUrl());
                    // Only the first segment gets this prefix; later segments show getTitle alone.
                    lastmodifyTime.setText("最后编辑于 " + activity.items.get(i).getTitle());
                    forwardTextView.setText(activity.items.get(i).getImpressions() + "");
                    dianzanTextView.setText(activity.items.get(i).getClicks() + "");
                    pinglunTextView.setText(activity.items.get(i).getDuration() + "");
                    // The segment description is loaded as UTF-8 HTML with a null base URL and a
                    // null history URL.
                    tvSegmentNeirong.loadDataWithBaseURL(null, activity.items.get(i).getDescription(), "text/html", "UTF-8", null);
                    forwardLayout = (LinearLayout) contentRawView.findViewById(R.id.ll_zhuanfa);
                    dianzanLayout = (LinearLayout) contentRawView.findViewById(R.id.ll_dianzan);
                    pinglunLayout = (LinearLayout) contentRawView
                            .findViewById(R.id.ll_pinglun);
                    dianzanImage = (ImageView) contentRawView
                            .findViewById(R.id.iv_dianzan);
                    // isVisible picks the highlighted xihuan_gaoliang icon or the plain xihuan
                    // icon as the like button's starting look.
                    if (activity.items.get(i).isVisible()) {
                        dianzanImage.setBackground(activity.getResources().getDrawable(
                                R.drawable.xihuan_gaoliang));
                    } else {
                        dianzanImage.setBackground(activity.getResources().getDrawable(
                                R.drawable.xihuan));
                    }
                    // The like listener gets this row's icon and count views, so the reply it
                    // triggers can update exactly this row.
                    dianzanLayout.setOnClickListener(new LikeClickListener3(activity, dianzanImage, dianzanTextView, activity.items.get(i)));
                    // Opening comments is keyed by the segment's getPosition together with the
                    // article's id and author id.
                    pinglunLayout.setOnClickListener(new OpenCommentClickListener(activity, activity.items.get(i).getPosition(), activity.article.getId(), activity.article.getAuthorId()));
                    // Forwarding uses the article id, not the segment, so every row's forward
                    // button sends the same article id with MainActivity.userId.
                    forwardLayout.setOnClickListener(new ForwardClickListener2(activity, "zhuan_fa_type_ji_zhan_wen", MainActivity.userId, activity.article.getId()));
                    // contentLayout is not cleared here, so the rows from this reply are appended
                    // after whatever it already holds.
                    activity.contentLayout.addView(contentRawView);
                } else {
                    // Later segments have no title or summary block.
                    contentRawView = activity.layoutInflater.inflate(
                            R.layout.item_dui_zhan_wen_fragment, null);
                    releaseTime = (TextView) contentRawView
                            .findViewById(R.id.tv_release_time);
                    lastmodifyTime = (TextView) contentRawView
                            .findViewById(R.id.tv_lastmodify_time);
                    contentRawView.findViewById(R.id.tv_jubao);
                    tvSegmentNeirong = (WebView) contentRawView
                            .findViewById(R.id.tv_segment_neirong);
                    forwardTextView = (TextView) contentRawView.findViewById(R.id.tv_zhuanfa_num);
                    dianzanTextView = (TextView) contentRawView
                            .findViewById(R.id.tv_dianzan_num);
                    pinglunTextView = (TextView) contentRawView.findViewById(R.id.tv_pinglun_num);
                    releaseTime.setText(activity.items.get(i).getTargetUrl());
                    lastmodifyTime.setText(activity.items.get(i).getTitle());
                    forwardTextView.setText(activity.items.get(i).getImpressions() + "");
                    dianzanTextView.setText(activity.items.get(i).getClicks() + "");
                    pinglunTextView.setText(activity.items.get(i).getDuration() + "");
                    tvSegmentNeirong.loadDataWithBaseURL(null, activity.items.get(i).getDescription(), "text/html", "UTF-8", null);
                    forwardLayout = (LinearLayout) contentRawView.findViewById(R.id.ll_zhuanfa);
                    dianzanLayout = (LinearLayout) contentRawView.findViewById(R.id.ll_dianzan);
                    pinglunLayout = (LinearLayout) contentRawView
                            .findViewById(R.id.ll_pinglun);
                    dianzanImage = (ImageView) contentRawView
                            .findViewById(R.id.iv_dianzan);
                    if (activity.items.get(i).isVisible()) {
                        dianzanImage.setBackground(activity.getResources().getDrawable(
                                R.drawable.xihuan_gaoliang));
                    } else {
                        dianzanImage.setBackground(activity.getResources().getDrawable(
                                R.drawable.xihuan));
                    }
                    dianzanLayout.setOnClickListener(new LikeClickListener3(activity, dianzanImage, dianzanTextView, activity.items.get(i)));
                    pinglunLayout.setOnClickListener(new OpenCommentClickListener(activity, activity.items.get(i).getPosition(), activity.article.getId(), activity.article.getAuthorId()));
                    forwardLayout.setOnClickListener(new ForwardClickListener2(activity, "zhuan_fa_type_ji_zhan_wen", MainActivity.userId, activity.article.getId()));
                    activity.contentLayout.addView(contentRawView);
                }
            }
        } else {
            // A parsed reply without the success flag only shows this toast; article and items
            // keep their previous values.
            ToastUtil.showShortToast(activity.mContext, "获取文章信息失败，后台出错!");
        }
        // Runs after both branches, so the dialog closes whether or not the article loaded.
        activity.stopProgressDialog();
    }

}
