/*
 * Stand-in for the payment SDK's PaymentActivity. No payment service is reachable here, so no
 * charge is made: the screen answers at once that nothing was paid (pay_result "cancel") and
 * closes.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		result.putExtra("pay_result", "cancel");
		setResult(RESULT_CANCELED, result);
		finish();
	}
}
