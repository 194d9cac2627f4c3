package com.renvivex.mengmeng.model;

/** notification information */
public final class Notice extends BaseBean {

  private long timestamp;

  /** get timestamp */
  public final long getTimestamp() {
    return timestamp;
  }

  private int type;

  /** get type */
  public final int getType() {
    return type;
  }

  private String content;

  /** get content */
  public final String getContent() {
    return content;
  }

  private String sender;

  /** get sender */
  public final String getSender() {
    return sender;
  }

  private int priority;

  /** get priority */
  public final int getPriority() {
    return priority;
  }

  private int readCount;

  /** get readCount */
  public final int getReadCount() {
    return readCount;
  }
}
