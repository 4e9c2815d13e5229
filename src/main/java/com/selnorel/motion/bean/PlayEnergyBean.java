/*
 * Describes one selectable energy-bean pack: its price, bean count and order type are fixed by the
 * constructor, and only the select flag changes as the user picks a pack.
 */
package com.selnorel.motion.bean;

/**
 * One energy-bean pack: energyNum beans for play yuan, ordered with orType.
 */
public class PlayEnergyBean {
    private int energyNum;
    private int orType;
    private int play;
    private boolean select;

    /**
     * Price comes first and bean count second; orType is last.
     */
    public PlayEnergyBean(int play, int energyNum, boolean select, int orType) {
        this.play = play;
        this.energyNum = energyNum;
        this.select = select;
        this.orType = orType;
    }

    public int getEnergyNum() {
        return energyNum;
    }

    public int getOrType() {
        return orType;
    }

    public int getPlay() {
        return play;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
