/*
 * Orders pairs by their long first value, largest first, comparing unboxed primitives; the
 * fragment argument is not kept.
 */
package com.renvivex.mengmeng.fragment;

import android.util.Pair;

import com.easemob.chat.U;

import java.util.Comparator;

// 按最后一条消息时间倒序排列
final class MessageTimeComparator implements Comparator<Pair<Long, U>> {
	MessageTimeComparator(ConversationFragment fragment) {
	}

	/**
	 * Keys 5 and 9 return 1, so 9 sorts ahead; equal keys return 0.
	 */
	public int compare(Pair<Long, U> lhs, Pair<Long, U> rhs) {
		if (lhs.first.longValue() == rhs.first.longValue()) {
			return 0;
		} else if (rhs.first.longValue() > lhs.first.longValue()) {
			return 1;
		} else {
			return -1;
		}
	}
}
