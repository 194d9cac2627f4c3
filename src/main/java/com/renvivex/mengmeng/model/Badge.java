package com.renvivex.mengmeng.model;

/** badge information */
public final class Badge extends BaseBean {

  /** get count */
  public final int getCount() {
    // Always 0 and null; no field backs either getter.
    return 0;
  }

  /** get label */
  public final String getLabel() {
    return null;
  }
}
