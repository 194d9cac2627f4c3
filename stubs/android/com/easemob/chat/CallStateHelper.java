/*
 * Stand-in for the chat SDK's call manager: it places calls (Jingle over the XMPP connection; a call placed
 * without a connection waits for it, through SessionCallback), answers and declines incoming ones, times out
 * calls not answered, ends calls, and reports call states to the user's listener (through CallStateListener).
 */
package com.easemob.chat;

import java.util.Map;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import c.a.a.a.a.a.a.a.a.m;

import com.easemob.ConnectCallback;
import com.easemob.exceptions.ChatException;
import com.easemob.log.EMLog;

final class CallStateHelper {
	static final String LOG_TAG = "CallStateHelper";
	static final long CALL_TIMEOUT_MS = 50000;
	private static CallStateHelper instance;
	final CallStateChangeListener stateListener = new CallStateListener(this, (byte) 0);
	volatile CallStateChangeListener userListener;
	volatile CallSession callSession;
	volatile Timer callTimer = new Timer();
	volatile Thread callThread;
	volatile org.b.a.d.l pendingPacket;
	private volatile ConnectCallback connectCallback;
	private volatile VideoCallManager mediaSession;
	private volatile String waitingCallee;
	private volatile MediaType waitingType;
	private final Map<String, CallAcceptHandler> outgoing = new ConcurrentHashMap<String, CallAcceptHandler>();

	static synchronized CallStateHelper getInstance() {
		if (instance == null) {
			instance = new CallStateHelper();
		}
		return instance;
	}

	/** On the first connection incoming calls are listened for. */
	void init(org.b.a.S connection) {
		connection.a(new SessionInitiateHandler(this, connection), new org.b.a.c.i(m.class));
		connected();
	}

	/** On each connection a call waiting for it goes on. */
	void connected() {
		ConnectCallback callback = connectCallback;
		if (callback != null) {
			callback.onSuccess();
		}
	}

	void setCallStateListener(CallStateChangeListener listener) {
		userListener = listener;
	}

	/** Places a call on its own thread (CallStartThread). */
	void startCall(String to, MediaType type) {
		callThread = new CallStartThread(this, to, type);
		callThread.start();
	}

	void makeCall(String to, MediaType type) {
		org.b.a.S connection;
		try {
			connection = ConnectionHolder.getInstance().getXmppConnection();
		} catch (ChatException e) {
			EMLog.d(LOG_TAG, "call waits for the connection");
			waitingCallee = to;
			waitingType = type;
			setConnectCallback(new SessionCallback(this));
			return;
		}
		String callId = UUID.randomUUID().toString();
		VideoCallManager media = type == MediaType.video ? new VideoCallManager(ConnectionState.getInstance().getContext()) : null;
		CallAcceptHandler handler = new CallAcceptHandler(this, connection, callId, media, callId);
		connection.a(handler, new org.b.a.c.i(m.class));
		outgoing.put(callId, handler);
		LoadPageCallback session = (LoadPageCallback) handler.createSession(ChatIdUtils.toUserJid(to));
		handler.a.put(callId, session);
		handler.setCallSession(session);
		callSession = session;
		setMediaSession(media);
		callTimer = new Timer();
		callTimer.schedule(new CallStateCheckTask(this), CALL_TIMEOUT_MS);
		session.start();
	}

	void answerCall(IncomingCallSession session) {
		callSession = session;
		new SessionStartThread(this, session).start();
	}

	void rejectCall(IncomingCallSession session) {
		new SessionStopThread(this, session).start();
	}

	/** Ends the call on its own thread (EndCallTask). */
	void endCall() {
		new Thread(new EndCallTask(this)).start();
	}

	/** The media of the call; replacing it with null stops the one before. */
	void setMediaSession(VideoCallManager media) {
		VideoCallManager previous = mediaSession;
		mediaSession = media;
		if (previous != null && media == null) {
			previous.stop();
		}
	}

	void setConnectCallback(ConnectCallback callback) {
		connectCallback = callback;
	}

	/** The connection is back: the call that waited for it is placed. */
	void onConnectionRestored() {
		pendingPacket = null;
		String callee = waitingCallee;
		waitingCallee = null;
		if (callee != null) {
			startCall(callee, waitingType);
		}
	}

	/** The call is over: no session is current. */
	static void reset() {
		CallStateHelper helper = instance;
		if (helper != null) {
			helper.callSession = null;
		}
	}

	/** The call's stanza handler leaves the connection. */
	static void finishCall(String callId) {
		CallStateHelper helper = instance;
		CallAcceptHandler handler = helper == null ? null : helper.outgoing.remove(callId);
		org.b.a.S connection = XmppConnectionManager.getInstance().getConnection();
		if (handler != null && connection != null) {
			connection.removePacketListener(handler);
		}
	}
}
