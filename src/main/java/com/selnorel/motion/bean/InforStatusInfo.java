package com.selnorel.motion.bean;

/**
 * One status the user can show: its name, its icon and whether it is the chosen one.
 */
public class InforStatusInfo {
    /**
     * A drawable resource id.
     */
    private int img;
    private String name;
    private boolean select;

    public InforStatusInfo(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
