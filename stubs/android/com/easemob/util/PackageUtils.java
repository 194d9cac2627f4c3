/*
 * Stand-in for the chat SDK's package helper: the packages of the processes running on the device.
 */
package com.easemob.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.ActivityManager;
import android.content.Context;

public class PackageUtils {
	public static List<String> getRunningPackages(Context context) {
		List<String> packages = new ArrayList<String>();
		List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.pkgList != null) {
					packages.addAll(Arrays.asList(process.pkgList));
				}
			}
		}
		return packages;
	}
}
