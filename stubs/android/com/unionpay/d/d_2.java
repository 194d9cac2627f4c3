/*
 * Stand-in for the payment TSM client's callback stub (com.unionpay.d.d_2), which the TSM service calls
 * with a request's outcome (q extends it).
 */
package com.unionpay.d;

import android.os.Bundle;

public abstract class d_2 {
	public abstract void onError(String errorCode, String errorDesc);

	public abstract void onResult(Bundle result);
}
