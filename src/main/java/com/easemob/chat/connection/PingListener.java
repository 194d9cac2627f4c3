/*
 * Replies to incoming PingPacket requests of type f.a with a new PingPacket of type f.c. The reply
 * is built from the request's l() and j() values and sent through the connection's XMPP
 * connection.
 */
package com.easemob.chat.connection;

import org.b.a.r;
import org.b.a.d.f;
import org.b.a.d.l;

import com.easemob.chat.xmpp.iq.PingPacket;
import com.easemob.util.Logger;

/**
 * Answers incoming ping requests with a result packet.
 */
final class PingListener
    implements r
{
    private ChatConnection connection;

    PingListener(ChatConnection chatConnection)
    {
        connection = chatConnection;
    }

    @Override
    public final void a_(l packet)
    {
        Logger.debug(ChatConnection.TAG, "received ping packet from :" + packet.l());
        // Packets of any other class are ignored, and other ping types get no reply.
        if (!(packet instanceof PingPacket)) {
            return;
        }
        PingPacket pingPacket = (PingPacket) packet;
        if (pingPacket.h() == f.a) {
            PingPacket replyPacket = new PingPacket();
            replyPacket.a(f.c);
            replyPacket.g(pingPacket.l());
            replyPacket.f(pingPacket.j());
            connection.xmppConnection.a(replyPacket);
            return;
        }
    }
}
