/*
 * Stand-in for the chat SDK's registry of the packages that host its keep-alive service (ChatServiceLauncher
 * starts the service in those not running).
 */
package com.easemob.chat.connection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServiceRegistry {
	private final List<String> packageNames = new CopyOnWriteArrayList<String>();

	public void register(String packageName) {
		if (!packageNames.contains(packageName)) {
			packageNames.add(packageName);
		}
	}

	public List<String> getPackageNames() {
		return packageNames;
	}
}
