/*
 * Serializable tree entity: each node holds a title, subtitle, icon URL, link, label, level, an
 * Article of attributes and a list of child nodes. The getters return fields as stored.
 * getChildren returns the same list object the node keeps, which starts empty rather than null.
 * childCount is a separate field and is not derived from children.size().
 */
package com.renvivex.mengmeng.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形视图的实体类
 */
public class TreeNode extends BaseBean {

  /** 本节点包含的子节点 */
  private List<TreeNode> children = new ArrayList<TreeNode>();

  private String title;

  /** 获取标题 */
  public final String getTitle() {
    return title;
  }

  private String subtitle;

  /** 获取副标题 */
  public final String getSubtitle() {
    return subtitle;
  }

  /** 获取本节点包含的子节点 */
  public final List<TreeNode> getChildren() {
    return children;
  }

  private int childCount;

  /** 获取子节点数量 */
  public final int getChildCount() {
    return childCount;
  }

  private int level;

  /** 获取本节点位于树形视图的级数。 */
  public final int getLevel() {
    return level;
  }

  private String iconUrl;

  /** 获取图标地址 */
  public final String getIconUrl() {
    return iconUrl;
  }

  private String link;

  /** 获取链接 */
  public final String getLink() {
    return link;
  }

  private String label;

  /**
   * 获取标签
   */
  public String getLabel() {
    return label;
  }

  private Article attributes;

  /** 获取节点属性 */
  public Article getAttributes() {
    return attributes;
  }
}
