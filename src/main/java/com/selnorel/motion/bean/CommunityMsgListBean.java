package com.selnorel.motion.bean;

import java.util.List;

/**
 * One page of posts, the data of pageCommunityMsgList.
 */
public class CommunityMsgListBean {
    /**
     * Null when the reply carries no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One post in a feed. msgType 0 is an image post whose msgGif holds the joined image URLs; 1 is
     * a video post with videoUrl.
     */
    public static class ListBean {
        private int favouriteNum;
        private String head;
        private String id;
        private String msgDesc;
        private String msgGif;
        private int msgType;
        private String nickname;
        private String userId;
        private String videoUrl;

        public int getFavouriteNum() {
            return favouriteNum;
        }

        public String getHead() {
            return head;
        }

        public String getId() {
            return id;
        }

        public String getMsgDesc() {
            return msgDesc;
        }

        public String getMsgGif() {
            return msgGif;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserId() {
            return userId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
