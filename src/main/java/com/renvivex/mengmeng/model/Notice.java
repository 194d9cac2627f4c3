package com.renvivex.mengmeng.model;

/** notification information */
public final class Notice extends BaseBean {

  /** get timestamp */
  public final long getTimestamp() {
    // All getters return fixed defaults, 0 or null, independent of any state.
    return 0;
  }

  /** get type */
  public final int getType() {
    return 0;
  }

  /** get content */
  public final String getContent() {
    return null;
  }

  /** get sender */
  public final String getSender() {
    return null;
  }

  /** get priority */
  public final int getPriority() {
    return 0;
  }

  /** get readCount */
  public final int getReadCount() {
    return 0;
  }
}
