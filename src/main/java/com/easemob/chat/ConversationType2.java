/*
 * Names the three conversation kinds; parse maps a constant's exact name back to its value.
 */
package com.easemob.chat;

/**
 * 会话类型。
 * 
 */
public enum ConversationType2 {

    /**
     * 个人聊天的类型。
     */
    Chat,

    /**
     * 群组聊天的类型。
     */
    GroupChat,

    /**
     * 聊天室聊天的类型。
     */
    ChatRoom;

    private ConversationType2() {
    }

    public static ConversationType2 parse(String s) {
        // Enum.valueOf matches case-sensitively and throws IllegalArgumentException for unknown
        // text.
        return Enum.valueOf(ConversationType2.class, s);
    }
}
