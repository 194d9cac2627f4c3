package com.renvivex.mengmeng.model;

/** profile avatar */
public final class Avatar extends BaseBean {

  /** The fields carry the keys of a team in TeamData.teamJson. */
  private int id;

  private String name;

  private String logo;

  /** get size */
  public final int getSize() {
    return id;
  }

  /** get url */
  public final String getUrl() {
    return name;
  }

  /** get path */
  public final String getPath() {
    return logo;
  }
}
