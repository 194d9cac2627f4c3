/*
 * Stand-in for the XMPP library's StringUtils (obfuscated as org.b.a.i.s): XEP-0082 / XEP-0091 time stamps.
 */
package org.b.a.i;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class s {
	private static final String[] FORMATS = { "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyyMMdd'T'HH:mm:ss" };

	/** parseDate: the first format that reads the whole stamp wins. */
	public static Date a(String stamp) throws ParseException {
		if (stamp == null) {
			throw new ParseException("no stamp", 0);
		}
		for (String pattern : FORMATS) {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			format.setLenient(false);
			try {
				return format.parse(stamp);
			} catch (ParseException e) {
				// try the next format
			}
		}
		throw new ParseException(stamp, 0);
	}
}
