package com.renvivex.mengmeng.model;

/** config */
public final class Config extends BaseBean {

  /** the forwarder */
  private User user;

  /** get user */
  public final User getUser() {
    return user;
  }

  private Article attributes;

  /** get attributes */
  public final Article getAttributes() {
    return attributes;
  }

  private Settings settings;

  /** get settings */
  public final Settings getSettings() {
    return settings;
  }

  private YingXiangItem preferences;

  /** get preferences */
  public final YingXiangItem getPreferences() {
    return preferences;
  }

  /** get locale */
  public final String getLocale() {
    return locale;
  }

  /**
   * locale (the forwarded item's type) is filled from the reply's JSON; it starts empty.
   */
  private String locale = "";

}
