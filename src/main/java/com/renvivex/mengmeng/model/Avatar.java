package com.renvivex.mengmeng.model;

/** profile avatar */
public final class Avatar extends BaseBean {

  /** get size */
  public final int getSize() {
    // All three getters return fixed values: 0 or null.
    return 0;
  }

  /** get url */
  public final String getUrl() {
    return null;
  }

  /** get path */
  public final String getPath() {
    return null;
  }
}
