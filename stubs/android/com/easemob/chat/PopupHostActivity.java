/*
 * Stand-in for a Parcelable of the chat SDK, under the name its creator (PopupHostActivityCreator) uses; the
 * files do not tell what it carries, so it keeps one string.
 */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class PopupHostActivity implements Parcelable {
	public static final Parcelable.Creator CREATOR = new PopupHostActivityCreator();
	final String value;

	PopupHostActivity(Parcel in, byte unused) {
		value = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(value);
	}
}
