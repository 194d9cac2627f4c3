/*
 * Builds the backend's endpoint URLs once, when the class loads, by appending a servlet path and a
 * time1 query parameter to server. It also checks whether the device currently has a connected
 * network.
 */
package com.renvivex.mengmeng.team;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AppUrls {
	/**
	 * The backend's address, from the system property mengmeng.server.
	 */
	public static String server = System.getProperty("mengmeng.server", "http://203.0.113.10");

	/**
	 * 请求用户操作
	 */
	public static String userUrl = server + "/MengMengServer/UserServlet"
			+ "?time1=" + System.currentTimeMillis();

	/**
	 * Each URL captures System.currentTimeMillis() during class initialization. As a result, time1
	 * keeps one value for the whole process rather than changing per request.
	 */
	public static String leagueUrl = server + "/MengMengServer/LianSaiServlet"
			+ "?time1=" + System.currentTimeMillis();

	/**
	 * server is read only while these initializers run, so assigning it later leaves every URL
	 * string unchanged.
	 */
	public static String teamUrl = server + "/MengMengServer/FootballTeamServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String uploadUrl = server + "/MengMengServer/UploadServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String articleUrl = server + "/MengMengServer/ArticleServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String suggestUrl = server + "/MengMengServer/SuggestServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String matchUrl = server + "/MengMengServer/SaiChengServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String duelUrl = server + "/MengMengServer/DuiZhanServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String requestRecordUrl = server + "/MengMengServer/RequestRecordServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String imageUrl = server + "/MengMengServer/YingXiangServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String activityUrl =server + "/MengMengServer/HuoDongServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String gstpUrl =server + "/MengMengServer/GSTPServlet"
			+ "?time1=" + System.currentTimeMillis();

	public static String shareUrl =server + "/MengMengServer/ZhuanfaServlet"
			+ "?time1=" + System.currentTimeMillis();

	/**
	 * Returns true only when a ConnectivityManager exists and its active network reports both
	 * isConnected() and the CONNECTED state. No active network, or no service, gives false.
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
