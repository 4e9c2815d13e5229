/*
 * Holds one release: its text, version name and time, set once in the constructor.
 */
package com.selnorel.motion.bean;

/**
 * One release in the version history.
 */
public class VersionBean {
    private String content;
    private String time;
    private String versionName;

    /**
     * Takes content, versionName, time; swapping the last two would show the time as the name.
     */
    public VersionBean(String content, String versionName, String time) {
        this.content = content;
        this.versionName = versionName;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getVersionName() {
        return versionName;
    }
}
