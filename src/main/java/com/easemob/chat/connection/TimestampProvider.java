package com.easemob.chat.connection;

import java.text.ParseException;
import java.util.Date;

import org.b.a.d.m;
import org.b.a.f.b_2;
import org.b.a.i.s;
import org.xmlpull.v1.XmlPullParser;

/**
 * Timestamp Provider parses the stamp attribute and fills a FollowListCallback instance with
 * the date, or with the epoch if the stamp can't be parsed.
 *
 */
public final class TimestampProvider implements b_2
{
    /**
     * A missing or unparsable stamp that raises ParseException yields the epoch, Date(0), so
     * callers always get a date.
     */
    @Override
    public final m a(XmlPullParser xmlPullParser)
    {
        String stamp = xmlPullParser.getAttributeValue("", "stamp");
        Date date;
        try
        {
            date = s.a(stamp);
        }
        catch (ParseException e)
        {
            date = new Date(0L);
        }
        return new FollowListCallback(date);
    }
}
