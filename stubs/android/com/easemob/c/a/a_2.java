/*
 * Stand-in for the chat SDK's app-side helper (one per process, made by the app's chat helper):
 * the application context, the message notifier, whether groups / contacts / blacklist have been
 * synced with the chat server, their sync listeners, and s(), which tells the SDK's client and
 * the chat service that the app is ready for their queued roster, contact and group events.
 */
package com.easemob.c.a;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.easemob.chat.ChatClient;
import com.easemob.chat.InMemoryChatServer;
import com.easemob.chat.aq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 {
	private static a_2 instance;

	protected Context context;

	private final Notifier notifier = new Notifier();

	private volatile boolean groupsSynced;
	private volatile boolean contactsSynced;
	private volatile boolean blacklistSynced;
	private volatile boolean notified;

	private final List<g> contactSyncListeners = new CopyOnWriteArrayList<g>();
	private final List<g> blacklistSyncListeners = new CopyOnWriteArrayList<g>();

	public a_2() {
		instance = this;
	}

	public static synchronized a_2 a() {
		if (instance == null) {
			new a_2();
		}
		return instance;
	}

	public Context b() {
		return context;
	}

	public Notifier h() {
		return notifier;
	}

	/** groups synced */
	public void a(boolean success) {
		groupsSynced = success;
	}

	/** contacts synced */
	public void b(boolean success) {
		contactsSynced = success;
		for (g listener : contactSyncListeners) {
			listener.a(success);
		}
	}

	/** blacklist synced */
	public void c(boolean success) {
		blacklistSynced = success;
		for (g listener : blacklistSyncListeners) {
			listener.a(success);
		}
	}

	public boolean p() {
		return groupsSynced;
	}

	public boolean q() {
		return contactsSynced;
	}

	public boolean r() {
		return blacklistSynced;
	}

	/** the app is ready: the chat service may deliver its queued events */
	public synchronized void s() {
		if (!notified) {
			notified = true;
			ChatClient.getInstance().setAppReady();
			InMemoryChatServer.setAppReady();
		}
	}

	public void c(g listener) {
		contactSyncListeners.add(listener);
	}

	public void d(g listener) {
		contactSyncListeners.remove(listener);
	}

	public void e(g listener) {
		blacklistSyncListeners.add(listener);
	}

	public void f(g listener) {
		blacklistSyncListeners.remove(listener);
	}

	/** back to the state before a login (after a logout) */
	public void reset() {
		groupsSynced = false;
		contactsSynced = false;
		blacklistSynced = false;
		notified = false;
	}

	/** shows one notification for new chat messages */
	public class Notifier {
		private static final int ID = 341;

		/** clears the notification */
		public void a() {
			if (context != null) {
				((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ID);
			}
		}

		/** notifies a new message */
		public void b(aq message) {
			if (context == null) {
				return;
			}
			String text = message.getBody() == null ? "" : message.getBody().getMessage();
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(android.R.drawable.stat_notify_chat)
					.setContentTitle(message.getFrom())
					.setContentText(text)
					.setAutoCancel(true)
					.build();
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(ID, notification);
		}
	}
}
