/*
 * Names the seven message kinds; parse turns an exact constant name into a value and copyValues
 * returns a fresh copy of all values.
 */
package com.easemob.chat;

/**
 * 消息类型。
 * 
 */
public enum MessageType {

    /**
     * 文本消息。
     */
    TXT,

    /**
     * 图片消息。
     */
    IMAGE,

    /**
     * 视频消息。
     */
    VIDEO,

    /**
     * 位置消息。
     */
    LOCATION,

    /**
     * 语音消息。
     */
    VOICE,

    /**
     * 文件消息。
     */
    FILE,

    /**
     * 透传消息。
     */
    CMD;

    private MessageType() {
    }

    public static MessageType parse(String s) {
        // Names must match exactly: "TXT" parses, while "txt" throws IllegalArgumentException.
        return Enum.valueOf(MessageType.class, s);
    }

    public static MessageType[] copyValues() {
        return values().clone();
    }

}
