/*
 * Holds the header TextView of a letter row for ContactListAdapter's view reuse.
 */
package com.renvivex.mengmeng.fragment;

import android.widget.TextView;

final class LetterViewHolder {
	TextView letterView;

	LetterViewHolder(JiZhanFragment host) {}
}
