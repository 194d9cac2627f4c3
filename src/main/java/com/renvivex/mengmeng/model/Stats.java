package com.renvivex.mengmeng.model;

/** statistics */
public final class Stats extends BaseBean {

  private int total;

  /** get total messages */
  public final int getTotal() {
    return total;
  }

  private int online;

  /** get online count */
  public final int getOnline() {
    return online;
  }

  private int unread;

  /** get unread count */
  public final int getUnread() {
    return unread;
  }
}
