package com.selnorel.motion.bean;

import java.util.List;

/**
 * The whole reply of pageGetEnergyBeanRecordList: one page of energy-bean records in data.
 */
public class EnergyListBean {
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
         * One record. type 1 recharge, 2 withdrawal, 3 fed to relationNickname, 4 fed by
         * relationNickname.
         */
        public static class ListBean {
            private String createTime;
            private int energyBeanNum;
            private String relationHead;
            private String relationNickname;
            private int type;

            public String getCreateTime() {
                return createTime;
            }

            public int getEnergyBeanNum() {
                return energyBeanNum;
            }

            public String getRelationHead() {
                return relationHead;
            }

            public String getRelationNickname() {
                return relationNickname;
            }

            public int getType() {
                return type;
            }
        }
    }
}
