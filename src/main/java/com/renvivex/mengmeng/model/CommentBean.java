package com.renvivex.mengmeng.model;

import java.util.ArrayList;
import java.util.List;

/** one comment on an activity, with its replies */
public final class CommentBean extends BaseBean {

  private int id;

  private int userId;

  private String avatar;

  private String authorName;

  private String time;

  private String content;

  private List<CommentBean> children = new ArrayList<CommentBean>();

  /** get id */
  public final int getId() {
    return id;
  }

  /** get userId */
  public final int getUserId() {
    return userId;
  }

  /** get avatar */
  public final String getAvatar() {
    return avatar;
  }

  /** get authorName */
  public final String getAuthorName() {
    return authorName;
  }

  /** get time */
  public final String getTime() {
    return time;
  }

  /** get content */
  public final String getContent() {
    return content;
  }

  /** get replies */
  public final List<CommentBean> getChildren() {
    return children;
  }
}
