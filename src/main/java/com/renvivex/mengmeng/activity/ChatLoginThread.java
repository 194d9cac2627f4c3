/*
 * Thread whose run calls s() on the shared com.easemob.c.a.a_2 instance; its constructor ignores
 * the listener argument.
 */
package com.renvivex.mengmeng.activity;

/** 连接成功后在后台线程执行 */
final class ChatLoginThread extends Thread {

  ChatLoginThread(
      MainConnectionListener connectionListener) {}

  @Override
  public final void run() {
    com.easemob.c.a.a_2
        .a().s();
  }
}
