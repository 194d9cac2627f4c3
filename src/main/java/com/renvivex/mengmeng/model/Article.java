package com.renvivex.mengmeng.model;

/** article */
public class Article extends BaseBean {
}
