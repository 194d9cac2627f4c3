/*
 * Stand-in for the chat SDK's text body of a message, a Parcelable (ParcelableItemCreator rebuilds it).
 */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableItem implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ParcelableItemCreator();
	final String message;

	ParcelableItem(Parcel in, byte unused) {
		message = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(message);
	}
}
