package com.renvivex.mengmeng.model;

import java.util.ArrayList;
import java.util.List;

/** 技战文 (a tactics article or a duel article), filled by Gson from the server's JSON */
public final class Article extends BaseBean {

  private String id;

  private int authorId;

  private String title;

  private String summary;

  private String type;

  private String quote;

  private String tag;

  private int rewardCount;

  private int heat;

  private String time;

  private String coverUrl;

  private String image1Url;

  private String image2Url;

  private String image3Url;

  /** the segments, each an Ad: position = segment id, imageUrl = article id */
  private List<Ad> segments = new ArrayList<Ad>();

  private boolean collected;

  private boolean duiZhanWen;

  /** the author's level, as User.getFollowingCount */
  private int followingCount;

  /** likes tapped on this device, recorded before the server answers */
  private transient int localLikes;

  /** get article id */
  public final String getId() {
    return id;
  }

  /** get author id */
  public final int getAuthorId() {
    return authorId;
  }

  /** get title */
  public final String getTitle() {
    return title;
  }

  /** get summary */
  public final String getSummary() {
    return summary;
  }

  /** get type */
  public final String getType() {
    return type;
  }

  /** get quote */
  public final String getQuote() {
    return quote;
  }

  /** get tag */
  public final String getTag() {
    return tag;
  }

  /** get reward count */
  public final int getRewardCount() {
    return rewardCount;
  }

  /** get heat */
  public final int getHeat() {
    return heat;
  }

  /** get publish time */
  public final String getTime() {
    return time;
  }

  /** get cover url */
  public final String getCoverUrl() {
    return coverUrl;
  }

  /** get image1Url */
  public final String getImage1Url() {
    return image1Url;
  }

  /** get image2Url */
  public final String getImage2Url() {
    return image2Url;
  }

  /** get image3Url */
  public final String getImage3Url() {
    return image3Url;
  }

  /** get segments */
  public final List<Ad> getSegments() {
    return segments;
  }

  /** check if collected */
  public final boolean isCollected() {
    return collected;
  }

  /** set collected */
  public final void setCollected(boolean collected) {
    this.collected = collected;
  }

  /** check if it is a duel article */
  public final boolean isDuiZhanWen() {
    return duiZhanWen;
  }

  /** get the author's level */
  public final int getFollowingCount() {
    return followingCount;
  }

  /** record a like tapped here, whatever the server answers */
  public final void recordLocalLike() {
    localLikes++;
  }

  /** forget the likes recorded on this device, before a new like is sent */
  public final void reset() {
    localLikes = 0;
  }

  /** refresh the local state before a like is sent: the likes recorded here are forgotten */
  public final void refresh() {
    reset();
  }

  /** whether the article is loaded (it has an id) */
  public final boolean isAvailable() {
    return id != null;
  }

  /** the like state: whether the viewer likes the article's first segment */
  public final boolean checkState() {
    return !segments.isEmpty() && segments.get(0).isVisible();
  }
}
