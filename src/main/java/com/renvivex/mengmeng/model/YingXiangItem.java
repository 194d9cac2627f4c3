package com.renvivex.mengmeng.model;

/** photo item */
public class YingXiangItem extends BaseBean {
}
