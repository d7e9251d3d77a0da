/*
 * Mutable holder of one resource descriptor's type codes, position and data offset; setters store
 * each int unchanged with no range checks, and every field is 0 until set.
 */
package com.lorretra.manridyblelib.BleTool.create.bean;

/**
 * Resource descriptor of a dial stream: type, child type, position and offset of the resource data.
 */
public class ResDescBean {
    private int type;
    private int type_child;
    private int x;
    private int y;
    /**
     * A plain int with no unit or bound enforced here, so a freshly built bean reports offset 0.
     */
    private int res_offset;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType_child() {
        return type_child;
    }

    public void setType_child(int type_child) {
        this.type_child = type_child;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getRes_offset() {
        return res_offset;
    }

    public void setRes_offset(int res_offset) {
        this.res_offset = res_offset;
    }

}
