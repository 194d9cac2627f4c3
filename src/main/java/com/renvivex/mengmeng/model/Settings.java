package com.renvivex.mengmeng.model;

import java.util.ArrayList;
import java.util.List;

/** user settings */
public final class Settings extends BaseBean {

  /** check if wifiOnly */
  public final boolean isWifiOnly() {
    // The flag getters up to isOfflineMode return false; the activity fields below carry state.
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
    return ringtone;
  }

  /** get language */
  public final String getLanguage() {
    return null;
  }

  /** get theme */
  public final int getTheme() {
    return theme;
  }

  /** get fontSize */
  public final int getFontSize() {
    return fontSize;
  }

  /** get avatarPath */
  public final String getAvatarPath() {
    return avatarPath;
  }

  /** get nickname */
  public final String getNickname() {
    return nickname;
  }

  /** get signature */
  public final String getSignature() {
    return null;
  }

  /** get region */
  public final String getRegion() {
    return region;
  }

  // account and profile settings

  /** get email */
  public final String getEmail() {
    return null;
  }

  /** get phone */
  public final String getPhone() {
    return phone;
  }

  /** get address */
  public final String getAddress() {
    return address;
  }

  // connection and network settings

  /** get retryCount */
  public final int getRetryCount() {
    // retryCount, maxItems, pageSize and cacheDays are always 0; a loop bounded by one of them
    // runs zero times.
    return 0;
  }

  /** get timeout */
  public final int getTimeout() {
    return timeout;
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

  // activity list rows and the activity detail reply fill the fields below

  private String ringtone;

  private int theme;

  private int fontSize;

  private String avatarPath;

  private String nickname;

  private String region;

  private String phone;

  private String address;

  private int timeout;

  private String coverUrl;

  /** get coverUrl */
  public final String getCoverUrl() {
    return coverUrl;
  }

  private String name;

  /** get name */
  public final String getName() {
    return name;
  }

  private String startDate;

  /** get startDate */
  public final String getStartDate() {
    return startDate;
  }

  private String endDate;

  /** get endDate */
  public final String getEndDate() {
    return endDate;
  }

  private String map;

  /** get map */
  public final String getMap() {
    return map;
  }

  private int hot;

  /** get hot */
  public final int getHot() {
    return hot;
  }

  private int forwardCount;

  /** get forwardCount */
  public final int getForwardCount() {
    return forwardCount;
  }

  private int praiseCount;

  /** get praiseCount */
  public final int getPraiseCount() {
    return praiseCount;
  }

  private int commentCount;

  /** get commentCount */
  public final int getCommentCount() {
    return commentCount;
  }

  private boolean praised;

  /** check if praised */
  public final boolean isPraised() {
    return praised;
  }

  private int id;

  /** get id */
  public final int getId() {
    return id;
  }

  private String time;

  /** get time */
  public final String getTime() {
    return time;
  }

  private String budget;

  /** get budget */
  public final String getBudget() {
    return budget;
  }

  private String contentHtml;

  /** get contentHtml */
  public final String getContentHtml() {
    return contentHtml;
  }

  private String voteTitle;

  /** get voteTitle */
  public final String getVoteTitle() {
    return voteTitle;
  }

  private boolean signedUp;

  /** check if signedUp */
  public final boolean isSignedUp() {
    return signedUp;
  }

  private boolean signUp;

  /** check if signUp */
  public final boolean hasSignUp() {
    return signUp;
  }

  private boolean phoneRequired;

  /** check if phoneRequired */
  public final boolean isPhoneRequired() {
    return phoneRequired;
  }

  private boolean wechatRequired;

  /** check if wechatRequired */
  public final boolean isWechatRequired() {
    return wechatRequired;
  }

  private boolean qqRequired;

  /** check if qqRequired */
  public final boolean isQqRequired() {
    return qqRequired;
  }

  private boolean ageRequired;

  /** check if ageRequired */
  public final boolean isAgeRequired() {
    return ageRequired;
  }

  private boolean vote;

  /** check if vote */
  public final boolean isVote() {
    return vote;
  }

  private String option1Text;

  /** get option1Text */
  public final String getOption1Text() {
    return option1Text;
  }

  private String option2Text;

  /** get option2Text */
  public final String getOption2Text() {
    return option2Text;
  }

  private String option3Text;

  /** get option3Text */
  public final String getOption3Text() {
    return option3Text;
  }

  private String option4Text;

  /** get option4Text */
  public final String getOption4Text() {
    return option4Text;
  }

  private int option1Num;

  /** get option1Num */
  public final int getOption1Num() {
    return option1Num;
  }

  private int option2Num;

  /** get option2Num */
  public final int getOption2Num() {
    return option2Num;
  }

  private int option3Num;

  /** get option3Num */
  public final int getOption3Num() {
    return option3Num;
  }

  private int option4Num;

  /** get option4Num */
  public final int getOption4Num() {
    return option4Num;
  }

  private boolean voteResultVisible;

  /** check if voteResultVisible */
  public final boolean isVoteResultVisible() {
    return voteResultVisible;
  }

  private boolean singleChoice;

  /** check if singleChoice */
  public final boolean isSingleChoice() {
    return singleChoice;
  }

}
