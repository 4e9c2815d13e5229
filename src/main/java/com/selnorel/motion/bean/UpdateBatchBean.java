package com.selnorel.motion.bean;

import java.util.List;

/**
 * The whole reply of a batch upload: one entry per uploaded file, in upload order.
 */
public class UpdateBatchBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
