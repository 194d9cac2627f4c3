package com.renvivex.mengmeng.model;

/** statistics */
public final class Stats extends BaseBean {

  /** get total messages */
  public final int getTotal() {
    // Every count here is always 0.
    return 0;
  }

  /** get online count */
  public final int getOnline() {
    return 0;
  }

  /** get unread count */
  public final int getUnread() {
    return 0;
  }
}
