/*
 * Tries to connect a ChatConnection until it is connected or its stopped flag is set. After a
 * random start delay under 2000 ms, each pass calls connect() only when data is available. It then
 * waits nextReconnectDelay() seconds, one second at a time, and reports the seconds left to
 * reconnectionListener.
 */
package com.easemob.chat.connection;

import java.util.Random;

import com.easemob.exceptions.ConnectionException;
import com.easemob.network.NetworkUtils;
import com.easemob.util.Logger;

/**
 * A thread to deal with reconnection
 */
final class ReconnectionThread extends Thread
{
    private ChatConnection connection;

    ReconnectionThread(ChatConnection chatConnection)
    {
        connection = chatConnection;
    }

    @Override
    public final void run()
    {
        Logger.debug(ChatConnection.TAG, "run in reconnectionThread");
        try {
            // random sleep
            int seconds = new Random().nextInt(2000);
            sleep(seconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt during the start delay ends the thread only if the connection was
            // stopped; otherwise the loop starts at once.
            if (connection.stopped)
                return;
        }
        while (!connection.isConnected() && !connection.stopped) {
            try {
                Logger.debug(ChatConnection.TAG, "run in reconnectionThread with connection " + connection.xmppConnection.hashCode());
                if (NetworkUtils.hasDataConnection(connection.context))
                {
                    connection.connect();
                } else {
                    Logger.debug(ChatConnection.TAG, "skip the reconnection since there is no data connection!");
                }
            } catch (ConnectionException e) {
                // A failed connect is only logged, and the loop then waits and tries again.
                e.printStackTrace();
            }

            // sleep and check again
            int sleepNum = connection.nextReconnectDelay();
            while(!connection.isConnected() && !connection.stopped && sleepNum > 0) {
                try {
                    sleep(1000);
                    sleepNum--;
                    connection.reconnectionListener.a(sleepNum);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    if (connection.stopped)
                        return;
                    // An interrupt cuts the wait short, so the next attempt starts at once unless
                    // the connection was stopped.
                    break;
                }
            }
        }
        return;
    }
}
