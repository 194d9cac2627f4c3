/*
 * Thread that runs ChatConnection.reconnect() off the broadcast thread, started by
 * ConnectivityReceiver.
 */
package com.easemob.chat.connection;

final class ReconnectTask extends Thread
{
    private ConnectivityReceiver receiver;

    ReconnectTask(ConnectivityReceiver connectivityReceiver)
    {
        receiver = connectivityReceiver;
    }

    @Override
    public final void run()
    {
        receiver.connection.reconnect();
    }
}
