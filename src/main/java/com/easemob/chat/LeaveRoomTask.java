/*
 * Pending task that asks a ChatRoomManager to leave one room when executed; equality depends only
 * on the room id.
 */
package com.easemob.chat;

import com.easemob.chat.task.PendingTask;
import com.easemob.exceptions.ConnectionException;

final class LeaveRoomTask implements PendingTask {
	private String roomId = "";
	private ChatRoomManager roomHandler = null; 
	
	LeaveRoomTask(String roomId, ChatRoomManager roomHandler){
		this.roomId = roomId;
		this.roomHandler = roomHandler;
	}
	@Override
	public final void execute() throws ConnectionException {
        // Any ConnectionException from leaveRoom reaches the caller of execute.
        roomHandler.leaveRoom(roomId);
	}
	
    /**
     * Compares roomId only and ignores the manager, so two tasks for one room match; a null
     * argument fails the instanceof check and gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LeaveRoomTask)) return false;
        LeaveRoomTask as = (LeaveRoomTask) o;
        if (as.roomId.equals(this.roomId)) return true;
        return false;
    }
    
    @Override
    public String toString() {
        return "EMLeaveRoom :  roomId : " + roomId;
    }
}
