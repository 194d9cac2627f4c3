/*
 * Stand-in for what the payment TSM client's results share: they are Parcelables (read back from the
 * service's reply); the stand-ins carry no fields.
 */
package com.unionpay.d.c;

import android.os.Parcel;
import android.os.Parcelable;

public class TsmResult implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
