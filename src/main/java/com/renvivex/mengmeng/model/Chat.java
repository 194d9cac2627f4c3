package com.renvivex.mengmeng.model;

/** chat information */
public final class Chat extends BaseBean {

  private String name;

  /** get name */
  public final String getName() {
    return name;
  }

  private User owner;

  /** get owner */
  public final User getOwner() {
    return owner;
  }

  private User member;

  /** get member */
  public final User getMember() {
    return member;
  }

  private int memberCount;

  /** get member count */
  public final int getMemberCount() {
    return memberCount;
  }

  private int maxMembers;

  /** get maxMembers */
  public final int getMaxMembers() {
    return maxMembers;
  }

  private long createdAt;

  /** get createdAt */
  public final long getCreatedAt() {
    return createdAt;
  }
}
