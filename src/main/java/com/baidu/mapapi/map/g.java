package com.baidu.mapapi.map;

import java.io.Serializable;

/**
 * One vote of the vote list (the app's own bean under this name): a() image, b() id, c() number of
 * votes, d() text, e()..i() options 1-5, j()..n() votes per option, o() author, p() whether the
 * user has voted; a(int), b(int)..f(int) and a(boolean) set the counts and the voted flag.
 */
public final class g implements Serializable {

	private String image;
	private int id;
	private int voteCount;
	private String content;
	private String option1;
	private String option2;
	private String option3;
	private String option4;
	private String option5;
	private int option1Num;
	private int option2Num;
	private int option3Num;
	private int option4Num;
	private int option5Num;
	private Author author = new Author();
	private boolean voted;

	/** The vote's author: o() head image, H() badge, e() level, p() nickname, l() user id. */
	public static final class Author implements Serializable {
		private String avatarUrl;
		private boolean verified;
		private int level;
		private String nickname;
		private int userId;

		public final String o() {
			return avatarUrl;
		}

		public final boolean H() {
			return verified;
		}

		public final int e() {
			return level;
		}

		public final String p() {
			return nickname;
		}

		public final int l() {
			return userId;
		}
	}

	public final String a() {
		return image;
	}

	public final int b() {
		return id;
	}

	public final int c() {
		return voteCount;
	}

	public final String d() {
		return content;
	}

	public final String e() {
		return option1;
	}

	public final String f() {
		return option2;
	}

	public final String g() {
		return option3;
	}

	public final String h() {
		return option4;
	}

	public final String i() {
		return option5;
	}

	public final int j() {
		return option1Num;
	}

	public final int k() {
		return option2Num;
	}

	public final int l() {
		return option3Num;
	}

	public final int m() {
		return option4Num;
	}

	public final int n() {
		return option5Num;
	}

	public final Author o() {
		return author;
	}

	public final boolean p() {
		return voted;
	}

	public final void a(boolean voted) {
		this.voted = voted;
	}

	public final void a(int voteCount) {
		this.voteCount = voteCount;
	}

	public final void b(int num) {
		option1Num = num;
	}

	public final void c(int num) {
		option2Num = num;
	}

	public final void d(int num) {
		option3Num = num;
	}

	public final void e(int num) {
		option4Num = num;
	}

	public final void f(int num) {
		option5Num = num;
	}
}
