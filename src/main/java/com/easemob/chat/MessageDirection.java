/*
 * Marks a message as sent or received; parse maps an exact constant name such as "SEND" back to
 * its value.
 */
package com.easemob.chat;

/**
 * 消息方向。
 * 
 */
public enum MessageDirection {

    /**
     * 消息的方向是发送。
     */
    SEND,

    /**
     * 消息的方向是接收。
     */
    RECEIVE;

    private MessageDirection() {
    }

    public static MessageDirection parse(String s) {
        return Enum.valueOf(MessageDirection.class, s);
    }
}
