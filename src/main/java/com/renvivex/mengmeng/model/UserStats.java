package com.renvivex.mengmeng.model;

/** user statistics */
public final class UserStats extends BaseBean {

  /** get recent Stats */
  public final Stats getRecentStats() {
    // recentStats and historyStats are created with each object and never replaced, so these two
    // getters never return null.
    return recentStats;
  }

  private long startTime;

  /** get started time */
  public final long getStartTime() {
    return startTime;
  }

  private long endTime;

  /** get ended time */
  public final long getEndTime() {
    return endTime;
  }

  private boolean enabled;

  /** check if enabled */
  public final boolean isEnabled() {
    return enabled;
  }

  private String status;

  /** get status */
  public final String getStatus() {
    return status;
  }

  /** get history Stats */
  public final Stats getHistoryStats() {
    return historyStats;
  }

  /**
   * Each instance gets its own objects, and the getters return them directly, so callers share and
   * can change them.
   */
  private User profile = new User();

  private User settings = new User();

  private Notice counters = new Notice();

  private Stats recentStats = new Stats();

  private Stats historyStats = new Stats();

  /** get profile */
  public final User getProfile() {
    return profile;
  }

  /** get settings */
  public final User getSettings() {
    return settings;
  }

  /** get counters */
  public final Notice getCounters() {
    return counters;
  }

}
