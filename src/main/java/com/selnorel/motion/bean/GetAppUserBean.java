package com.selnorel.motion.bean;

import java.util.List;

/**
 * One page of people nearby, the data of pageGetAppUser.
 */
public class GetAppUserBean {
    /**
     * Null when the reply carries no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One user. sex is 1 for male and 0 for female; statusDesc is one of the status names of
     * InformationManagement.
     */
    public static class ListBean {
        private int age;
        private String city;
        private String head;
        private String id;
        private String introduction;
        private String nickname;
        private int sex;
        private String statusDesc;

        public int getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getHead() {
            return head;
        }

        public String getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getStatusDesc() {
            return statusDesc;
        }
    }
}
