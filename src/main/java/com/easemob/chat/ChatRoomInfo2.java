/*
 * Holds local state for one group or chat room: ids, name, description, members, role, status,
 * active flag and timestamp. Both constructors clear the text fields, members and timestamp
 * through reset, and the public one also derives the room JID from the id. Member reads and writes
 * are synchronized on this object, while the other setters are plain writes.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ChatRoomInfo2 extends RoomBase
{
  protected boolean active = false;
  protected String description;
  protected String groupName;
  protected ArrayList<String> members;
  protected int role = 0;
  /**
   * Stays -1 until setStatus or copyFrom sets it; reset leaves status, role and active untouched.
   */
  protected int status = -1;
  private long timestamp;
  
  protected ChatRoomInfo2()
  {
    reset();
  }
  
  public ChatRoomInfo2(String roomId)
  {
    this.roomId = roomId;
    this.roomJid = ChatIdUtils.toRoomJid(roomId);
    reset();
  }
  
  private void reset()
  {
    this.timestamp = 0L;
    this.members = new ArrayList();
    this.groupName = "";
    this.description = "";
  }
  
  public long getTimestamp()
  {
    return this.timestamp;
  }
  
  public void setStatus(int status)
  {
    this.status = status;
  }
  
  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }
  
  /**
   * The timestamp is not copied: it becomes the current time, marking when this copy was taken.
   * Members are cleared and refilled, so this object keeps its own list instance.
   */
  protected final void copyFrom(ChatRoomInfo2 other)
  {
    this.roomJid = other.roomJid;
    this.groupName = other.groupName;
    this.timestamp = System.currentTimeMillis();
    this.members.clear();
    this.members.addAll(other.getMembers());
    this.address = other.address;
    this.description = other.description;
    this.roomId = other.roomId;
    this.role = other.role;
    this.status = other.status;
    this.active = other.active;
  }
  
  public synchronized void addMember(String member)
  {
    this.members.add(member);
  }
  
  public synchronized void addMembers(List<String> memberList)
  {
    this.members.addAll(memberList);
  }
  
  public void setActive(boolean active)
  {
    this.active = active;
  }
  
  public void setRole(int role)
  {
    this.role = role;
  }
  
  public synchronized void removeMember(String member)
  {
    this.members.remove(member);
  }
  
  public boolean isActive()
  {
    return this.active;
  }
  
  public void setAddress(String address)
  {
    this.address = address;
  }
  
  public boolean isOnline()
  {
    return this.active;
  }
  
  public int getStatus()
  {
    return this.status;
  }
  
  public void setRoomId(String roomId)
  {
    this.roomId = roomId;
    this.roomJid = ChatIdUtils.toRoomJid(roomId);
  }
  
  public int getRole()
  {
    return this.role;
  }
  
  public void setDescription(String description)
  {
    this.description = description;
  }
  
  public String getAddress()
  {
    return this.address;
  }
  
  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }
  
  public String getRoomId()
  {
    return this.roomId;
  }
  
  /**
   * Returns a read-only view backed by the live list, so later add or remove calls show through
   * it; the lock covers only the making of the view.
   */
  public synchronized List<String> getMembers()
  {
    return Collections.unmodifiableList(this.members);
  }
  
  public String getDescription()
  {
    return this.description;
  }
  
  public String getGroupName()
  {
    return this.groupName;
  }
  
  @Override
  public String toString()
  {
    return this.address;
  }
}
