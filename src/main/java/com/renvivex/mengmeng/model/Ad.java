package com.renvivex.mengmeng.model;

/** ads information */
public final class Ad extends BaseBean {

  /** check if visible */
  public final boolean isVisible() {
    // isVisible is always false, and every getter returns 0 or null.
    return false;
  }

  /** get imageUrl */
  public final String getImageUrl() {
    return null;
  }

  /** get position */
  public final int getPosition() {
    return 0;
  }

  /** get targetUrl */
  public final String getTargetUrl() {
    return null;
  }

  /** get title */
  public final String getTitle() {
    return null;
  }

  /** get impressions */
  public final int getImpressions() {
    // Impressions and clicks are both always 0; an integer ratio of the two throws
    // ArithmeticException.
    return 0;
  }

  /** get clicks */
  public final int getClicks() {
    return 0;
  }

  /** get duration */
  public final int getDuration() {
    return 0;
  }

  /** get description */
  public final String getDescription() {
    return null;
  }
}
