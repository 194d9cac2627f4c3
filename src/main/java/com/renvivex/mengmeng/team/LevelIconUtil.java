/*
 * Maps a numeric level to one of 16 tiers, then to a drawable id from one of two tier tables. The
 * three public methods repeat the same threshold ladder. A change to the bands must therefore be
 * made in all three to keep icon, badge and index in step. Both tables are filled once in the
 * static block, with keys 1 through 16.
 */
package com.renvivex.mengmeng.team;

import android.util.SparseIntArray;

import cn.sharesdk.demo.tpl.R;

/**
 * 根据等级返回相应的徽章。
 */
public final class LevelIconUtil {
	/**
	 * Tier to drawable id for getLevelIcon.
	 */
	private static SparseIntArray positiveLevelIcons = new SparseIntArray();
	/**
	 * Tier to drawable id for getLevelBadge, with the same keys.
	 */
	private static SparseIntArray badgeLevelIcons = new SparseIntArray();
	static {

		positiveLevelIcons.put(1, R.drawable.p_1);
		positiveLevelIcons.put(2, R.drawable.p_2);
		positiveLevelIcons.put(3, R.drawable.p_3);
		positiveLevelIcons.put(4, R.drawable.p_4);
		positiveLevelIcons.put(5, R.drawable.p_5);
		positiveLevelIcons.put(6, R.drawable.p_6);
		positiveLevelIcons.put(7, R.drawable.p_7);
		positiveLevelIcons.put(8, R.drawable.p_8);

		positiveLevelIcons.put(9, R.drawable.p_9);
		positiveLevelIcons.put(10, R.drawable.p_10);
		positiveLevelIcons.put(11, R.drawable.p_11);
		positiveLevelIcons.put(12, R.drawable.p_12);
		positiveLevelIcons.put(13, R.drawable.p_13);
		positiveLevelIcons.put(14, R.drawable.p_14);
		positiveLevelIcons.put(15, R.drawable.p_15);
		positiveLevelIcons.put(16, R.drawable.p_16);

		badgeLevelIcons.put(1, R.drawable.j_1);
		badgeLevelIcons.put(2, R.drawable.j_2);
		badgeLevelIcons.put(3, R.drawable.j_3);
		badgeLevelIcons.put(4, R.drawable.j_4);
		badgeLevelIcons.put(5, R.drawable.j_5);
		badgeLevelIcons.put(6, R.drawable.j_6);
		badgeLevelIcons.put(7, R.drawable.j_7);
		badgeLevelIcons.put(8, R.drawable.j_8);

		badgeLevelIcons.put(9, R.drawable.j_9);
		badgeLevelIcons.put(10, R.drawable.j_10);
		badgeLevelIcons.put(11, R.drawable.j_11);
		badgeLevelIcons.put(12, R.drawable.j_12);
		badgeLevelIcons.put(13, R.drawable.j_13);
		badgeLevelIcons.put(14, R.drawable.j_14);
		badgeLevelIcons.put(15, R.drawable.j_15);
		badgeLevelIcons.put(16, R.drawable.j_16);
	}

	/**
	 * Levels of zero or below keep tier 1, levels 1–14 give tier 2, 15–29 give tier 3, and so on
	 * up to 300000 and above, which give tier 16. For example, level 120 first passes the "< 200"
	 * test and maps to tier 6.
	 */
	public static int getLevelIcon(int level) {
		int levelIdx = 1;
		// Each upper bound is exclusive, so level 15 already lands in tier 3 and level 300000 in
		// tier 16.
		if (level > 0) {
			if (level > 0 && level < 15)
				levelIdx = 2;
			else if (level < 30)
				levelIdx = 3;
			else if (level < 50)
				levelIdx = 4;
			else if (level < 100)
				levelIdx = 5;
			else if (level < 200)
				levelIdx = 6;
			else if (level < 500)
				levelIdx = 7;
			else if (level < 1000)
				levelIdx = 8;
			else if (level < 2500)
				levelIdx = 9;
			else if (level < 5000)
				levelIdx = 10;
			else if (level < 10000)
				levelIdx = 11;
			else if (level < 30000)
				levelIdx = 12;
			else if (level < 60000)
				levelIdx = 13;
			else if (level < 100000)
				levelIdx = 14;
			else if (level < 300000)
				levelIdx = 15;
			else if (+level >= 300000)
				levelIdx = 16;
		}
		// Every tier from 1 to 16 has an entry, so this lookup never falls back to
		// SparseIntArray's default of 0.
		return positiveLevelIcons.get(levelIdx);
	}

	/**
	 * Uses the same tiers as getLevelIcon, looked up in badgeLevelIcons instead.
	 */
	public static int getLevelBadge(int level) {
		int levelIdx = 1;
		if (level > 0) {
			if (level > 0 && level < 15)
				levelIdx = 2;
			else if (level < 30)
				levelIdx = 3;
			else if (level < 50)
				levelIdx = 4;
			else if (level < 100)
				levelIdx = 5;
			else if (level < 200)
				levelIdx = 6;
			else if (level < 500)
				levelIdx = 7;
			else if (level < 1000)
				levelIdx = 8;
			else if (level < 2500)
				levelIdx = 9;
			else if (level < 5000)
				levelIdx = 10;
			else if (level < 10000)
				levelIdx = 11;
			else if (level < 30000)
				levelIdx = 12;
			else if (level < 60000)
				levelIdx = 13;
			else if (level < 100000)
				levelIdx = 14;
			else if (level < 300000)
				levelIdx = 15;
			else if (+level >= 300000)
				levelIdx = 16;
		}
		return badgeLevelIcons.get(levelIdx);
	}

	/**
	 * Returns the tier itself, from 1 to 16, without any table lookup.
	 */
	public static int getLevelIndex(int level) {
		int levelIdx = 1;
		if (level > 0) {
			if (level > 0 && level < 15)
				levelIdx = 2;
			else if (level < 30)
				levelIdx = 3;
			else if (level < 50)
				levelIdx = 4;
			else if (level < 100)
				levelIdx = 5;
			else if (level < 200)
				levelIdx = 6;
			else if (level < 500)
				levelIdx = 7;
			else if (level < 1000)
				levelIdx = 8;
			else if (level < 2500)
				levelIdx = 9;
			else if (level < 5000)
				levelIdx = 10;
			else if (level < 10000)
				levelIdx = 11;
			else if (level < 30000)
				levelIdx = 12;
			else if (level < 60000)
				levelIdx = 13;
			else if (level < 100000)
				levelIdx = 14;
			else if (level < 300000)
				levelIdx = 15;
			else if (+level >= 300000)
				levelIdx = 16;
		}
		return levelIdx;
	}
}
