package com.selnorel.motion.bean;

import java.util.List;

/**
 * The whole reply of getFansList and getOtherFansList: one page of relations in data.
 */
public class OtherFansBean {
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
         * One relation: id is the relation's own id, userId the other user.
         */
        public static class ListBean {
            private String head;
            private String id;
            private String nickname;
            private String userId;

            public String getHead() {
                return head;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
