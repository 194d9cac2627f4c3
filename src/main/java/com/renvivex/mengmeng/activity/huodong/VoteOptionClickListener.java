/*
 * Sends one vote for one option of one poll row when that option's view is tapped. It holds the
 * row's views, the shared counts array, the item and optionCount as package-visible fields,
 * because VoteCallback reads and changes them once the reply arrives. onClick opens a progress
 * dialog, posts the vote to AppUrls.gstpUrl and hands itself to a new VoteCallback.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.g;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;

final class VoteOptionClickListener implements View.OnClickListener {
	TouPiaoTinBuXiaLaiActivity activity;
	View bar1;
	View bar2;
	View bar3;
	View bar4;
	View bar5;
	/**
	 * The same array as the row's Nums in VoteListAdapter, incremented in place by VoteCallback.
	 */
	int[] counts;
	boolean option1Selected = false;
	boolean option2Selected = false;
	boolean option3Selected = false;
	boolean option4Selected = false;
	boolean option5Selected = false;
	/**
	 * Set to 2 to 5 by VoteListAdapter; VoteCallback hides the result slots numbered above it.
	 */
	int optionCount;
	TextView option1View;
	TextView option2View;
	TextView option3View;
	TextView option4View;
	TextView option5View;
	g item;
	TextView percent1View;
	TextView percent2View;
	TextView percent3View;
	TextView percent4View;
	TextView percent5View;
	TextView voteCountView;

	public VoteOptionClickListener(TouPiaoTinBuXiaLaiActivity activity,
			boolean option1Selected, boolean option2Selected,
			boolean option3Selected, boolean option4Selected, boolean option5Selected,
			TextView voteCountView, g item2, TextView percent1, TextView percent2, TextView percent3, TextView percent4,
			TextView percent5, View bar1, View bar22, View bar32, View bar42, View bar52, int[] counts, int optionCount, TextView option1View, TextView option2View, TextView option3View, TextView option4View, TextView option5View) {
		this.activity = activity;
		this.option1Selected = option1Selected;
		this.option2Selected = option2Selected;
		this.option3Selected = option3Selected;
		this.option4Selected = option4Selected;
		this.option5Selected = option5Selected;
		this.voteCountView = voteCountView;
		item = item2;
		percent1View = percent1;
		percent2View = percent2;
		percent3View = percent3;
		percent4View = percent4;
		percent5View = percent5;
		this.bar1 = bar1;
		this.bar2 = bar22;
		this.bar3 = bar32;
		this.bar4 = bar42;
		this.bar5 = bar52;
		this.counts = counts;
		this.optionCount = optionCount;
		this.option1View = option1View;
		this.option2View = option2View;
		this.option3View = option3View;
		this.option4View = option4View;
		this.option5View = option5View;
	}

	@Override
	public final void onClick(View v) {
		// The dialog stays open until VoteCallback's onSuccess or onFailure calls
		// stopProgressDialog.
		activity.startProgressDialog("");
		HttpClient httpclient = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "");
		params.put("userid",
				MainActivity.userId);
		// guanShuiId is item.b(), the same value CommentClickListener2 passes to the comment
		// screen.
		params.put("guanShuiId", item.b());
		// The five selection flags follow in option order as Boolean values.
		params.put("", Boolean
				.valueOf(option1Selected));
		params.put("", Boolean
				.valueOf(option2Selected));
		params.put("", Boolean
				.valueOf(option3Selected));
		params.put("", Boolean
				.valueOf(option4Selected));
		params.put("", Boolean
				.valueOf(option5Selected));
		// The listener passes itself to the callback, so the reply acts on this row's views and
		// counts.
		httpclient.post(AppUrls.gstpUrl, params, new VoteCallback(this));
	}
}
