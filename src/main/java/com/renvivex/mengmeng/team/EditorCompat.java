package com.renvivex.mengmeng.team;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Saves an editor through {@link SharedPreferences.Editor#apply()} when that
 * method can be found, otherwise through commit().
 */
final class EditorCompat {
	/**
	 * Looked up once at class load. It is null when Editor has no apply method.
	 */
	private static final Method applyMethod = findApplyMethod();

	private static Method findApplyMethod() {
		try {
			Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
			return cls.getMethod("apply");
		} catch (NoSuchMethodException unused) {
			// fall through
		}
		return null;
	}

	/**
	 * Falls back to commit when apply is absent or its reflective call throws. The boolean result
	 * of commit is dropped.
	 */
	public static void applyEditor(SharedPreferences.Editor editor) {
		try {
			if (applyMethod != null) {
				applyMethod.invoke(editor);
				return;
			}
		} catch (IllegalArgumentException unused) {
			// fall through
		} catch (IllegalAccessException unused) {
			// fall through
		} catch (InvocationTargetException unused) {
			// fall through
		}
		editor.commit();
	}
}
