/*
 * Stand-in for the chat SDK's message, a Parcelable (ParcelableMessageCreator rebuilds it): id, addresses,
 * type, chat type, direction, status, time and text body.
 */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes its fields to a Parcel in a fixed order, with enums as their names, and the Parcel
 * constructor reads them back in that same order.
 */
public class ChatMessage implements Parcelable {
	public static final Parcelable.Creator<ChatMessage> CREATOR = new ParcelableMessageCreator();
	String msgId;
	String from;
	String to;
	MessageType type;
	ConversationType2 chatType;
	MessageDirection direction;
	ActionStatus status;
	long msgTime;
	ParcelableItem body;

	ChatMessage(Parcel in) {
		msgId = in.readString();
		from = in.readString();
		to = in.readString();
		type = MessageType.parse(in.readString());
		chatType = ConversationType2.parse(in.readString());
		direction = MessageDirection.parse(in.readString());
		status = ActionStatus.valueOf(in.readString());
		msgTime = in.readLong();
		body = in.readParcelable(ParcelableItem.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(msgId);
		out.writeString(from);
		out.writeString(to);
		out.writeString(type.name());
		out.writeString(chatType.name());
		out.writeString(direction.name());
		out.writeString(status.name());
		out.writeLong(msgTime);
		out.writeParcelable(body, flags);
	}
}
