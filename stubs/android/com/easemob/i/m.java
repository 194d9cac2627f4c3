/*
 * Stand-in for the chat SDK's hanzi-to-pinyin converter, over pinyin4j: a(text) gives one token
 * per character, the pinyin (lower case, no tone) of a hanzi, the character itself otherwise.
 */
package com.easemob.i;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class m {
	private static final m instance = new m();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private m() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static m a() {
		return instance;
	}

	public ArrayList<n> a(String text) {
		ArrayList<n> tokens = new ArrayList<n>();
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// the format above is a valid combination
			}
			tokens.add(new n(readings != null && readings.length > 0 ? readings[0] : String.valueOf(ch)));
		}
		return tokens;
	}
}
