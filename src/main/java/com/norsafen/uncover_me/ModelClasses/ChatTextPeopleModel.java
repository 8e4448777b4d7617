/*
 * Serializable row for one chat-list entry. It holds the other user's name, id, image and gender,
 * and the last message with its time, type and sender id. It also holds two new-message flags,
 * counters for messages left and the highest uncovered level, and friendship request and status
 * fields. The no-argument constructor leaves everything at defaults, and the full constructor
 * copies all fourteen values in order. Each getter and setter maps to exactly one field.
 */
package com.norsafen.uncover_me.ModelClasses;

import java.io.Serializable;

public class ChatTextPeopleModel implements Serializable {
    /**
     * These capitalised fields have package access, so classes in this package can read and write
     * them directly without the setters.
     */
    String ProfileUserName;
    String UserId;
    String UserImg;
    String LastMessage;
    /**
     * Typed Object so it can hold whatever time value the caller supplies. Readers must check or
     * cast its runtime type before use.
     */
    Object LastMessageTime;
    String LastMessageType;
    /**
     * The isNewMessage and setNewMessage accessors give the bean property name newMessage, which
     * is separate from the new_message_db flag.
     */
    boolean IsNewMessage;
    String LastMsgSentUserId;
    private String UserGender;
    /**
     * Both counters are longs that start at 0 when the no-argument constructor is used.
     */
    private long current_user_message_left;
    private long max_uncovered_level;
    /**
     * A second new-message flag kept apart from IsNewMessage. Neither constructor links the two,
     * so each must be set on its own.
     */
    private boolean new_message_db;
    private String friendship_request_by_user_id;
    private long friendship_status;

    public ChatTextPeopleModel() {

    }

    public long getCurrent_user_message_left() {
        return current_user_message_left;
    }

    public String getFriendship_request_by_user_id() {
        return friendship_request_by_user_id;
    }

    public long getFriendship_status() {
        return friendship_status;
    }

    public String getLastMessage() {
        return LastMessage;
    }

    public Object getLastMessageTime() {
        return LastMessageTime;
    }

    public String getLastMessageType() {
        return LastMessageType;
    }

    public String getLastMsgSentUserId() {
        return LastMsgSentUserId;
    }

    public long getMax_uncovered_level() {
        return max_uncovered_level;
    }

    public String getProfileUserName() {
        return ProfileUserName;
    }

    public String getUserGender() {
        return UserGender;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserImg() {
        return UserImg;
    }

    public boolean isNewMessage() {
        return IsNewMessage;
    }

    public boolean isNew_message_db() {
        return new_message_db;
    }

    public void setCurrent_user_message_left(long current_user_message_left) {
        this.current_user_message_left = current_user_message_left;
    }

    public void setFriendship_request_by_user_id(String friendship_request_by_user_id) {
        this.friendship_request_by_user_id = friendship_request_by_user_id;
    }

    public void setFriendship_status(long friendship_status) {
        this.friendship_status = friendship_status;
    }

    public void setLastMessage(String lastMessage) {
        LastMessage = lastMessage;
    }

    public void setLastMessageTime(Object lastMessageTime) {
        LastMessageTime = lastMessageTime;
    }

    public void setLastMessageType(String lastMessageType) {
        LastMessageType = lastMessageType;
    }

    public void setLastMsgSentUserId(String lastMsgSentUserId) {
        LastMsgSentUserId = lastMsgSentUserId;
    }

    public void setMax_uncovered_level(long max_uncovered_level) {
        this.max_uncovered_level = max_uncovered_level;
    }

    public void setNewMessage(boolean newMessage) {
        IsNewMessage = newMessage;
    }

    public void setNew_message_db(boolean new_message_db) {
        this.new_message_db = new_message_db;
    }

    public void setProfileUserName(String profileUserName) {
        ProfileUserName = profileUserName;
    }

    public void setUserGender(String userGender) {
        UserGender = userGender;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserImg(String userImg) {
        UserImg = userImg;
    }

    /**
     * Copies its arguments by position. Several neighbouring parameters share the type String or
     * long, so swapping two of them still compiles.
     */
    public ChatTextPeopleModel(String profileUserName, String userId, String userImg, String lastMessage,
                               Object lastMessageTime, String lastMessageType, boolean isNewMessage,
                               String lastMsgSentUserId, String userGender, long current_user_message_left,
                               long max_uncovered_level, boolean new_message_db,
                               String friendship_request_by_user_id, long friendship_status) {
        ProfileUserName = profileUserName;
        UserId = userId;
        UserImg = userImg;
        LastMessage = lastMessage;
        LastMessageTime = lastMessageTime;
        LastMessageType = lastMessageType;
        IsNewMessage = isNewMessage;
        LastMsgSentUserId = lastMsgSentUserId;
        UserGender = userGender;
        this.current_user_message_left = current_user_message_left;
        this.max_uncovered_level = max_uncovered_level;
        this.new_message_db = new_message_db;
        this.friendship_request_by_user_id = friendship_request_by_user_id;
        this.friendship_status = friendship_status;
    }


}
