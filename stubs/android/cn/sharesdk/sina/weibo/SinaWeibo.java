/*
 * Stand-in for the social sign-in SDK's Weibo platform name (cn.sharesdk).
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
