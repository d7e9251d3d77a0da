package com.lorretra.manridyblelib.BleTool.dial.bean;

/**
 * Dial (watch face) info of the watch: request FC 0F 68, reply 0F 68 then
 * [width 2B][height 2B][shape][mcu][version 2B] (big-endian).
 */
public class ReadDialInfoBean extends ManBean<ReadDialInfoBean> {
    private int width;
    private int height;
    private int shape;
    private int mcu;
    private int version;

    public ReadDialInfoBean() {
        super(ManBeanEnum.ReadDialInfo);
    }

    @Override
    protected byte[] getValues() {
        // ReadDialInfo has no enum prefix, so head and command are written here
        return new byte[]{(byte) 0xFC, 0x0F, 0x68};
    }

    /** values are the reply bytes after 0F 68, as unsigned ints. */
    @Override
    public ReadDialInfoBean response(int[] values) {
        width = (at(values, 0) << 8) | at(values, 1);
        height = (at(values, 2) << 8) | at(values, 3);
        shape = at(values, 4);
        mcu = at(values, 5);
        version = (at(values, 6) << 8) | at(values, 7);
        return this;
    }

    private static int at(int[] values, int i) {
        return values != null && i < values.length ? values[i] & 0xff : 0;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getShape() {
        return shape;
    }

    public int getMcu() {
        return mcu;
    }

    public int getVersion() {
        return version;
    }
}
