package com.selnorel.motion.bean;

/**
 * The data of a single-file upload: where the server now serves the file.
 */
public class FileSingleBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
