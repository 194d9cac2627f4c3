/*
 * Callback that on success passes the returned list to com.easemob.chat.T.a().a(list) and then
 * calls c(true) on the shared a_2 instance; on failure it only calls c(false).
 */
package com.renvivex.mengmeng.activity;

import java.util.List;

/** 同步结果回调 */
final class ContactsSyncListener implements com.easemob.j {

  @Override
  public final void a(int error) {
    com.easemob.c.a.a_2
        .a().c(false);
  }

  @Override
  public final void a(final Object value) {
    List<String> list = (List<String>) value;
    com.easemob.chat.T
        .a().a(list);
    com.easemob.c.a.a_2
        .a().c(true);
  }
}
