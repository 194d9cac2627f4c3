/*
 * Reacts to Android connectivity broadcasts for a ChatConnection. When data is lost while still
 * connected, it starts a ReconnectTask. When data is back but the connection is down, it cleans
 * up, interrupts the reconnection thread and starts a ConnectionStarter. The connect work runs on
 * those threads, not in onReceive.
 */
package com.easemob.chat.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.easemob.network.NetworkUtils;
import com.easemob.util.Logger;

/**
 * This class receives notifications from Android system
 * when there is connectivity around
 * and reconnect the XMPP connection if necessary
 */
final class ConnectivityReceiver extends BroadcastReceiver
{
    /**
     * ReconnectTask and ConnectionStarter reach the connection through this field.
     */
    final ChatConnection connection;

    ConnectivityReceiver(ChatConnection chatConnection)
    {
        connection = chatConnection;
    }

    @Override
    final public void onReceive(Context context, Intent intent)
    {
        // Other broadcast actions are logged and ignored.
        if(!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            Logger.debug(ChatConnection.TAG, "skip no connectivity action");
            return;
        }
        Logger.debug(ChatConnection.TAG, "connectivity receiver onReceiver");
        if (!NetworkUtils.hasDataConnection(context))
        {
            // no data connection: only act while connected and no reconnection is running
            if ((connection.reconnectionThread != null) && (connection.reconnectionThread.isAlive()))
            {
                return;
            }
            if(connection.isConnected()){
                new ReconnectTask(this).start();
                return;
            }
        }
        else{
            if (context == null) {
                return;
            }
            if (!NetworkUtils.hasDataConnection(context)) {
                Logger.debug(ChatConnection.TAG, "in connectivity broadcast, skip since no data connection");
                return;
            }

            // Data is available and the link is already up, so nothing needs restarting.
            if (connection.isConnected()) {
                return;
            }
            // A ConnectionStarter is started only when a reconnection thread exists.
            connection.cleanup();
            if (connection.reconnectionThread != null) {
                connection.reconnectionThread.interrupt();
                // start a job in another thread
                new ConnectionStarter(this).start();
            }
        }
        return;
    }
}
