/*
 * Turns group events into UI updates for MainActivity. Most events only post a GroupRefreshTask.
 * An invitation to an already listed group, and an accepted application, each build a local
 * group-chat text message with a random UUID id, pass it to com.easemob.chat.m.g and
 * a_2.a().h().b, and then refresh. Another user's join application becomes a BEAPPLYED entry for
 * notifyNewInviteMessage.
 */
package com.renvivex.mengmeng.activity;

import android.util.Log;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.ad;
import com.easemob.chat.af;
import com.easemob.chat.ConversationType2;
import com.easemob.chat.MessageType;
import com.easemob.chat.aq;
import com.easemob.chat.bA;
import com.easemob.chat.bS;

import java.util.UUID;

public final class GroupEventListener implements bA {
    
    final MainActivity activity;
    
    public GroupEventListener(MainActivity outerInstance) {
        this.activity = outerInstance;
    }
    
    @Override
    public final void a(String groupId) {
        this.activity.runOnUiThread(new GroupRefreshTask(this));
    }

    @Override
    public final void a(String groupId, String groupName)
    {
        // The invitation is ignored unless af.a().b() already holds a group whose n() equals
        // groupId. The loop stops at the first match.
        boolean hasGroup = false;
        for (ad group : af.a().b())
        {
            if (group.n().equals(groupId))
            {
                hasGroup = true;
                break;
            }
        }
        if (!hasGroup)
            return;

        // 被邀请
        String inviteText = this.activity.getResources().getString(R.string.Invite_you_to_join_a_group_chat);
        // The text is the group name, a space, then the localized string. For a group named "Fans"
        // it reads "Fans " followed by the invite text.
        aq msg = aq.b(MessageType.TXT);
        msg.a(ConversationType2.GroupChat);
        msg.a(groupName);
        msg.b(groupId);
        // A fresh random UUID gives each generated message its own id, so two invitations to the
        // same group yield two distinct messages.
        msg.c(UUID.randomUUID().toString());
        msg.a(new bS(groupName +" "+ inviteText));

        com.easemob.chat.m.b();
        com.easemob.chat.m.g(msg);
        com.easemob.c.a.a_2.a().h().b(msg);
        this.activity.runOnUiThread(new GroupRefreshTask(this));
    }

    @Override
    public final void a(String groupId, String groupName, String invitee, String reason) {
        // 本地建一个申请的通知，状态类型为申请
        com.easemob.chatuidemo.c.a_2 notification = new com.easemob.chatuidemo.c.a_2();
        // The applicant (invitee) is stored as the entry's user, and the group id and group name
        // are stored alongside, so the notification can name both.
        notification.a(invitee);
        notification.a(System.currentTimeMillis());
        notification.c(groupId);
        notification.d(groupName);
        notification.b(reason);
        Log.d("MainActivity", invitee + " 申请加入群聊：" + groupName);

        notification.a(com.easemob.chatuidemo.c.b_2.BEAPPLYED);
        MainActivity.notifyNewInviteMessage(this.activity,notification);
    }

    @Override
    public final void b(String groupId) {
        this.activity.runOnUiThread(new GroupRefreshTask(this));
    }

    @Override
    public final void b(String groupId, String groupName) {
        // Unlike the invitation path, this path checks nothing against af.a().b() before building
        // the message.
        String agreedText = this.activity.getResources().getString(R.string.Agreed_to_your_group_chat_application);
        aq msg = aq.b(MessageType.TXT);
        msg.a(ConversationType2.GroupChat);
        msg.a(groupName);
        msg.b(groupId);
        msg.c(UUID.randomUUID().toString());
        msg.a(new bS(groupName + " " + agreedText));

        com.easemob.chat.m.b();
        com.easemob.chat.m.g(msg);
        com.easemob.c.a.a_2.a().h().b(msg);
        this.activity.runOnUiThread(new GroupRefreshTask(this));
    }
    
}
