/*
 * Fills WriteJiZhanWenSecondActivity with an article fetched from the server. onSuccess parses the
 * bytes as UserInfo JSON. When its name equals StringConstants.VALUE_TRUE, it stores the profile
 * as activity.article, copies type, quote and tag into the header views, and appends one inflated
 * view per segment to contentLayout. The first segment's view also shows the article title and
 * summary. A failed request or any other name shows a toast, and the progress dialog is stopped in
 * every case.
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.net.http.ResponseCallback;
import com.renvivex.mengmeng.net.result.UserInfo;
import com.renvivex.mengmeng.team.JsonUtil;
import com.renvivex.mengmeng.team.StringConstants;
import com.renvivex.mengmeng.team.ToastUtil;

/**
 * 加载文章内容回调接口2
 */
final class ArticleLoadCallback2 extends ResponseCallback {

	private WriteJiZhanWenSecondActivity activity;

	ArticleLoadCallback2(WriteJiZhanWenSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showShortToast(activity.mContext, "网络未连接或者服务器出错!");
		activity.stopProgressDialog();
	}

	@Override
	public final void onSuccess(byte[] result) {
		UserInfo info = JsonUtil.fromJson(new String(result), UserInfo.class);
		// The name field carries the success flag here, not a user name; any value other than
		// VALUE_TRUE is reported as a backend error.
		if (info.getName().equals(StringConstants.VALUE_TRUE)) {
			activity.article = info.getProfile();
			activity.bisaiFupanButton.setText(activity.article.getType());
			activity.applicationText.setText(activity.article.getQuote());
			activity.tagText.setText(activity.article.getTag());
			// The list is stored on the activity as well as walked here, so the views stack in the
			// same order as activity.segments.
			activity.segments = activity.article.getSegments();
			// Views are only appended, never cleared, so running this twice on the same activity
			// would show every segment twice.
			for (int i = 0; i < activity.segments.size(); i++) {
				// Index 0 uses item_dui_zhan_wen, which adds title and summary views; for example,
				// three segments give one full item followed by two item_dui_zhan_wen_fragment
				// items.
				if (i == 0) {
					View view = activity.layoutInflater.inflate(R.layout.item_dui_zhan_wen, null);
					TextView biaotiView = (TextView) view.findViewById(R.id.tv_biaoti);
					TextView zhaiyaoView = (TextView) view.findViewById(R.id.tv_zhaiyao);
					biaotiView.setText(activity.article.getTitle());
					zhaiyaoView.setText(activity.article.getSummary());
					
					TextView releaseTimeView = (TextView) view.findViewById(R.id.tv_release_time);
					TextView lastmodifyTimeView = (TextView) view.findViewById(R.id.tv_lastmodify_time);
					TextView jubaoView = (TextView) view.findViewById(R.id.tv_jubao);
					jubaoView.setText("编辑");
					
					WebView segmentContentView = (WebView) view.findViewById(R.id.tv_segment_neirong);
					TextView zhuanfaNumView = (TextView) view.findViewById(R.id.tv_zhuanfa_num);
					TextView dianzanNumView = (TextView) view.findViewById(R.id.tv_dianzan_num);
					TextView pinglunNumView = (TextView) view.findViewById(R.id.tv_pinglun_num);
					releaseTimeView.setText(activity.segments.get(i).getTargetUrl());//创建时间
					lastmodifyTimeView.setText(activity.segments.get(i).getTitle());//最后修改时间
					// The counts are numbers, so +"" turns them into strings; passing a bare int
					// to setText would make Android read it as a string resource id.
					zhuanfaNumView.setText(activity.segments.get(i).getImpressions()+"");//转发数
					dianzanNumView.setText(activity.segments.get(i).getClicks()+"");//点赞数
					pinglunNumView.setText(activity.segments.get(i).getDuration()+"");//评论数
					// The description is rendered as HTML in UTF-8 with a null base URL, so
					// relative links inside it have no page to resolve against.
					segmentContentView.loadDataWithBaseURL(null, activity.segments.get(i).getDescription(), "text/html", "UTF-8", null);
					activity.contentLayout.addView(view);
				} else {
					View view = activity.layoutInflater.inflate(R.layout.item_dui_zhan_wen_fragment, null);
					TextView releaseTimeView = (TextView) view.findViewById(R.id.tv_release_time);
					TextView lastmodifyTimeView = (TextView) view.findViewById(R.id.tv_lastmodify_time);
					TextView jubaoView = (TextView) view.findViewById(R.id.tv_jubao);
					jubaoView.setText("编辑");
					
					WebView segmentContentView = (WebView) view.findViewById(R.id.tv_segment_neirong);
					TextView zhuanfaNumView = (TextView) view.findViewById(R.id.tv_zhuanfa_num);
					TextView dianzanNumView = (TextView) view.findViewById(R.id.tv_dianzan_num);
					TextView pinglunNumView = (TextView) view.findViewById(R.id.tv_pinglun_num);
					releaseTimeView.setText(activity.segments.get(i).getTargetUrl());//创建时间
					lastmodifyTimeView.setText(activity.segments.get(i).getTitle());//最后修改时间
					zhuanfaNumView.setText(activity.segments.get(i).getImpressions()+"");//转发数
					dianzanNumView.setText(activity.segments.get(i).getClicks()+"");//点赞数
					pinglunNumView.setText(activity.segments.get(i).getDuration()+"");//评论数
					segmentContentView.loadDataWithBaseURL(null, activity.segments.get(i).getDescription(), "text/html", "UTF-8", null);
					activity.contentLayout.addView(view);
				}
			}
		} else {
			ToastUtil.showShortToast(activity.mContext, "获取文章信息失败，后台出错!");
		}
		// Reached on both the success and the error branch, so the dialog never stays up after a
		// reply.
		activity.stopProgressDialog();
	}

}
