package com.meta.biz.mgs.data.model;

import java.util.ArrayList;

/**
 * A game room the player is in. A team room has the room it belongs to as its parent; member lists
 * change as players come and go.
 */
public final class MgsRoomInfo {
    private String roomId;
    private String roomIdFromCp;
    private String roomChatId;
    private String roomShowNum;
    private String roomName;
    private int roomLimit;
    private Integer roomState;
    private ArrayList<Member> memberList;
    private MgsRoomInfo parentRoomInfo;

    public MgsRoomInfo() {
    }

    public MgsRoomInfo(String roomId, String roomIdFromCp, String roomChatId, String roomShowNum, String roomName, int roomLimit,
                       Integer roomState, ArrayList<Member> memberList, MgsRoomInfo parentRoomInfo) {
        this.roomId = roomId;
        this.roomIdFromCp = roomIdFromCp;
        this.roomChatId = roomChatId;
        this.roomShowNum = roomShowNum;
        this.roomName = roomName;
        this.roomLimit = roomLimit;
        this.roomState = roomState;
        this.memberList = memberList;
        this.parentRoomInfo = parentRoomInfo;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final String getRoomIdFromCp() {
        return this.roomIdFromCp;
    }

    public final String getRoomChatId() {
        return this.roomChatId;
    }

    public final String getRoomShowNum() {
        return this.roomShowNum;
    }

    public final String getRoomName() {
        return this.roomName;
    }

    public final int getRoomLimit() {
        return this.roomLimit;
    }

    public final Integer getRoomState() {
        return this.roomState;
    }

    public final void setRoomState(Integer roomState) {
        this.roomState = roomState;
    }

    public final ArrayList<Member> getMemberList() {
        return this.memberList;
    }

    public final void setMemberList(ArrayList<Member> memberList) {
        this.memberList = memberList;
    }

    public final MgsRoomInfo getParentRoomInfo() {
        return this.parentRoomInfo;
    }

    @Override
    public String toString() {
        return "MgsRoomInfo(roomId=" + this.roomId + ", roomIdFromCp=" + this.roomIdFromCp + ", roomChatId=" + this.roomChatId
                + ", roomShowNum=" + this.roomShowNum + ", roomState=" + this.roomState + ", memberList=" + this.memberList
                + ", parentRoomInfo=" + this.parentRoomInfo + ')';
    }
}
