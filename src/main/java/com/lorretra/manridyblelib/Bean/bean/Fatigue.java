package com.lorretra.manridyblelib.Bean.bean;

/**
 * Fatigue value (fa) and its type (ty) as reported by the watch.
 */
public class Fatigue {
    private int fa;
    private int ty;

    public int getFa() {
        return fa;
    }

    public void setFa(int fa) {
        this.fa = fa;
    }

    public int getTy() {
        return ty;
    }

    public void setTy(int ty) {
        this.ty = ty;
    }
}
