/*
 * Holds the parsed getChatList reply in three nested levels: MessageBean wraps DataBean, which
 * wraps the list of ListBean rows. Each row describes one conversation by its last message and the
 * other party's name, avatar and id. Most fields are read-only once parsed; three setters let a
 * row's last message, its direction and its read state be rewritten in place.
 */
package com.selnorel.motion.bean;

import java.util.List;

/**
 * The whole reply of getChatList: one row per conversation in data.
 */
public class MessageBean {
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
         * One conversation. msgType 0 is the system row. receiveId is the other party. readFlag 0
         * with msgDirection "2" means the last message came in unread.
         */
        public static class ListBean {
            private int contentType;
            private String createTime;
            private String msgContent;
            /**
             * A String, so it is compared as text: the incoming case is "2", not the number 2.
             */
            private String msgDirection;
            private int msgType;
            private int readFlag;
            private String receiveHead;
            private String receiveId;
            private String receiveNickname;

            public int getContentType() {
                return contentType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public String getMsgDirection() {
                return msgDirection;
            }

            public int getMsgType() {
                return msgType;
            }

            public int getReadFlag() {
                return readFlag;
            }

            public String getReceiveHead() {
                return receiveHead;
            }

            public String getReceiveId() {
                return receiveId;
            }

            public String getReceiveNickname() {
                return receiveNickname;
            }

            /**
             * Only msgContent, msgDirection and readFlag can change after parsing; createTime and
             * contentType keep the server's values even when msgContent is replaced.
             */
            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            public void setMsgDirection(String msgDirection) {
                this.msgDirection = msgDirection;
            }

            public void setReadFlag(int readFlag) {
                this.readFlag = readFlag;
            }
        }
    }
}
