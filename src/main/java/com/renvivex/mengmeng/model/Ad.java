package com.renvivex.mengmeng.model;

/** ads information */
public final class Ad extends BaseBean {

  private boolean visible;

  /** check if visible */
  public final boolean isVisible() {
    return visible;
  }

  private String imageUrl;

  /** get imageUrl */
  public final String getImageUrl() {
    return imageUrl;
  }

  private int position;

  /** get position */
  public final int getPosition() {
    return position;
  }

  private String targetUrl;

  /** get targetUrl */
  public final String getTargetUrl() {
    return targetUrl;
  }

  private String title;

  /** get title */
  public final String getTitle() {
    return title;
  }

  private int impressions;

  /** get impressions */
  public final int getImpressions() {
    return impressions;
  }

  private int clicks;

  /** get clicks */
  public final int getClicks() {
    return clicks;
  }

  private int duration;

  /** get duration */
  public final int getDuration() {
    return duration;
  }

  private String description;

  /** get description */
  public final String getDescription() {
    return description;
  }
}
