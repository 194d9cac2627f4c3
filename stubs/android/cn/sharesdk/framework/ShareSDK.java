/*
 * Stand-in for the social sign-in SDK (cn.sharesdk). No sign-in service is reached: a platform
 * answers with the user a test or the start class registered for it with setSignedInUser, and
 * with an error when none is registered.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
	private static final Map<String, HashMap<String, Object>> signedIn = new HashMap<String, HashMap<String, Object>>();

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}

	/** Registers the user that the platform's showUser answers with (null removes it). */
	public static synchronized void setSignedInUser(String platformName, HashMap<String, Object> user) {
		if (user == null) {
			signedIn.remove(platformName);
		} else {
			signedIn.put(platformName, user);
		}
	}

	static synchronized HashMap<String, Object> signedInUser(String platformName) {
		HashMap<String, Object> user = signedIn.get(platformName);
		return user == null ? null : new HashMap<String, Object>(user);
	}
}
