package com.selnorel.motion.bean;

import java.util.List;

/**
 * The whole reply of getChatMsgList: one page of a conversation, newest first, and the partner's
 * profile.
 */
public class MessageUserBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply carries no list.
         */
        private List<ListBean> list;
        private OtherInfoBean otherInfo;

        public List<ListBean> getList() {
            return list;
        }

        public OtherInfoBean getOtherInfo() {
            return otherInfo;
        }

        /**
         * One message. contentType 0 text, 1 image, 2 voice, 3 video; msgContent is the text or the
         * URL. showTime is worked out on the device.
         */
        public static class ListBean {
            private int contentType;
            private String createTime;
            private String id;
            private String msgContent;
            private int msgType;
            private String senderId;
            private boolean showTime;

            public int getContentType() {
                return contentType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public String getSenderId() {
                return senderId;
            }

            public boolean isShowTime() {
                return showTime;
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

            public void setSenderId(String senderId) {
                this.senderId = senderId;
            }

            public void setShowTime(boolean showTime) {
                this.showTime = showTime;
            }
        }

        /**
         * The chat partner.
         */
        public static class OtherInfoBean {
            private String head;
            private String id;

            public String getHead() {
                return head;
            }

            public String getId() {
                return id;
            }
        }
    }
}
