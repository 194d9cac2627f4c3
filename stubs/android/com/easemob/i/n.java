/*
 * Stand-in for the chat SDK's pinyin token: c is the token's text in pinyin (or the character
 * itself when it is not a hanzi).
 */
package com.easemob.i;

public class n {
	public String c;

	n(String target) {
		this.c = target;
	}
}
