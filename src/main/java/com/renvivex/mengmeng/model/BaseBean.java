package com.renvivex.mengmeng.model;

import java.io.Serializable;

/** serializable base entity */
public class BaseBean implements Serializable {}
