/*
 * Parcelable creator that rebuilds a ParcelableItem from a Parcel and allocates typed
 * ParcelableItem arrays.
 */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableItemCreator implements Parcelable.Creator
{

	public final Object createFromParcel(Parcel parcel)
	{
		return new ParcelableItem(parcel, (byte) 0);
	}

	public final Object[] newArray(int i)
	{
		return new ParcelableItem[i];
	}
}
