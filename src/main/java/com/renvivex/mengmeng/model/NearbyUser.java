package com.renvivex.mengmeng.model;

/** a user in a list (nearby people, 技术帝), filled by Gson from the server's JSON */
public final class NearbyUser extends BaseBean {

  private int userId;

  private String avatarUrl;

  private String nickname;

  /** 技术帝 (shows the badge level icon) */
  private boolean vip;

  /** level */
  private int score;

  /** 男 / 女 */
  private String gender;

  private String introduction;

  private String location;

  /** id of the followed team */
  private int teamId;

  /** whether the current user follows this user */
  private boolean followed;

  /** latest article */
  private Article article = new Article();

  /** the five duel types this user takes */
  private boolean biSaiFuPan;

  private boolean qianZhanYuCe;

  private boolean guanJunZuQiuJingLi;

  private boolean shuJuFenXi;

  private boolean boCaiFenXi;

  /** get userId */
  public final int getUserId() {
    return userId;
  }

  /** get avatarUrl */
  public final String getAvatarUrl() {
    return avatarUrl;
  }

  /** get nickname */
  public final String getNickname() {
    return nickname;
  }

  /** check if vip */
  public final boolean isVip() {
    return vip;
  }

  /** get score */
  public final int getScore() {
    return score;
  }

  /** get gender */
  public final String getGender() {
    return gender;
  }

  /** get introduction */
  public final String getIntroduction() {
    return introduction;
  }

  /** get location */
  public final String getLocation() {
    return location;
  }

  /** get teamId */
  public final int getTeamId() {
    return teamId;
  }

  /** check if followed */
  public final boolean isFollowed() {
    return followed;
  }

  /** get article */
  public final Article getArticle() {
    return article;
  }

  /** 比赛复盘 */
  public final boolean isBiSaiFuPan() {
    return biSaiFuPan;
  }

  /** 前瞻预测 */
  public final boolean isQianZhanYuCe() {
    return qianZhanYuCe;
  }

  /** 冠军足球经理 */
  public final boolean isGuanJunZuQiuJingLi() {
    return guanJunZuQiuJingLi;
  }

  /** 数据分析 */
  public final boolean isShuJuFenXi() {
    return shuJuFenXi;
  }

  /** 博彩分析 */
  public final boolean isBoCaiFenXi() {
    return boCaiFenXi;
  }
}
