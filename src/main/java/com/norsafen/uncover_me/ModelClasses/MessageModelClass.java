/*
 * Serializable record of one chat message. It holds owner and sender ids, a message id, a type as
 * both text and number, text content, image and audio URLs, a timestamp of any type, seen and
 * typing flags, and a needToanimate flag. The full constructor copies eleven values and always
 * clears needToanimate. The no-argument constructor also leaves that flag false through its field
 * initializer.
 */
package com.norsafen.uncover_me.ModelClasses;

import java.io.Serializable;

public class MessageModelClass implements Serializable {
    /**
     * Package-private fields can be read and written directly by classes in the same package,
     * bypassing the accessors.
     */
    String UserId;
    String messageid;

    String messageUserId;

    String messageType;
    String messageTextContent;

    String messageImageUrl;
    String messageAudioUrl;

    /**
     * Typed Object so it can carry any timestamp representation. Readers must check its runtime
     * type before use.
     */
    private Object messageTimeStamp;

    boolean messageSeenStatus;
    boolean IsTyping;
    /**
     * False on every construction path; only setNeedToanimate turns it on.
     */
    boolean needToanimate = false;
    long messageTypeIntValue;

    public MessageModelClass() {
    }

    public String getMessageAudioUrl() {
        return messageAudioUrl;
    }

    public String getMessageImageUrl() {
        return messageImageUrl;
    }

    /**
     * Returns the same field as isMessageSeenStatus, so both accessors always agree.
     */
    public boolean getMessageSeenStatus() {
        return messageSeenStatus;
    }

    public String getMessageTextContent() {
        return messageTextContent;
    }

    public Object getMessageTimeStamp() {
        return messageTimeStamp;
    }

    public String getMessageType() {
        return messageType;
    }

    public long getMessageTypeIntValue() {
        return messageTypeIntValue;
    }

    public String getMessageUserId() {
        return messageUserId;
    }

    public String getMessageid() {
        return messageid;
    }

    public String getUserId() {
        return UserId;
    }

    public boolean isMessageSeenStatus() {
        return messageSeenStatus;
    }

    public boolean isNeedToanimate() {
        return needToanimate;
    }

    /**
     * The isTyping and setTyping accessors give the bean property name typing for the IsTyping
     * field.
     */
    public boolean isTyping() {
        return IsTyping;
    }

    public void setMessageImageUrl(String messageImageUrl) {
        this.messageImageUrl = messageImageUrl;
    }

    public void setMessageSeenStatus(boolean messageSeenStatus) {
        this.messageSeenStatus = messageSeenStatus;
    }

    public void setMessageTextContent(String messageTextContent) {
        this.messageTextContent = messageTextContent;
    }

    public void setMessageTimeStamp(Object messageTimeStamp) {
        this.messageTimeStamp = messageTimeStamp;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * Takes an int that widens to the long field, so getMessageTypeIntValue returns the same
     * number; for example, 3 comes back as 3L.
     */
    public void setMessageTypeIntValue(int messageTypeIntValue) {
        this.messageTypeIntValue = messageTypeIntValue;
    }

    public void setMessageUserId(String messageUserId) {
        this.messageUserId = messageUserId;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public void setNeedToanimate(boolean needToanimate) {
        this.needToanimate = needToanimate;
    }

    public void setTyping(boolean typing) {
        IsTyping = typing;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public MessageModelClass(String userId, String messageid, String messageUserId,
                             String messageType, String messageTextContent, String messageImageUrl,
                             String messageAudioUrl, Object messageTimeStamp, boolean messageSeenStatus,
                             boolean isTyping, long messageTypeIntValue) {
        UserId = userId;
        this.messageid = messageid;
        this.messageUserId = messageUserId;
        this.messageType = messageType;
        this.messageTextContent = messageTextContent;
        this.messageImageUrl = messageImageUrl;
        this.messageAudioUrl = messageAudioUrl;
        this.messageTimeStamp = messageTimeStamp;
        this.messageSeenStatus = messageSeenStatus;
        IsTyping = isTyping;
        this.messageTypeIntValue = messageTypeIntValue;
        this.needToanimate = false;
    }


}
