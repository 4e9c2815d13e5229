/*
 * Holds one top-level comment for display: its text, time, author id, nickname and one avatar URL,
 * with the replies in children. It is a plain holder filled through the setters; nothing here
 * checks or derives values.
 */
package com.selnorel.motion.bean;

import java.util.List;

/**
 * A top-level comment with its replies flattened into one list, as CommentView builds it.
 */
public class CommentSecondBean {
    private List<ChildrenBean> children;
    private String commentContent;
    private String createTime;
    /**
     * A single avatar URL, already taken out of the joined head string.
     */
    private String head;
    private String id;
    private String msgId;
    private String nickname;
    private String parentId;
    private String userId;

    /**
     * Returns the stored list itself, so changes made through it show in this bean; null if
     * setChildren was never called.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHead() {
        return head;
    }

    public String getId() {
        return id;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stores the reference as given, without copying.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
