/*
 * Holds the parsed pageGetVideoList reply: PageVideoBean wraps DataBean, which wraps the list of
 * ListBean video posts. Each post carries its author, description, video URL and counters for
 * comments, energy beans and likes. Only favouriteStatus is writable, so the like state can change
 * on a parsed post while every counter stays as the server sent it.
 */
package com.selnorel.motion.bean;

import java.util.List;

/**
 * The whole reply of pageGetVideoList: one page of video posts in data.
 */
public class PageVideoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply carries no list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One video post. favouriteStatus is 1 when the caller likes the author.
         */
        public static class ListBean {
            private int commentNum;
            private int energyBeanNum;
            private int favouriteNum;
            private int favouriteStatus;
            private String head;
            private String id;
            private String msgDesc;
            private String nickname;
            private String userId;
            private String videoUrl;

            public int getCommentNum() {
                return commentNum;
            }

            public int getEnergyBeanNum() {
                return energyBeanNum;
            }

            public int getFavouriteNum() {
                return favouriteNum;
            }

            public int getFavouriteStatus() {
                return favouriteStatus;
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

            public String getNickname() {
                return nickname;
            }

            public String getUserId() {
                return userId;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            /**
             * Sets the like flag alone; favouriteNum has no setter and keeps the server's count.
             */
            public void setFavouriteStatus(int favouriteStatus) {
                this.favouriteStatus = favouriteStatus;
            }
        }
    }
}
