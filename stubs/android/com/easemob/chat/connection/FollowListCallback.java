/*
 * Stand-in for the chat SDK's delayed-delivery packet extension (urn:xmpp:delay), under the name its caller
 * TimestampProvider uses: the time stamp of a message kept while its receiver was offline.
 */
package com.easemob.chat.connection;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.b.a.d.m;

public class FollowListCallback implements m {
	private final Date stamp;

	public FollowListCallback(Date stamp) {
		this.stamp = stamp;
	}

	public Date getStamp() {
		return stamp;
	}

	@Override
	public String d_() {
		return "delay";
	}

	@Override
	public String e_() {
		return "urn:xmpp:delay";
	}

	@Override
	public String a() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return "<delay xmlns=\"urn:xmpp:delay\" stamp=\"" + format.format(stamp) + "\"/>";
	}
}
