package com.renvivex.mengmeng.model;

/** config */
public final class Config extends BaseBean {

  /** get user */
  public final User getUser() {
    // These four getters always return null; only locale holds state.
    return null;
  }

  /** get attributes */
  public final Article getAttributes() {
    return null;
  }

  /** get settings */
  public final Settings getSettings() {
    return null;
  }

  /** get preferences */
  public final YingXiangItem getPreferences() {
    return null;
  }

  /** get locale */
  public final String getLocale() {
    return locale;
  }

  /**
   * locale has no setter, so getLocale always returns this initial value.
   */
  private String locale = "";

}
