/*
 * Groups three app-wide helpers: a lazily created singleton, a static stack of open BaseActivity
 * objects, and typed reads and writes of the private preference file "share_data". pushActivity
 * adds to the stack, and removeActivity or finishAll take activities off it and finish them. The
 * stack is static and shared by every caller. Only pushActivity creates it, so it must run before
 * finishAll or removeActivity.
 */
package com.renvivex.mengmeng.team;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvivex.mengmeng.activity.BaseActivity;

import java.util.Stack;

public class AppManager {

	private AppManager() {
	}

	private static Stack<BaseActivity> activityStack;

	private static AppManager instance;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public static void putPreference(Context context, String key,
			Object object) {
		SharedPreferences sp = context.getSharedPreferences("share_data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Picks the typed put method from the value's runtime class. Any other type is stored as
		// its toString() text, so reading it back needs a String default. A null value reaches
		// object.toString() and throws.
		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			editor.putString(key, object.toString());
		}
		EditorCompat.applyEditor(editor);
	}

	public static void pushActivity(BaseActivity activity) {
		if (activityStack == null) {
			activityStack = new Stack<BaseActivity>();
		}
		activityStack.add(activity);
	}

	public static Object getPreference(Context context, String key,
			Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences("share_data",
				Context.MODE_PRIVATE);
		// Returns the stored value in the type of defaultObject, or defaultObject itself when the
		// key is absent. A default of any other type, null included, yields null.
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return null;
	}

	public static void finishAll() {
		// Finishes every stacked activity from bottom to top, skipping null entries, then empties
		// the stack.
		for (int i = 0, size = activityStack.size(); i < size; i++) {
			if (null != activityStack.get(i)) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}

	public static void removeActivity(BaseActivity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}
}
