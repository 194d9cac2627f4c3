/*
 * Receives room invitations and converts the room JID and the inviter to plain ids. It then sends
 * each invitation to the chat-room manager when the message carries a chatroom room-type
 * extension, or to the group manager otherwise.
 */
package com.easemob.chat;

import com.easemob.chat.connection.RoomType;
import com.easemob.chat.connection.RoomTypeExtension;
import com.easemob.util.EMLog;

final class InvitationListener
  implements org.b.b.b.d_2
{
  private MultiUserChatManager manager;
  
  InvitationListener(MultiUserChatManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public final void a(String roomJid, String inviter, String reason, org.b.a.d.g message)
  {
    EMLog.d("EMMultiUserChatManager", "invitation received room:" + roomJid + " inviter:" + inviter + " reason:" + reason + " message:" + message.d());
    String inviterName = ChatIdUtils.toUserName(inviter);
    String roomId = ChatIdUtils.toRoomId(roomJid);
    RoomTypeExtension roomType = MultiUserChatManager.extractRoomType(message);
    // A missing extension (null) or any other room type falls through to the group manager, which
    // makes groups the default.
    if ((roomType != null) && (roomType.getType() == RoomType.chatroom))
    {
      manager.chatRoomManager.handleInvitation(roomId, inviterName, reason);
      return;
    }
    manager.groupManager.handleInvitation(roomId, inviterName, reason);
  }
}
