/*
 * Thread that, when started, delivers a stored logout error code and message to the callback's
 * onError on its own thread.
 */
package com.easemob.chat;

import com.easemob.LogoutCallback;

final class DelayedCallThread
  extends Thread
{
  private int code;
  private String message;
  private LogoutCallback target;
  
  DelayedCallThread(LogoutCallback callback, int code, String message)
  {
    this.target = callback;
    this.code = code;
    this.message = message;
  }
  
  @Override
  public final void run()
  {
    this.target.onError(this.code, this.message);
  }
}
