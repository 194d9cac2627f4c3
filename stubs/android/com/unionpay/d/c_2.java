/*
 * Stand-in for the payment TSM client's request callback (com.unionpay.d.c_2): it gets the reply bundle
 * (errorCode, and result when there is one).
 */
package com.unionpay.d;

import android.os.Bundle;

public interface c_2 {
	void a(Bundle reply);
}
