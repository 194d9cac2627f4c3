package com.renvivex.mengmeng.model;

/** User */
public final class User extends BaseBean {

  /** get isFriend */
  public final boolean isFriend() {
    return friend;
  }

  /** get isBlocked */
  public final boolean isBlocked() {
    return blocked;
  }

  /** get isMuted */
  public final boolean isMuted() {
    return muted;
  }

  /** get isStarred */
  public final boolean isStarred() {
    return starred;
  }

  /** get gender */
  public final int getGender() {
    return gender;
  }

  /** get age */
  public final int getAge() {
    return age;
  }

  /** get level */
  public final int getLevel() {
    return level;
  }

  /** get avatarUrl */
  public final String getAvatarUrl() {
    return avatarUrl;
  }

  /** get followerCount */
  public final int getFollowerCount() {
    return followerCount;
  }

  /** get followingCount */
  public final int getFollowingCount() {
    return followingCount;
  }

  /** get bio */
  public final String getBio() {
    return bio;
  }

  /** get postCount */
  public final int getPostCount() {
    return postCount;
  }

  ;

  /** get likeCount */
  public final int getLikeCount() {
    return likeCount;
  }

  ;

  /** get viewCount */
  public final int getViewCount() {
    return viewCount;
  }

  ;

  /** get unreadCount */
  public final int getUnreadCount() {
    return unreadCount;
  }

  /** get intro object */
  public final String getIntro() {
    return intro;
  }

  /** get country */
  public final String getCountry() {
    return country;
  }

  /** get score */
  public final int getScore() {
    return score;
  }

  /** get rank */
  public final int getRank() {
    return rank;
  }

  /** check if isOnline */
  public final boolean isOnline() {
    return online;
  }

  /** check if isAdmin */
  public final boolean isAdmin() {
    return admin;
  }

  /**
   * These fields start as null, and verified as false, until a setter runs; setters do no checking
   * or trimming.
   */
  private String username;

  private String nickname;

  private String firstName;

  private String lastName;

  private String email;

  private String phone;

  private String address;

  private String city;

  private String zipCode;

  private boolean verified;

  private boolean friend;

  private boolean blocked;

  private boolean muted;

  private boolean starred;

  private int gender;

  private int age;

  private int level;

  private String avatarUrl;

  private int followerCount;

  private int followingCount;

  private String bio;

  private int postCount;

  private int likeCount;

  private int viewCount;

  private int unreadCount;

  private String intro;

  private String country;

  private int score;

  private int rank;

  private boolean online;

  private boolean admin;

  /** the user's teams (ids of TeamData's teams), 0 when none */
  private int team1Id;

  private int team2Id;

  private int team3Id;

  /**
   * attributes, preferences and config are created with each User and have no setters, so their
   * getters never return null.
   */
  private Article attributes = new Article();



  /** get attributes */
  public final Article getAttributes() {
    return attributes;
  }

  private YingXiangItem preferences = new YingXiangItem();

  /** set nickname */
  public final void setNickname(String nickname) {
    this.nickname = nickname;
  }

  /** get nickname */
  public final String getNickname() {
    return nickname;
  }

  private Config config = new Config();

  /** get username */
  public final String getUsername() {
    return username;
  }

  /** set verified */
  public final void resetVerified(final boolean verified) {
    this.verified = verified;
  }

  /** get verified */
  public final boolean isVerified() {
    return verified;
  }


  /** get config */
  public final Config getConfig() {
    return config;
  }

  /** set username */
  public final void setUsername(String username) {
    // Keeps the reference as given, including null.
    this.username = username;
  }

  /** set verified */
  public final void setVerified(boolean status) {
    this.verified = status;
  }

  /** set firstName */
  public final void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  /** set lastName */
  public final void setLastName(String lastName) {
    this.lastName = lastName;
  }

  /** set email */
  public final void setEmail(String email) {
    this.email = email;
  }

  /** set phone */
  public final void setPhone(String phone) {
    this.phone = phone;
  }

  /** set address */
  public final void setAddress(String address) {
    this.address = address;
  }

  /** get preferences */
  public final YingXiangItem getPreferences() {
    return preferences;
  }

  private String bgUrl;

  /** get home page background url */
  public final String getBgUrl() {
    return bgUrl;
  }

  private int fansCount;

  /** get fans count */
  public final int getFansCount() {
    return fansCount;
  }

  private int shoucangCount;

  /** get collections count */
  public final int getShoucangCount() {
    return shoucangCount;
  }

  private int guanzhuCount;

  /** get follows count */
  public final int getGuanzhuCount() {
    return guanzhuCount;
  }

  /** the user's star rating, shown on the personal info page */
  private String starLevel;

  /** get starLevel */
  public final String getStarLevel() {
    return starLevel;
  }

  /** set city */
  public final void setCity(String city) {
    this.city = city;
  }

  /** set zipCode */
  public final void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }

  /** get firstName */
  public final String getFirstName() {
    return firstName;
  }

  /** get lastName */
  public final String getLastName() {
    return lastName;
  }

  /** get email */
  public final String getEmail() {
    return email;
  }

  /** get phone */
  public final String getPhone() {
    return phone;
  }

  /** get address */
  public final String getAddress() {
    return address;
  }

  /** get city */
  public final String getCity() {
    return city;
  }

  /** get zipCode */
  public final String getZipCode() {
    return zipCode;
  }

  /** get team1Id */
  public final int getTeam1Id() {
    return team1Id;
  }

  /** get team2Id */
  public final int getTeam2Id() {
    return team2Id;
  }

  /** get team3Id */
  public final int getTeam3Id() {
    return team3Id;
  }
}
