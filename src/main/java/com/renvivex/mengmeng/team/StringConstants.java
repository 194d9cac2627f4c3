/*
 * Holds shared flag and key strings. The fields are not final, so any caller can reassign them.
 */
package com.renvivex.mengmeng.team;

/**
 * 该类保存了一些常量。
 */
public final class StringConstants {
	
	/**
	 * some string value
	 */
	public static String VALUE_TRUE = "1";
	public static String VALUE_FALSE = "0";
	
	public static String KEY_USERNAME = "username";
	public static String KEY_PASSWORD = "password";
}
