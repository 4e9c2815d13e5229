package com.selnorel.motion.bean;

/**
 * One tile of a selection grid: a named filter with its type code, or an energy-bean amount to
 * feed. select marks the chosen tile.
 */
public class EnergyInfo {
    private int energyNum;
    private String name;
    private boolean select;
    private int type;

    public EnergyInfo(String name, boolean select, int type) {
        this.name = name;
        this.select = select;
        this.type = type;
    }

    public EnergyInfo(boolean select, int energyNum) {
        this.select = select;
        this.energyNum = energyNum;
    }

    public int getEnergyNum() {
        return energyNum;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public int getType() {
        return type;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
