/*
 * Sorts incoming presence packets that carry a MUC user extension into room events (kicks, joins,
 * leaves and destroys) and passes each to the chat-room or group manager. A room-type extension
 * marking a chatroom selects the chat-room manager; without it the group manager is mostly used.
 * Packets are handled one at a time, and exceptions are printed rather than thrown.
 */
package com.easemob.chat;

import com.easemob.chat.connection.RoomType;
import com.easemob.chat.connection.RoomTypeExtension;

final class RoomPresenceListener
  implements org.b.a.r
{
  private MultiUserChatManager manager;
  
  public RoomPresenceListener(MultiUserChatManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public final synchronized void a_(org.b.a.d.l packet)
  {
    try
    {
      org.b.a.d.n presence = (org.b.a.d.n)packet;
      org.b.b.c.w mucUser = (org.b.b.c.w)presence.c("x", "http://jabber.org/protocol/muc#user");
      if (mucUser == null)
      {
        return;
      }
      String xml = mucUser.a();
      boolean isChatRoom = false;
      RoomTypeExtension roomType = MultiUserChatManager.extractRoomType(presence);
      if ((roomType != null) && (roomType.getType() == RoomType.chatroom))
      {
        isChatRoom = true;
      }
      // status 307: the user was kicked from the room
      if (mucUser.i() != null)
      {
        String statusCode = mucUser.i().a();
        // This kick check runs before the availability check, so a 307 is acted on whatever the
        // presence type. The code is matched by substring, not by equality.
        if ((statusCode != null) && (statusCode.contains("307")))
        {
          if (!isChatRoom)
          {
            manager.groupManager.handleKicked(packet.l());
            return;
          }
          manager.chatRoomManager.handleKicked(packet.l());
          return;
        }
      }
      if (presence.b() != org.b.a.d.p.unavailable)
      {
        // Only participant joins to chat rooms are reported; available presence for groups, or for
        // other roles, is ignored.
        if ((xml.contains("role=\"participant\"")) && (isChatRoom))
        {
          manager.chatRoomManager.handleParticipantJoined(packet.l());
        }
      }
      else
      {
        // status 110: presence refers to the current user
        if (mucUser.i() != null)
        {
          String statusCode = mucUser.i().a();
          if ((statusCode != null) && (statusCode.contains("110")))
          {
            // Leaving one's own group produces no event here; only chat rooms get handleLeft.
            if (isChatRoom)
            {
              manager.chatRoomManager.handleLeft(packet.l());
            }
            return;
          }
        }
        if (xml.contains("destroy"))
        {
          String from = packet.l();
          if (!isChatRoom)
          {
            String roomId = ChatIdUtils.toRoomId(from);
            // A destroy without the chatroom marker still goes to the chat-room manager when a
            // chat room with that id is known locally.
            if (manager.chatRoomManager.getChatRoom(roomId) != null)
            {
              manager.chatRoomManager.handleRoomDestroyed(from);
            }
            else
            {
              manager.groupManager.handleRoomDestroyed(from);
            }
          }
          else
          {
            manager.chatRoomManager.handleRoomDestroyed(from);
          }
        }
        else if ((xml.contains("affiliation=\"none\"")) && (xml.contains("role=\"none\"")))
        {
          // When affiliation and role are both none, the user's stay in the room ends: this counts
          // as a leave for chat rooms and a kick for groups.
          if (isChatRoom)
          {
            manager.chatRoomManager.handleLeft(packet.l());
          }
          else
          {
            manager.groupManager.handleKicked(packet.l());
          }
        }
        else if ((xml.contains("role=\"none\"")) && (isChatRoom))
        {
          manager.chatRoomManager.handleLeft(packet.l());
        }
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
