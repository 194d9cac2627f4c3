/*
 * Stand-in for the payment TSM (secure element) client's manager (com.unionpay.d.m), a billing device
 * service. No TSM service exists on this device, so it is never bound (e stays null, f false) and every call
 * answers NOT_AVAILABLE: nothing is paid or bound. The listeners (p) hear when the service connects or goes.
 */
package com.unionpay.d;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.unionpay.d.b.ae;

public class m {
	public static final int NOT_AVAILABLE = -1;
	private static final List<p> listeners = new CopyOnWriteArrayList<p>();
	private final Context context;
	/** The TSM service once bound (o sets it). */
	volatile j e;
	volatile boolean f;
	/** Per command type, the callbacks waiting for a reply, by request id. */
	final HashMap[] H = new HashMap[30];
	/** Per command type, whether requests are waiting. */
	final int[] I = new int[30];
	final Handler K;

	public m(Context context) {
		this.context = context;
		this.K = new Handler(Looper.getMainLooper(), new n(this));
		for (int i = 0; i < H.length; i++) {
			H[i] = new HashMap();
		}
	}

	public static void a(p listener) {
		listeners.add(listener);
	}

	/** The service connected. */
	static void b() {
		for (p listener : listeners) {
			listener.onTsmConnected();
		}
	}

	/** The service went. */
	static void c() {
		for (p listener : listeners) {
			listener.onTsmDisconnected();
		}
	}

	/** Hands a reply to the request's callback. */
	static void a(c_2 callback, Bundle reply) {
		if (callback != null) {
			callback.a(reply);
		}
	}

	public Context a() {
		return context;
	}

	/** Asks the service for its session data. */
	public int a(int mode, String[] out) {
		return status();
	}

	/** Opens the session with the data. */
	public int a(String data, String[] out) {
		return status();
	}

	/** Sends a command of any type. */
	public int a(ae request, c_2 callback) {
		return status();
	}

	public int a(ae request, c_2 callback, f listener) {
		return status();
	}

	/** There is no TSM service to ask. */
	private int status() {
		return NOT_AVAILABLE;
	}
}
