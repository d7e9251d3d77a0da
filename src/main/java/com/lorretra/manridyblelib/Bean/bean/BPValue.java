/*
 * Holds two integer readings, hp and lp, and a flag en. The only constructor sets all three, so
 * the field defaults 120 and 80 are always replaced by the values passed in.
 */
package com.lorretra.manridyblelib.Bean.bean;

public class BPValue {
    private int hp = 120;
    private int lp = 80;
    private boolean en = false;


    public BPValue(int hp, int lp,  boolean en) {
        this.hp = hp;
        this.lp = lp;
        this.en = en;
    }

    public int getHp() {
        return hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getLp() {
        return lp;
    }

    public void setLp(int lp) {
        this.lp = lp;
    }

    public boolean isEn() {
        return en;
    }

    public void setEn(boolean en) {
        this.en = en;
    }
}
