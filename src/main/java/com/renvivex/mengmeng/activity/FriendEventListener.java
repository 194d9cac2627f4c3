/*
 * Reacts to contact events for MainActivity. A batch of added or removed usernames updates the
 * contact map from MyApp.getContacts() in place. A single user's agree or invite event becomes a
 * new a_2 entry, which goes to MainActivity.notifyNewInviteMessage. After a removal, a
 * RemovedContactTask is posted through runOnUiThread so the screen refresh runs on the main
 * thread.
 */
package com.renvivex.mengmeng.activity;

import android.util.Log;

import com.renvivex.mengmeng.MyApp;
import com.easemob.chat.S;
import com.easemob.chatuidemo.b.b_2;
import com.easemob.chatuidemo.b.c_2;
import com.easemob.chatuidemo.b.d_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FriendEventListener implements S {
    
    final MainActivity activity;
    
    public FriendEventListener(MainActivity outerInstance) {
        this.activity = outerInstance;
    }
    
    @Override
    public final void a(List<String> usernames) {
        // 保存增加的联系人
        MyApp.getInstance();
        Map< String, com.easemob.chatuidemo.c.d_2> localUsers = MyApp.getContacts();
        // New contacts are gathered in a separate map and merged with putAll after the loop. A
        // known username is therefore replaced by the freshly built contact, but it is handed to
        // b_2.a().a(user) only when it was absent. Example: usernames [x, y] with x already known:
        // only y goes to b_2.a().a, and both x and y end up in localUsers.
        Map< String, com.easemob.chatuidemo.c.d_2> toAddUsers = new HashMap< String, com.easemob.chatuidemo.c.d_2>();
        for ( String username : usernames) {
            com.easemob.chatuidemo.c.d_2 user = MainActivity.buildContactInitial(username);
            if (!localUsers.containsKey(username)) {
                d_2 userDao = this.activity.contactModel;
                b_2.a().a(user);
            }
            toAddUsers.put(username, user);
        }
        localUsers.putAll(toAddUsers);

    }

    @Override
    public final void b(List<String> usernames) {
        // 保存删除的联系人
        MyApp.getInstance();
        Map< String, com.easemob.chatuidemo.c.d_2> localUsers = MyApp.getContacts();

        // Each name leaves the shared map and is passed to both b_2.a().a(String) and
        // b_2.a().b(String). An unknown name makes remove a no-op, but both calls still run.
        for ( String username : usernames) {
            localUsers.remove(username);
            d_2 userDao = this.activity.contactModel;
            b_2.a().a(username);
            // 删除相关的邀请消息
            c_2 inviteDao = this.activity.inviteModel;
            b_2.a().b(username);
        }
        // 刷新ui
        this.activity.runOnUiThread(new RemovedContactTask(this,usernames));
    }
    
    @Override
    public void a(String username) {
         c_2 notification = this.activity.inviteModel;
        // The agree event is dropped as soon as any entry from b_2.a().e() has this username in
        // a(). Repeated agree events from one user therefore produce a single notification.
        List< com.easemob.chatuidemo.c.a_2> list = b_2.a().e();
        for( com.easemob.chatuidemo.c.a_2 entry : list) {
            if(entry.a().equals(username)) {
                // 如果已经有此contact，则不加入
                return;
            }
        }
        com.easemob.chatuidemo.c.a_2 fromFriend = new  com.easemob.chatuidemo.c.a_2();
        fromFriend.a(username);
        fromFriend.a(System.currentTimeMillis());
        Log.d("MainActivity", username + "同意了你的好友请求");
        fromFriend.a(com.easemob.chatuidemo.c.b_2.BEAGREED);
        MainActivity.notifyNewInviteMessage(this.activity,fromFriend);
        
        
    }

    @Override
    public void a(String username, String reason) {
         c_2 notification = this.activity.inviteModel;
        List< com.easemob.chatuidemo.c.a_2> list = b_2.a().e();
        for( com.easemob.chatuidemo.c.a_2 entry : list) {
            // Only entries whose f() is null are matched. A matching entry with f() set is not
            // removed and stays next to the new request.
            if(entry.f() == null ) {
                if(entry.a().equals(username)) {// 如果已经有此contact，删除之前的，以最近的一次为准
                    c_2 inviteDao = this.activity.inviteModel;
                    b_2.a().b(username);
                }
            }
        }
        
        // The new entry gets the sender, the current time, the reason and the BEINVITEED status,
        // in that order, before notifyNewInviteMessage.
        com.easemob.chatuidemo.c.a_2 fromFriend = new com.easemob.chatuidemo.c.a_2();
        fromFriend.a(username);
        fromFriend.a(System.currentTimeMillis());
        fromFriend.b(reason);
        Log.d("MainActivity",username + "请求加你为好友,reason: "+ reason);

        fromFriend.a(com.easemob.chatuidemo.c.b_2.BEINVITEED);

        MainActivity.notifyNewInviteMessage(this.activity,fromFriend);
        
    }

    @Override
    public void b(String username) {
        // A refusal is only logged, with the username as the log tag. No entry is stored and the
        // UI does not change.
        Log.d(username, username + "拒绝了你的好友请求");
        
    }

}
