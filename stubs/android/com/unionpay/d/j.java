/*
 * Stand-in for the payment TSM service's interface stub (com.unionpay.d.j): the service as seen through its
 * binder. No TSM service exists here, so nothing is ever called through it.
 */
package com.unionpay.d;

import android.os.IBinder;

public class j {
	private final IBinder binder;

	private j(IBinder binder) {
		this.binder = binder;
	}

	/** asInterface */
	public static j a(IBinder binder) {
		return binder == null ? null : new j(binder);
	}
}
