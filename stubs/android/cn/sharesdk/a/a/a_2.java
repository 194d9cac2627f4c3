/*
 * Stand-in for the social sign-in SDK's WeChat platform (cn.sharesdk), under the obfuscated name the
 * app reads its name from.
 */
package cn.sharesdk.a.a;

public class a_2 {
	/** the platform name */
	public static final String a = "Wechat";
}
