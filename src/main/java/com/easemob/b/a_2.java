/*
 * Static helpers with no state beyond constants: emptiness checks, relative-time and percentage
 * text, countdown digits, dp and screen-width conversion, pinyin of names, saving image bytes to
 * external storage, and a blocking multipart upload. a(String, String) wraps one path in a list
 * for a(List, String). That method streams each file through copy and returns either the server
 * body or the fixed failure reply.
 */
package com.easemob.b;

import android.content.Context;
import android.os.Environment;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 应用的通用工具：判空、时间和百分比文字、尺寸换算、图片上传。
 */
public final class a_2 extends TsmKeys {

	/**
	 * Millisecond spans that a(Date) uses to pick a unit; each is a whole multiple of the one
	 * before, so diff / unit truncates to whole units.
	 */
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/** 上传失败时的回复，与服务器的回复同形（title 不为 "1"）。 */
	private static final String UPLOAD_FAILED = "{\"title\":\"0\"}";

	/** null 或空字符串 */
	public static boolean j(String s) {
		return s == null || s.length() == 0;
	}

	/** null，或空的集合、Map、字符串 */
	public static boolean b(Object o) {
		// Only Collection, Map and CharSequence are checked for size; any other non-null object,
		// including an empty array, counts as not empty.
		if (o == null)
			return true;
		if (o instanceof Collection)
			return ((Collection<?>) o).isEmpty();
		if (o instanceof Map)
			return ((Map<?, ?>) o).isEmpty();
		if (o instanceof CharSequence)
			return ((CharSequence) o).length() == 0;
		return false;
	}

	/**
	 * 相对现在的时间：过去的为“刚刚 / N分钟前 / N小时前 / N天前”，将来的为“N分钟后 / N小时后 / N天后”。
	 * null（日期解析失败）为空字符串。
	 */
	public static String a(Date date) {
		if (date == null)
			return "";
		// A positive diff means the date lies ahead and picks the future suffix; the sign is then
		// dropped so one ladder of units serves both directions. Example: 90 minutes ago gives
		// 5,400,000 ms, which is past HOUR, so the result is 1 hour with the past suffix.
		long diff = date.getTime() - System.currentTimeMillis();
		String suffix = diff > 0 ? "后" : "前";
		diff = Math.abs(diff);
		// Under a minute, the past case has its own word, while the future case is rounded up to
		// one minute.
		if (diff < MINUTE)
			return suffix.equals("前") ? "刚刚" : "1分钟后";
		if (diff < HOUR)
			return diff / MINUTE + "分钟" + suffix;
		if (diff < DAY)
			return diff / HOUR + "小时" + suffix;
		return diff / DAY + "天" + suffix;
	}

	/** 百分比文字，最多两位小数，如 1/3 为 "33.33%"，1/2 为 "50%"；总数为 0 时为 "0%"。 */
	public static String a(int count, int total) {
		// Float.toString and BigDecimal keep the two-decimal value as printed, stripTrailingZeros
		// drops a trailing .0, and toPlainString keeps 50 from printing as 5E+1.
		return new BigDecimal(Float.toString(b(count, total))).stripTrailingZeros().toPlainString() + "%";
	}

	/** 百分数（0 到 100，两位小数），饼图扇区的值。 */
	public static float b(int count, int total) {
		if (total == 0)
			return 0;
		// Scales to hundredths before rounding so that two decimals survive: 1 of 3 gives 3333.33,
		// which rounds to 3333 and becomes 33.33.
		return Math.round(count * 10000f / total) / 100f;
	}

	/** 比例（0 到 1），投票结果条的宽度系数。 */
	public static float c(int count, int total) {
		if (total == 0)
			return 0;
		return (float) count / total;
	}

	/** 屏幕宽度（px） */
	public static int c(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** dp 转 px */
	public static int a(Context context, float dp) {
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
		// density 1.5 gives 4.5, plus 0.5, so 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 路径所在的目录（带结尾的 "/"） */
	public static String h(String path) {
		// With no slash, lastIndexOf returns -1, so the result is the empty string.
		return path.substring(0, path.lastIndexOf('/') + 1);
	}

	/** 昵称的拼音（小写、无声调）；非汉字原样保留。 */
	public static String i(String text) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder out = new StringBuilder();
		for (char ch : text.toCharArray()) {
			String[] pinyin = null;
			try {
				// pinyin4j returns null for characters that are not Chinese; for a character with
				// several readings, only the first element is used.
				pinyin = PinyinHelper.toHanyuPinyinStringArray(ch, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			out.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(ch));
		}
		return out.toString();
	}

	/**
	 * 对战倒计时的六个数字：时(十位、个位)、分(十位、个位)、秒(十位、个位)。剩余时间为
	 * start + end - 现在（end 为对战时长，与 DuiZhanAdapter 的计算相同），到时全为 "0"。
	 */
	public static String[] a(long start, long end) {
		// Clamped at zero so a past end gives all zeros, then split into two digits per field:
		// 7,509 seconds left is 2 h 5 m 9 s, giving 0,2,0,5,0,9.
		long left = Math.max(0, start + end - System.currentTimeMillis()) / 1000;
		long hour = left / 3600;
		long minute = left % 3600 / 60;
		long second = left % 60;
		return new String[] { String.valueOf(hour / 10), String.valueOf(hour % 10),
				String.valueOf(minute / 10), String.valueOf(minute % 10),
				String.valueOf(second / 10), String.valueOf(second % 10) };
	}

	/** 把下载的图片存到 /MM/images/ 下，返回保存的路径。 */
	public static String a(byte[] data, String name) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory() + "/MM/images/");
		if (!dir.exists() && !dir.mkdirs())
			throw new IOException("cannot create " + dir);
		File file = new File(dir, name);
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			out.close();
		}
		return file.getPath();
	}

	/** 上传一个文件，见 a(List, String)。 */
	public static String a(String path, String url) {
		List<String> paths = new ArrayList<String>();
		paths.add(path);
		return a(paths, url);
	}

	/**
	 * 以 multipart/form-data POST 上传这些文件（每个一段，字段名 "file"，带文件名），阻塞直到回复，
	 * 返回回复正文；连接或读取出错、或状态不是 200 时返回 {"title":"0"}。
	 */
	public static String a(List<String> paths, String url) {
		String boundary = "----MengMeng" + System.currentTimeMillis();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			for (String path : paths) {
				File file = new File(path);
				// Each part is a boundary line, a disposition with the field name and the file's
				// own name, a generic content type and a blank line, followed by the raw bytes and
				// a closing CRLF.
				out.write(("--" + boundary + "\r\n"
						+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
						+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The trailing -- ends the body; an empty list sends only this line.
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return UPLOAD_FAILED;
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return UPLOAD_FAILED;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * Writes only the n bytes that each read filled, until read returns -1 at end of stream.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1)
			out.write(buffer, 0, n);
	}
}
