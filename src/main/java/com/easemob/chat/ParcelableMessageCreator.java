/*
 * Lets Android rebuild ChatMessage objects from a Parcel and allocate ChatMessage arrays while
 * unmarshalling.
 */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableMessageCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        // Elements start null; the runtime type is ChatMessage[] even though Object[] is declared.
        return new ChatMessage[size];
    }

    @Override
    public final ChatMessage createFromParcel(Parcel in) {
        return new ChatMessage(in);
    }

}
