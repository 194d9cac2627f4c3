package com.renvivex.mengmeng.team;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Each time1 value is computed once, when this class loads, so every request in one process sends
 * the same timestamp.
 */
public final class AppUrls {
	/**
	 * 请求用户操作
	 */
	public static String userUrl = "http://203.0.113.10/MengMengServer/UserServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String leagueUrl = "http://203.0.113.10/MengMengServer/LianSaiServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String teamUrl = "http://203.0.113.10/MengMengServer/FootballTeamServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String uploadUrl = "http://203.0.113.10/MengMengServer/UploadServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String articleUrl = "http://203.0.113.10/MengMengServer/ArticleServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String suggestUrl = "http://203.0.113.10/MengMengServer/SuggestServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String matchUrl = "http://203.0.113.10/MengMengServer/SaiChengServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String duelUrl = "http://203.0.113.10/MengMengServer/DuiZhanServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String requestRecordUrl = "http://203.0.113.10/MengMengServer/RequestRecordServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String imageUrl = "http://203.0.113.10/MengMengServer/YingXiangServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String activityUrl ="http://203.0.113.10/MengMengServer/HuoDongServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String gstpUrl ="http://203.0.113.10/MengMengServer/GSTPServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String shareUrl ="http://203.0.113.10/MengMengServer/ZhuanfaServlet"
			+ "?time1=" + System.currentTimeMillis();

	/**
	 * True only when an active network exists and reports CONNECTED. A missing ConnectivityManager
	 * also gives false.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

}
