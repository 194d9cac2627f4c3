package com.renvivex.mengmeng.model;

import java.util.ArrayList;
import java.util.List;

/** user settings */
public final class Settings extends BaseBean {

  /** check if wifiOnly */
  public final boolean isWifiOnly() {
    // Every flag getter in this class returns false and every string getter returns null, whatever
    // state the object holds.
    return false;
  }

  /** check if location enabled */
  public final boolean isLocationEnabled() {
    return false;
  }

  /** check if camera enabled */
  public final boolean isCameraEnabled() {
    return false;
  }

  // device information

  /** get userAgent */
  public final String getUserAgent() {
    return null;
  }

  /** get serverUrl */
  public final String getServerUrl() {
    return null;
  }

  /** get appKey */
  public final String getAppKey() {
    return null;
  }

  /** get deviceId */
  public final String getDeviceId() {
    return null;
  }

  /** get version */
  public final String getVersion() {
    return null;
  }

  /** get width */
  public final int getWidth() {
    // Size, count and dimension getters always return 0, so a caller dividing by one of them
    // throws ArithmeticException.
    return 0;
  }

  /** get height */
  public final int getHeight() {
    return 0;
  }

  /** get density */
  public final int getDensity() {
    return 0;
  }

  /** get columns */
  public final int getColumns() {
    return 0;
  }

  /** check if notifyEnabled */
  public final boolean isNotifyEnabled() {
    return false;
  }

  /** check if soundEnabled */
  public final boolean isSoundEnabled() {
    return false;
  }

  /** check if vibrateEnabled */
  public final boolean isVibrateEnabled() {
    return false;
  }

  /** get ringtone */
  public final String getRingtone() {
    return null;
  }

  /** get language */
  public final String getLanguage() {
    return null;
  }

  /** get theme */
  public final int getTheme() {
    return 0;
  }

  /** get fontSize */
  public final int getFontSize() {
    return 0;
  }

  /** get avatarPath */
  public final String getAvatarPath() {
    return null;
  }

  /** get nickname */
  public final String getNickname() {
    return null;
  }

  /** get signature */
  public final String getSignature() {
    return null;
  }

  /** get region */
  public final String getRegion() {
    return null;
  }

  // account and profile settings

  /** get email */
  public final String getEmail() {
    return null;
  }

  /** get phone */
  public final String getPhone() {
    return null;
  }

  /** get address */
  public final String getAddress() {
    return null;
  }

  // connection and network settings

  /** get retryCount */
  public final int getRetryCount() {
    // retryCount, timeout, maxItems, pageSize and cacheDays are always 0; a loop bounded by one of
    // them runs zero times.
    return 0;
  }

  /** get timeout */
  public final int getTimeout() {
    return 0;
  }

  /** get maxItems */
  public final int getMaxItems() {
    return 0;
  }

  /** get pageSize */
  public final int getPageSize() {
    return 0;
  }

  /** get cache duration */
  public final int getCacheDays() {
    return 0;
  }

  // security and privacy settings

  /** get token */
  public final String getToken() {
    return null;
  }

  /** check if autoLogin */
  public final boolean isAutoLogin() {
    return false;
  }

  /** check if debugMode */
  public final boolean isDebugMode() {
    return false;
  }

  /** check if privacyMode */
  public final boolean isPrivacyMode() {
    return false;
  }

  /** check if offlineMode */
  public final boolean isOfflineMode() {
    return false;
  }

  private boolean syncEnabled = false;

  private boolean notificationsEnabled = false;

  /** get user account */
  public final User getAccount() {
    // account is created with the object and never replaced, so this never returns null.
    return account;
  }

  /** get items list */
  public final List<HuoDongComment> getItems() {
    // Returns the list itself; callers adding or removing items change this object's list.
    return items;
  }

  private User account = new User();

  private List<HuoDongComment> items = new ArrayList<HuoDongComment>();

}
