package com.renvivex.mengmeng.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形视图的实体类
 */
public class TreeNode extends BaseBean {

  /** 本节点包含的子节点 */
  private List<TreeNode> children = new ArrayList<TreeNode>();

  /** 获取标题 */
  public final String getTitle() {
    return null;
  }

  /** 获取副标题 */
  public final String getSubtitle() {
    return null;
  }

  /** 获取本节点包含的子节点 */
  public final List<TreeNode> getChildren() {
    // Returns the list itself, so changes made by callers change this node's children.
    return children;
  }

  /** 获取子节点数量 */
  public final int getChildCount() {
    // Always 0, whatever getChildren holds.
    return 0;
  }

  /** 获取本节点位于树形视图的级数。 */
  public final int getLevel() {
    return 0;
  }

  /** 获取图标地址 */
  public final String getIconUrl() {
    return null;
  }

  /** 获取链接 */
  public final String getLink() {
    return null;
  }

  /**
   * 获取标签
   */
  public String getLabel() {
    return null;
  }

  /** 获取节点属性 */
  public Article getAttributes() {
    return null;
  }
}
