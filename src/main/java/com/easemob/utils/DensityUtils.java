/*
 * Thin wrappers that pass emptiness and screen-width checks to a_2, plus two connectivity checks
 * on the active network.
 */
package com.easemob.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.easemob.b.a_2;

import java.util.List;

/**
 * 工具方法：空串、空列表、屏幕宽度、网络状态
 */
public class DensityUtils {

	public static boolean isEmpty(String s) {
		return a_2.j(s);
	}

	public static boolean isEmptyList(List<?> list) {
		return a_2.b(list);
	}

	/** 屏幕宽度（像素） */
	public static int getScreenWidth(Context context) {
		return a_2.c(context);
	}

	/** 是否有可用网络 */
	public static boolean hasNetwork(Context context) {
		// getActiveNetworkInfo gives null when there is no default network, so both checks then
		// return false; hasDataConnection further requires an established connection, not just
		// availability.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}

	/** 是否已连上网络 */
	public static boolean hasDataConnection(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
