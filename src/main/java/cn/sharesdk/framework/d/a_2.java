package cn.sharesdk.framework.d;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One comment on a vote, with its replies: a() id, b() author's user id, c() time, d() text,
 * e() author's name, f() author's head image, g() replies.
 */
public final class a_2 implements Serializable {

	private int id;
	private int userId;
	private String time;
	private String content;
	private String authorName;
	private String avatar;
	private List<a_2> children = new ArrayList<a_2>();

	public final int a() {
		return id;
	}

	public final int b() {
		return userId;
	}

	public final String c() {
		return time;
	}

	public final String d() {
		return content;
	}

	public final String e() {
		return authorName;
	}

	public final String f() {
		return avatar;
	}

	public final List<a_2> g() {
		return children;
	}
}
