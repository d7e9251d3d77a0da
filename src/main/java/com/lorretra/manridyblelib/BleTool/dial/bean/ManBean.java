/*
 * Base type for 20-byte command packets: toByteArray writes the enum's header bytes, then the
 * subclass payload from getValues, then zeros up to 20 bytes. The self-typed parameter H lets
 * response return the concrete subclass.
 */
package com.lorretra.manridyblelib.BleTool.dial.bean;

import java.io.ByteArrayOutputStream;

public abstract class ManBean<H extends ManBean<?>> {
    private ManBeanEnum beanEnum;

    public ManBean(ManBeanEnum beanEnum) {
        this.beanEnum = beanEnum;
    }

    /**
     * If header plus payload exceed 20 bytes, the padding length goes negative and write throws
     * IndexOutOfBoundsException.
     */
    public byte[] toByteArray(){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(beanEnum.getData(),0,beanEnum.getData().length);
        byte[] values = getValues();
        stream.write(values, 0, values.length);
        // pad the packet up to 20 bytes
        stream.write(new byte[20], 0, 20 - stream.size());
        return stream.toByteArray();
    }
    protected abstract byte[] getValues();
    public abstract H response(int[] values);

    public ManBeanEnum getBeanEnum() {
        return beanEnum;
    }

    public void setBeanEnum(ManBeanEnum beanEnum) {
        this.beanEnum = beanEnum;
    }
}
