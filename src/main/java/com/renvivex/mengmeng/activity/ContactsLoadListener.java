/*
 * Callback that, on success, turns the returned usernames into d_2 entries keyed by name. It adds
 * four fixed entries, under item_new_friends, item_groups, item_chatroom and item_robots, with
 * localized labels, and stores the map through MyApp.setContacts. The same entries are then passed
 * as a list to com.easemob.chatuidemo.b.b_2.a().a(...). After that the connection manager gets
 * b(true) and, when p() holds, s(). On failure it only calls b(false).
 */
package com.renvivex.mengmeng.activity;

import android.content.Context;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.MyApp;
import com.easemob.chatuidemo.c.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人列表加载回调
 */
final class ContactsLoadListener implements com.easemob.j {

  @Override
  public final void a(int error) {
    com.easemob.c.a.a_2
        .a().b(false);
  }

  @Override
  public final void a(final Object value) {
    List<String> result = (List<String>) value;

    com.easemob.c.a.a_2
        connectionManager = com.easemob.c.a.a_2
            .a();
    final Context ctx = connectionManager.b();

    // 获取联系人个数
    System.out.println("----------------"
        + result.toString());
    com.easemob.i.c_2
        .a("roster", "contacts size: " + result.size());
    Map<String, d_2> userlist = new HashMap<String, d_2>();
    for (String username : result) {
      d_2 user = new d_2();
      user.g(username);
      com.renvivex.mengmeng.activity.MainActivity
          .setUserHeader(username, user);
      // Duplicate names in result collapse to one entry, with the later d_2 replacing the earlier
      // one.
      userlist.put(username, user);
    }

    // 添加新朋友、群组、聊天室和机器人条目
    {
      // The fixed entries are put after the real contacts, so a contact whose name equals one of
      // these keys is replaced by the fixed entry.
      d_2 newFriends = new d_2();
      newFriends
          .g("item_new_friends");
      newFriends.h(ctx
          .getString(R.string.Application_and_notify));
      userlist.put(
          "item_new_friends",
          newFriends);
    }
    {
      d_2 group = new d_2();
      String strGroup = ctx
          .getString(R.string.group_chat);
      group.g(
          "item_groups");
      group.h(strGroup);
      group.a("");
      userlist.put(
          "item_groups",
          group);
    }
    {
      d_2 chatRoom = new d_2();
      String strChatroom = ctx
          .getString(R.string.chat_room);
      chatRoom
          .g(
              "item_chatroom");
      chatRoom.h(strChatroom);
      chatRoom.a("");
      userlist.put(
          "item_chatroom",
          chatRoom);
    }
    {
      d_2 robot = new d_2();
      String strRobot = ctx
          .getString(R.string.robot_chat);
      robot
          .g("item_robots");
      robot.h(strRobot);
      robot.a("");
      userlist.put(
          "item_robots",
          robot);
    }

    MyApp
        .getInstance().setContacts(userlist);

    new com.easemob.chatuidemo.b.d_2(ctx);
    // Built from HashMap values, so the list has no defined order.
    List<d_2> userList = new ArrayList<d_2>(
        userlist.values());

    com.easemob.chatuidemo.b.b_2.a()
        .a(userList);

    // b(true) is set before p() is checked; it is the counterpart of b(false) in the error
    // callback.
    connectionManager.b(true);
    if (connectionManager.p()) {
      connectionManager.s();
    }
  }
}
