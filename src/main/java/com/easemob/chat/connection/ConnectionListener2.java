package com.easemob.chat.connection;

import org.b.a.d.l;
import org.b.a.d.n;
import org.b.a.d.p;

import com.easemob.util.Logger;

/**
* A connection listener that is informed of events in the connectivity with the server.
*/
final class ConnectionListener2
    implements org.b.a.n
{
    private ChatConnection connection;

    ConnectionListener2(ChatConnection chatConnection)
    {
        super();
        connection = chatConnection;
    }

    // the connection was closed
    @Override
    public final void a()
    {
        Logger.error(ChatConnection.TAG, "connectionClosed");
        connection.handleReconnectionfinish();
    }

    // reconnecting in the given number of seconds
    @Override
    public final void a(int seconds)
    {
        if (connection.connectionListener != null) {
            connection.connectionListener.a(seconds);
        }
    }

    // the connection was closed because of an error
    @Override
    public final void a(Exception exception)
    {
        // A message containing "conflict" skips reconnecting. Any other error, including a null
        // exception or message, closes the socket and reconnects asynchronously. In both cases
        // handleReconnectionfinish() runs and the listener is told.
        Logger.error(ChatConnection.TAG, "connectionClosedOnError in " + exception);
        if(exception != null && exception.getMessage() != null && exception.getMessage().contains("conflict")){
            //conflict, should stop reconnection
            Logger.error(ChatConnection.TAG, "connection closed caused by conflict. set autoreconnect to false");
        }else{
            // otherwise close the socket connection and connect again
            connection.closeSocket();
            connection.connectAsync();
        }
        connection.handleReconnectionfinish();
        if (connection.connectionListener != null) {
            connection.connectionListener.a(exception);
        }
    }

    // the reconnection succeeded
    @Override
    public final void b()
    {
        Logger.debug(ChatConnection.TAG, "reconnectionSuccessful");

        // The session is restored before the available presence goes out, and listeners hear of
        // success last.
        connection.restoreSession();
        //after reconnect, send presence information to server.
        Logger.debug(ChatConnection.TAG, "send available presence after reconnected");
        n presence = new n(p.available);
        connection.xmppConnection.a((l) presence);

        if (connection.connectionListener != null) {
            connection.connectionListener.b();
        }
    }
}
