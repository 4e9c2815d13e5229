package com.selnorel.motion.bean;

import java.util.List;

/**
 * One page of a post's comments: data.total counts them, data.list holds the top-level ones. Each
 * level nests its replies in children, three levels deep; the third level has none.
 */
public class CommunityInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The fields every level of a comment has. head is the author's joined avatar string.
     */
    public static class Comment {
        private String commentContent;
        private String createTime;
        private String head;
        private String id;
        private String msgId;
        private String nickname;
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

        public String getParentId() {
            return parentId;
        }

        public String getUserId() {
            return userId;
        }
    }

    public static class DataBean {
        /**
         * May be null when the reply carries no list.
         */
        private List<ListBean> list;
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * A top-level comment.
         */
        public static class ListBean extends Comment {
            private List<ChildrenBean> children;

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean extends Comment {
                private List<ChildrenBeanX> children;

                public List<ChildrenBeanX> getChildren() {
                    return children;
                }

                public static class ChildrenBeanX extends Comment {
                }
            }
        }
    }
}
