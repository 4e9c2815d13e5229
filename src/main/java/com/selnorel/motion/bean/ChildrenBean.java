package com.selnorel.motion.bean;

/**
 * One reply under a top-level comment. CommentView fills it from the second and third levels of
 * CommunityInfo, so both levels show in one flat list.
 */
public class ChildrenBean {
    private String commentContent;
    private String createTime;
    /**
     * A single avatar URL, already taken out of the joined head string.
     */
    private String head;
    private String id;
    private String msgId;
    private String nickname;
    /**
     * Nickname of the comment this one answers; null for a direct reply to the top-level comment.
     */
    private String otherName;
    private String parentId;
    private String userId;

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

    public String getOtherName() {
        return otherName;
    }

    public String getUserId() {
        return userId;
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

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
