/*
 * Builds the outgoing packets of a dial transfer. The constructor is private, so a bean comes only
 * from the static factories ready, start, push and end, which pack their arguments big-endian into
 * a payload and tag it with the matching WriteDial header; toByteArray then prefixes that header
 * and pads to 20 bytes.
 */
package com.lorretra.manridyblelib.BleTool.dial.bean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 写入表盘，
 */
public class WriteDialBean extends ManBean<WriteDialBean> {
    private byte[] values;
    private WriteDialBean(ManBeanEnum beanEnum,byte[] values) {
        super(beanEnum);
        this.values = values;
    }
    /**
     * Writes a 13-byte payload: detailCount, maxLen, startAddress, crcAddress and bleVresion as
     * two bytes each, dialId and productId as one byte each, then a fixed 1; higher bits are
     * dropped, and detailCount 300 becomes 0x01 0x2C.
     */
    public static WriteDialBean ready(int detailCount,int maxLen,int dialId,int startAddress,
                                      int crcAddress,int productId,int bleVresion){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(detailCount >> 8 & 0xff);
        stream.write(detailCount & 0xff);
        stream.write(maxLen >> 8 & 0xff);
        stream.write(maxLen & 0xff);
        stream.write(dialId & 0xff);
        stream.write(startAddress >> 8 & 0xff);
        stream.write(startAddress & 0xff);
        stream.write(crcAddress >> 8 & 0xff);
        stream.write(crcAddress & 0xff);
        stream.write(productId & 0xff);
        stream.write(bleVresion >> 8 & 0xff);
        stream.write(bleVresion & 0xff);
        stream.write(1);
        WriteDialBean bean = new WriteDialBean(ManBeanEnum.WriteDialReady, stream.toByteArray());
        // toByteArray has already copied the bytes into the bean, and closing a
        // ByteArrayOutputStream has no effect, so this cleanup does not touch the result.
        stream.reset();
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * The payload is 10 bytes: fileLen as 4 bytes (70000 gives 00 01 11 70), the low 24 bits of
     * crc, a zero byte, and maxLen as 2 bytes.
     */
    public static WriteDialBean start(long fileLen/*len*/,long crc/*crc16*/,int maxLen/*PackLength*/){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        stream.write((int) ((fileLen >> 24) & 0xff));
        stream.write((int) ((fileLen >> 16) & 0xff));
        stream.write((int) ((fileLen >> 8) & 0xff));
        stream.write((int) (fileLen & 0xff));

        // For a 16-bit CRC the first of these three bytes is always 0.
        stream.write((int) ((crc >> 16) & 0xff));
        stream.write((int) ((crc >> 8) & 0xff));
        stream.write((int) (crc & 0xff));

        stream.write(0);//Retain bytes

        stream.write(maxLen >> 8 & 0xff);
        stream.write(maxLen & 0xff);

        WriteDialBean bean = new WriteDialBean(ManBeanEnum.WriteDialStart, stream.toByteArray());
        stream.reset();
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Two index bytes plus the 2-byte header leave 16 bytes for data in a 20-byte packet; longer
     * data makes toByteArray throw. Index 258 is sent as 0x01 0x02.
     */
    public static WriteDialBean push(int index,byte[] data){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(index >> 8 & 0xff);
        stream.write(index & 0xff);
        stream.write(data,0,data.length);
        WriteDialBean bean = new WriteDialBean(ManBeanEnum.WriteDialPush, stream.toByteArray());
        stream.reset();
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bean;

    }
    /**
     * Sends packCount as two bytes, so counts above 65535 wrap.
     */
    public static WriteDialBean end(int packCount){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(packCount >> 8 & 0xff);
        stream.write(packCount & 0xff);
        WriteDialBean bean = new WriteDialBean(ManBeanEnum.WriteDialEnd, stream.toByteArray());
        stream.reset();
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bean;

    }

    @Override
    protected byte[] getValues() {
        return values;
    }

    @Override
    public WriteDialBean response(int[] values) {
        return null;
    }
}
