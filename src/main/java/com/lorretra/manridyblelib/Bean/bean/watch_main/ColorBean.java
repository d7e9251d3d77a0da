package com.lorretra.manridyblelib.Bean.bean.watch_main;

/**
 * One dial element color as A, R, G, B channels (0..255).
 */
public class ColorBean {
    private int a = 255;
    private int r;
    private int g;
    private int b;

    public ColorBean(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /**
     * From an RGB value such as Integer.parseInt("FF8800", 16); the color is opaque.
     */
    public ColorBean(int rgb) {
        this.r = (rgb >> 16) & 0xff;
        this.g = (rgb >> 8) & 0xff;
        this.b = rgb & 0xff;
    }

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getG() {
        return g;
    }

    public void setG(int g) {
        this.g = g;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    /**
     * The color as an Android ARGB int.
     */
    public int getColor() {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Takes all four channels from an Android ARGB int (as given by a color picker).
     */
    public void setColorBean(int argb) {
        this.a = (argb >>> 24) & 0xff;
        this.r = (argb >> 16) & 0xff;
        this.g = (argb >> 8) & 0xff;
        this.b = argb & 0xff;
    }
}
