package com.selnorel.motion.bean;

/**
 * One row of the personal information list.
 */
public class PersonalBean {
    private String name;

    public PersonalBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
