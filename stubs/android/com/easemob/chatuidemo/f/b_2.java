/*
 * Stand-in for the chat demo's utilities: b(context) is the class name of the activity in front,
 * followed through the activity lifecycle callbacks the chat helper registers.
 */
package com.easemob.chatuidemo.f;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class b_2 implements Application.ActivityLifecycleCallbacks {
	private static volatile String top = "";

	public static String b(Context context) {
		return top;
	}

	public void onActivityResumed(Activity activity) {
		top = activity.getClass().getName();
	}

	public void onActivityPaused(Activity activity) {
		if (top.equals(activity.getClass().getName())) {
			top = "";
		}
	}

	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	public void onActivityStarted(Activity activity) {
	}

	public void onActivityStopped(Activity activity) {
	}

	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	public void onActivityDestroyed(Activity activity) {
	}
}
