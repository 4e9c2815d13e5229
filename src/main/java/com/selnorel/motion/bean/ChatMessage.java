package com.selnorel.motion.bean;

/**
 * One outgoing chat frame, sent as Gson JSON over the WebSocket. The sender is not carried; the
 * server knows it from the connection.
 */
public class ChatMessage {
    /**
     * 0 text, 1 image, 2 voice, 3 video. msgContent holds the text or the uploaded URL.
     */
    private int contentType;
    private String msgContent;
    /**
     * 1 customer-service chat, 2 user chat.
     */
    private int msgType;
    private String receiveId;

    public int getContentType() {
        return contentType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }
}
