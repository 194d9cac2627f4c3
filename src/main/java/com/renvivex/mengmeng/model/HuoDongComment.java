package com.renvivex.mengmeng.model;

/** one sign-up to an activity: the user and the contact fields the activity asks for */
public final class HuoDongComment extends BaseBean {

  private int userId;

  private String phone;

  private String wechat;

  private String qq;

  private String age;

  private User user = new User();

  /** get userId */
  public final int getUserId() {
    return userId;
  }

  /** get phone */
  public final String getPhone() {
    return phone;
  }

  /** get wechat */
  public final String getWechat() {
    return wechat;
  }

  /** get qq */
  public final String getQq() {
    return qq;
  }

  /** get age */
  public final String getAge() {
    return age;
  }

  /** get user */
  public final User getUser() {
    return user;
  }
}
