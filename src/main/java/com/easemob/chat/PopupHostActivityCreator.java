/*
 * Parcelable creator that rebuilds a PopupHostActivity from a Parcel and allocates typed
 * PopupHostActivity arrays.
 */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class PopupHostActivityCreator
	implements Parcelable.Creator
{

	public final Object createFromParcel(Parcel parcel)
	{
		return new PopupHostActivity(parcel, (byte) 0);
	}

	public final Object[] newArray(int i)
	{
		return new PopupHostActivity[i];
	}
}
