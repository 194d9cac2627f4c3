/*
 * Stand-in for the chat SDK's sender of messages with attachments; the files here only name its type (the
 * thumbnail upload callback belongs to it).
 */
package com.easemob.chat;

final class MessageSender {
}
