/*
 * Lists the states a message send or receive passes through; copyValues returns a fresh copy of
 * the values array.
 */
package com.easemob.chat;

/**
 * 消息发送或者接收的状态。
 * 
 */
public enum ActionStatus {
    /**
     * 表示成功发送或者接收成功。
     */
	SUCCESS,

    /**
     * 发送或者接收失败。
     */
	FAIL,

    /**
     * 正在传输。
     */
	INPROGRESS,

    /**
     * 消息初始化成功。
     */
    CREATE;

	public static ActionStatus[] copyValues() {
		return values().clone();
	}
}
