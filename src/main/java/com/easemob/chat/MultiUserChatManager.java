/*
 * Lazy singleton facade over the chat-room manager and the group manager, with most public calls
 * delegating to one of them. init hooks an invitation listener and a room-presence listener onto
 * the current XMPP connection and then initializes both managers, so the connection must already
 * exist. destroy removes the invitation listener and tears both managers down. Incoming packets
 * are told apart by the easemob room-type extension.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.easemob.ChatRoomCallback;
import com.easemob.ChatRoomListener;
import com.easemob.chat.connection.RoomTypeExtension;
import com.easemob.exceptions.ConnectionException;
import com.easemob.util.EMLog;

final class MultiUserChatManager
{
  private static MultiUserChatManager instance = null;
  private InvitationListener invitationListener = null;
  ChatRoomManager chatRoomManager = null;
  GroupManager groupManager = null;
  
  private MultiUserChatManager()
  {
    this.chatRoomManager = new ChatRoomManager();
    this.groupManager = GroupManager.getInstance();
  }
  
  public static synchronized MultiUserChatManager getInstance()
  {
    if (instance == null)
      instance = new MultiUserChatManager();
    return instance;
  }
  
  /**
   * Returns null when the packet lacks the extension or when the lookup or cast throws. The
   * exception is printed rather than rethrown, so callers treat null as meaning the room is not a
   * chat room.
   */
  static RoomTypeExtension extractRoomType(org.b.a.d.l packet)
  {
    RoomTypeExtension roomType = null;
    try
    {
      roomType = (RoomTypeExtension)packet.c("roomtype", "easemob:x:roomtype");
      return roomType;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return roomType;
  }
  
  static void sendRoomUpdate(ChatRoomInfo2 room, boolean flag, JSONObject json)
    throws JSONException
  {
    RoomJsonSender.send(room, flag, json);
  }
  
  public final FollowUpdateHandler<SignStateCallback> fetchChatRooms(int pageSize, String cursor)
    throws ConnectionException
  {
    return this.chatRoomManager.fetchChatRooms(pageSize, cursor);
  }
  
  /**
   * Returns null for any conversation type other than ChatRoom or GroupChat.
   */
  final org.b.b.b.e getRoomConnection(String roomId, ConversationType2 type)
  {
    if (type == ConversationType2.ChatRoom)
      return this.chatRoomManager.getMultiUserChat(roomId);
    if (type == ConversationType2.GroupChat)
      return this.groupManager.getMultiUserChat(roomId);
    return null;
  }
  
  public final void addChatRoomListener(ChatRoomListener listener)
  {
    ChatRoomManager roomManager = this.chatRoomManager;
    EMLog.d("EMChatRoomManager", "add chat room change listener:" + listener.getClass().getName());
    // Duplicates are skipped through the list's equality check, so adding the same listener twice
    // registers it once.
    if (!roomManager.listeners.contains(listener))
      roomManager.listeners.add(listener);
  }
  
  final void loadChatRoom(String roomId)
  {
    this.chatRoomManager.loadChatRoom(roomId, null);
  }
  
  public final void loadChatRoomAsync(String roomId, ChatRoomCallback<SignStateCallback> callback)
  {
    this.chatRoomManager.loadChatRoomAsync(roomId, callback);
  }
  
  public final SignStateCallback getChatRoom(String roomId)
    throws ConnectionException
  {
    return this.chatRoomManager.fetchChatRoom(roomId);
  }
  
  public final void releaseGroups()
  {
    this.groupManager.releaseGroups();
  }
  
  public final SignStateCallback getChatRoomById(String roomId)
  {
    return this.chatRoomManager.getChatRoom(roomId);
  }
  
  /**
   * Returns a new list on each call, holding a snapshot of the map's values; later additions to or
   * removals from the map do not change it.
   */
  public final List<SignStateCallback> getAllChatRooms()
  {
    return new ArrayList(this.chatRoomManager.chatRooms.values());
  }
  
  /**
   * Returns the chat room with this id if one is known locally, otherwise the group lookup's
   * result, which may be null.
   */
  final ChatRoomInfo2 getGroup(String roomId)
  {
    ChatRoomInfo2 room = this.chatRoomManager.getChatRoom(roomId);
    if (room == null)
      room = this.groupManager.getGroup(roomId);
    return room;
  }
  
  final void resetGroups()
  {
    this.groupManager.resetGroups();
  }
  
  public final void init()
  {
    EMLog.d("EMMultiUserChatManager", "init EMMultiUserChatManager");
    this.invitationListener = new InvitationListener(this);
    org.b.b.b.e.a(XmppConnectionManager.getInstance().getConnection(), this.invitationListener);
    org.b.a.c.i presenceFilter = new org.b.a.c.i(org.b.a.d.n.class);
    RoomPresenceListener presenceListener = new RoomPresenceListener(this);
    XmppConnectionManager.getInstance().getConnection().a(presenceListener, presenceFilter);
    this.chatRoomManager.init();
    this.groupManager.init();
  }
  
  public final void destroy()
  {
    // Skipped when init never ran or the connection is gone. A failure while removing the listener
    // is ignored, so both managers are still destroyed.
    if ((this.invitationListener != null) && (XmppConnectionManager.getInstance().getConnection() != null))
    {
      try
      {
        org.b.b.b.e.b(XmppConnectionManager.getInstance().getConnection(), this.invitationListener);
      }
      catch (Exception exception)
      {
      }
    }
    this.chatRoomManager.destroy();
    this.groupManager.destroy();
  }
  
  public final void processOfflineEvents()
  {
    ChatRoomManager roomManager = this.chatRoomManager;
    EMLog.d("EMChatRoomManager", "process offline chat room event start: " + roomManager.offlineEvents.size());
    // Only Invitate events are handled, and each one produces a log line per registered listener;
    // other types are ignored. The list is cleared afterwards so events are not seen twice, and
    // then the group manager runs its own pass.
    for (OfflineRoomEvent event : roomManager.offlineEvents)
    {
      switch (event.type)
      {
      case Invitate:
        for (ChatRoomListener listener : roomManager.listeners)
        {
          EMLog.d("EMChatRoomManager", "fire chatroom inviatation received event for chatroom:" + event.roomId + " listener:" + listener.hashCode());
        }
        break;
      default:
        break;
      }
    }
    roomManager.offlineEvents.clear();
    EMLog.d("EMChatRoomManager", "proess offline group event finish");
    this.groupManager.processOfflineEvents();
  }
}
