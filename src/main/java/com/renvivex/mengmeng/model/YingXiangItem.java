package com.renvivex.mengmeng.model;

/** 影像 (a photo entry), filled by Gson from the server's JSON */
public final class YingXiangItem extends BaseBean {

  private int id;

  private String name;

  private String description;

  private String content;

  private String imageUrl;

  private String image1Url;

  private String image2Url;

  private String image3Url;

  private User author = new User();

  /** get id */
  public final int getId() {
    return id;
  }

  /** get name */
  public final String getName() {
    return name;
  }

  /** get description */
  public final String getDescription() {
    return description;
  }

  /** get content */
  public final String getContent() {
    return content;
  }

  /** get imageUrl */
  public final String getImageUrl() {
    return imageUrl;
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

  /** get author */
  public final User getAuthor() {
    return author;
  }
}
