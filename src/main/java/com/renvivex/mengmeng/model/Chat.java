package com.renvivex.mengmeng.model;

/** chat information */
public final class Chat extends BaseBean {

  /** get name */
  public final String getName() {
    return null;
  }

  /** get owner */
  public final User getOwner() {
    // Owner and member are always null, so callers must check before dereferencing.
    return null;
  }

  /** get member */
  public final User getMember() {
    return null;
  }

  /** get member count */
  public final int getMemberCount() {
    // Counts and the creation time are always 0.
    return 0;
  }

  /** get maxMembers */
  public final int getMaxMembers() {
    return 0;
  }

  /** get createdAt */
  public final long getCreatedAt() {
    return 0;
  }
}
