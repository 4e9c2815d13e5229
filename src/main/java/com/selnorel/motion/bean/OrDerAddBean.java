package com.selnorel.motion.bean;

/**
 * The whole reply of order/add: the new order in data.
 */
public class OrDerAddBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
