package com.easemob.chat.connection;

/**
 * This class connects the XMPP connection asynchronously
 *
 */
final class ConnectionStarter extends Thread
{
	private ConnectivityReceiver receiver;

	ConnectionStarter(ConnectivityReceiver connectivityReceiver)
	{
		receiver = connectivityReceiver;
	}

	/**
	 * Runs connectAsync() off the broadcast thread, so onReceive does not block on it.
	 */
	@Override
	public final void run()
	{
		receiver.connection.connectAsync();
	}
}
