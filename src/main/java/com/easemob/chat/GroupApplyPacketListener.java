/*
 * Handles packets that carry an x extension in the muc#user namespace and turns the first non-null
 * of its three sub-elements, checked as invite, then apply, then revert, into one group
 * application event. When the connection state is online, the registered MucApplyCallback
 * listeners of the shared GroupManager are called at once; otherwise an OfflineGroupApplyEvent is
 * appended to the manager's offlineApplyEvents. The accept branch first fetches the group from the
 * server and saves it, and still notifies listeners if that fetch throws. Packets of any other
 * type, or without the extension, are ignored.
 */
package com.easemob.chat;

import com.easemob.util.EMLog;

/**
 * 获取群组申请、群组邀请的监听器
 */
final class GroupApplyPacketListener implements org.b.a.r {

    /**
     * Shared GroupManager whose listener list, offline event list, fetch and save methods this
     * listener uses.
     */
    private GroupManager manager;

    GroupApplyPacketListener(GroupManager cl) {
        manager = cl;
    }

    @Override
    public final void a_(org.b.a.d.l pac) {
        // Only org.b.a.d.g packets can carry the extension looked up below; anything else returns
        // with no event.
        if(!(pac instanceof org.b.a.d.g)){
            return;
        }
        org.b.a.d.g packet = (org.b.a.d.g) pac;
        // The lookup is by element name x and the muc#user namespace; the cast below throws
        // ClassCastException if the result is some other type.
        org.b.a.d.m data = packet.c("x", "http://jabber.org/protocol/muc#user");
        if (data != null){
            org.b.b.c.w mucUser = (org.b.b.c.w) data;
            final org.b.b.c.y invite = mucUser.e();
            final org.b.b.c.x apply = mucUser.j();
            final org.b.b.c.z revert = mucUser.f();
            if (invite != null) {
                // Sender and target are converted to a user name and a group id before the online
                // check, so the online and offline paths carry the same values.
                final String from = ChatIdUtils.jidToUserName(invite.a());
                final String to = ChatIdUtils.jidToGroupId(invite.c());
                // Online, every callback gets the group id, invite.d(), the sender and invite.b(),
                // in that order.
                if (ConnectionState.getInstance().online) {
                    for (MucApplyCallback l : manager.applyListeners) {
                        EMLog.debug("MucApplyListener", "fire group application received event for group:" + invite.d());
                        l.onApplicationReceived(to, invite.d(), from, invite.b());
                    }
                } else {
                    EMLog.debug("MucApplyListener", "aff offline group application received event for group:" + invite.d());
                    // Offline, nothing is fired; the event is queued with type Apply and the same
                    // four values.
                    manager.offlineApplyEvents.add(new OfflineGroupApplyEvent(manager, GroupApplyType.Apply, to, invite.d(), from, invite.b()));
                }
            } else if (apply != null) {
                final String from = ChatIdUtils.jidToUserName(apply.a());
                final String to = ChatIdUtils.jidToGroupId(apply.c());
                if (ConnectionState.getInstance().online) {

                    try {
                        // The group is fetched from the server and saved before any listener runs,
                        // so callbacks see the stored group when the fetch succeeds.
                        ChatRoomInfo2 room = manager.fetchGroupFromServer(apply.c(), ChatClient.getInstance().getCurrentUser(), false,true);
                        manager.saveGroup(room);

                        for (MucApplyCallback l : manager.applyListeners) {
                            EMLog.debug("MucApplyListener", "fire group application accept received event for group:" + apply.d());
                            apply.d();
                            l.onApplicationAccept(to, from);

                        }
                    } catch (org.b.a.T e) {
                        e.printStackTrace();
                        for (MucApplyCallback l : manager.applyListeners) {
                            EMLog.debug("MucApplyListener", "fire group application accept received event for group:" + apply.d());
                            l.onApplicationAccept(to, from);
                        }
                    }
                } else {
                    EMLog.debug("MucApplyListener", "aff offline group application accetpt received event for group:" + apply.d());
                    // Offline accept is queued as ApplicationAccept with apply.d() and apply.b()
                    // alongside the converted ids.
                    manager.offlineApplyEvents.add(new OfflineGroupApplyEvent(manager, GroupApplyType.ApplicationAccept, to, apply.d(), from, apply.b()));
                }
            } else if (revert != null) {
                final String from = ChatIdUtils.jidToUserName(revert.a());
                final String to = ChatIdUtils.jidToGroupId(revert.c());
                if (ConnectionState.getInstance().online) {
                    for (Object l : manager.applyListeners) {
                        EMLog.debug("MucApplyListener", "fire group application declind received event for group:" + revert.d());
                        revert.d();
                        revert.b();

                    }
                } else {
                    EMLog.debug("MucApplyListener","aff offline group application declind received event for group:" + revert.d());
                    // Offline decline is queued as ApplicationDeclind with the same argument order
                    // as the other offline events.
                    manager.offlineApplyEvents.add(new OfflineGroupApplyEvent(manager, GroupApplyType.ApplicationDeclind, to, revert.d(), from, revert.b()));
                }
            }
        }
    }
}
