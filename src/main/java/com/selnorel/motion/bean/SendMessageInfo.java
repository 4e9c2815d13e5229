package com.selnorel.motion.bean;

/**
 * One frame pushed by the server over the WebSocket: a message from senderId.
 */
public class SendMessageInfo {
    private int contentType;
    private String msgContent;
    private int msgType;
    private String senderId;

    public int getContentType() {
        return contentType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getSenderId() {
        return senderId;
    }
}
