package com.renvivex.mengmeng.model;

/** 影像 (a photo entry: a tag, a text and up to nine images), filled by Gson from the server's JSON */
public final class YingXiangItem extends BaseBean {

  private int id;

  private int authorId;

  /** the author; getRank() is the author's user id */
  private User author;

  /** the tag (biaoqian) chosen when the entry was published */
  private String title;

  private String content;

  private String image1;

  private String image2;

  private String image3;

  private String image4;

  private String image5;

  private String image6;

  private String image7;

  private String image8;

  private String image9;

  private int forwardCount;

  private int praiseCount;

  /** whether the requesting user has liked it */
  private boolean praised;

  /** get id */
  public final int getId() {
    return id;
  }

  /** get author id */
  public final int getAuthorId() {
    return authorId;
  }

  /** get author */
  public final User getAuthor() {
    return author;
  }

  /** get title (the tag) */
  public final String getTitle() {
    return title;
  }

  /** get content */
  public final String getContent() {
    return content;
  }

  /** get image1, the cover */
  public final String getImage1() {
    return image1;
  }

  /** get image2 */
  public final String getImage2() {
    return image2;
  }

  /** get image3 */
  public final String getImage3() {
    return image3;
  }

  /** get image4 */
  public final String getImage4() {
    return image4;
  }

  /** get image5 */
  public final String getImage5() {
    return image5;
  }

  /** get image6 */
  public final String getImage6() {
    return image6;
  }

  /** get image7 */
  public final String getImage7() {
    return image7;
  }

  /** get image8 */
  public final String getImage8() {
    return image8;
  }

  /** get image9 */
  public final String getImage9() {
    return image9;
  }

  /** get forwardCount */
  public final int getForwardCount() {
    return forwardCount;
  }

  /** get praiseCount */
  public final int getPraiseCount() {
    return praiseCount;
  }

  /** get praised */
  public final boolean isPraised() {
    return praised;
  }
}
