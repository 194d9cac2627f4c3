/*
 * Stand-in for a social sign-in platform of the SDK (cn.sharesdk): showUser answers the listener
 * with the user registered through ShareSDK.setSignedInUser, or with an error.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	/** the action code of showUser */
	public static final int ACTION_USER_INFOR = 8;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disable) {
	}

	public void showUser(String account) {
		if (listener == null) {
			return;
		}
		HashMap<String, Object> user = ShareSDK.signedInUser(name);
		if (user != null) {
			listener.onComplete(this, ACTION_USER_INFOR, user);
		} else {
			listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + ": not signed in"));
		}
	}
}
