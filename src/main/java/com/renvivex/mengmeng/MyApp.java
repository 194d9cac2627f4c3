/*
 * Application subclass that sets up process-wide state in onCreate and exposes static delegates to
 * one shared a_2 instance, chatHelper, for username, contacts, password and logout. onCreate
 * builds a configuration through the chained i builder and registers it with f_2.a(). It then
 * publishes itself in the static instance and context fields, and only after that passes the
 * context to chatHelper and to the ShareSDK class h. getInstance and context stay null until
 * onCreate has run.
 */
package com.renvivex.mengmeng;

import android.app.Application;
import android.content.Context;

import com.c.a.a.a.b.c_2;
import com.c.a.b.a.h;
import com.c.a.b.f_2;
import com.c.a.b.g;
import com.c.a.b.i;
import com.easemob.chatuidemo.a_2;
import com.easemob.chatuidemo.c.d_2;

import java.util.Map;

public class MyApp extends Application {
  public static String username = "";

  /**
   * Created when the class loads, so the static delegates can be called before onCreate, but it
   * gets a context only at the a(context) call in onCreate.
   */
  private static a_2 chatHelper = new a_2();

  /** singleton */
  private static MyApp instance;

  /** context */
  public static Context context;

  public static MyApp getInstance() {
    return instance;
  }

  /**
   * 设置当前用户名
   */
  public static void setUsername(String username) {
    chatHelper.a(username);
  }

  /**
   * 设置好友user集合
   */
  public static void setContacts(Map<String, d_2> contactList) {
    chatHelper.b(contactList);
  }

  /**
   * 获取联系人列表
   */
  public static Map<String, d_2> getContacts() {
    return chatHelper.u();
  }

  /**
   * 设置密码
   */
  public static void setPassword(String pwd) {
    chatHelper.b(pwd);
  }

  /**
   * 获取密码
   */
  public static String getPassword() {
    return chatHelper.d();
  }

  @Override
  public void onCreate() {
    super.onCreate();

    Context con = getApplicationContext();
    // 构建加载配置并初始化
    g config = new i(con).a(3)
        .a(480, 800)
        .a()
        .a(new c_2())
        .b(50 * 1024 * 1024)
        .a(h.LIFO).b().c();
    f_2.a().a(config);

    context = this;

    instance = this;

    chatHelper.a(context);

    cn.sharesdk.framework.h.a(context);

  }

  /**
   * 退出登录
   */
  public void logout(final com.easemob.a_2 callback) {
    chatHelper.logout(callback);
  }

}
