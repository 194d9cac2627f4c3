package com.renvivex.mengmeng.model;

/** badge information */
public final class Badge extends BaseBean {

  private int count;

  private String label;

  /** get count */
  public final int getCount() {
    return count;
  }

  /** get label */
  public final String getLabel() {
    return label;
  }
}
