/*
 * Click handler that posts an accept or reject decision for one challenge record to the
 * request-record URL, with the record id, the chosen result and the current user id. It keeps
 * result, both buttons and the activity in package fields so that ChallengeDecisionCallback can
 * update the row when the reply arrives.
 */
package com.renvivex.mengmeng.activity.geren;

import android.view.View;
import android.widget.Button;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.net.http.HttpClient;
import com.renvivex.mengmeng.net.http.HttpClientFactory;
import com.renvivex.mengmeng.net.http.RequestParams;
import com.renvivex.mengmeng.team.AppUrls;

final class ChallengeDecisionListener implements View.OnClickListener {

	private int recordId;
	/**
	 * Read back by the callback, which treats 1 as accept and -1 as reject.
	 */
	int result;
	Button statusButton;
	Button otherButton;
	DuiZhanJiLuActivity activity;

	public ChallengeDecisionListener(DuiZhanJiLuActivity activity2,
			int record_id, int result, Button statusView, Button actionButton) {
		this.activity = activity2;
		this.recordId = record_id;
		this.result = result;
		this.statusButton = statusView;
		this.otherButton = actionButton;
	}

	@Override
	public final void onClick(View view) {
		// The dialog started here is stopped by ChallengeDecisionCallback in both onSuccess and
		// onFailure.
		activity.startProgressDialog("");
		HttpClient client = HttpClientFactory.getClient();
		RequestParams params = new RequestParams();
		params.put("action", "ju_jue_or_tong_yi");
		params.put("request_record_id", recordId);
		params.put("processResult", result);
		params.put("userid", MainActivity.userId);

		client.post(AppUrls.requestRecordUrl, params,
				new ChallengeDecisionCallback(this));
	}
}
