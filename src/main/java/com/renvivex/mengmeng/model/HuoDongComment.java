package com.renvivex.mengmeng.model;

/** activity sign-up */
public class HuoDongComment extends BaseBean {
}
